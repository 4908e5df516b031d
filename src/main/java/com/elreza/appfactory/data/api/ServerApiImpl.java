/*
 * Implements the ServerApi calls by posting JSON to fixed endpoints and turning each reply into a
 * DTO, a boolean or a string. Every method follows the same steps. It stamps the app's pid
 * resource onto the caller's request DTO, serializes it with Gson, and sends it through
 * CityStore.postRequest to a URL from ApiUrls. It then rejects a null reply, usually checks with
 * isInvalidJson that the reply is a JSON object, and branches on a numeric status where the
 * endpoint has one before deserializing with Gson. Problems with the reply reach callers as
 * ApiException. The config, city list, goods first page and sub-branch calls also keep the raw
 * reply in CityStore under string keys, so that later calls can answer from that copy.
 */
package com.elreza.appfactory.data.api;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.elreza.appfactory.config.ApiUrls;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.data.ServerApi;
import com.elreza.appfactory.dto.AboutDto;
import com.elreza.appfactory.dto.AdListDto;
import com.elreza.appfactory.dto.AppointMentDto;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.CityLocationDto;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.dto.GoodsListDto;
import com.elreza.appfactory.dto.LoginDto;
import com.elreza.appfactory.dto.MainContentListDto;
import com.elreza.appfactory.dto.MemberServiceDto;
import com.elreza.appfactory.dto.MerchantDto;
import com.elreza.appfactory.dto.MerchantJoinDto;
import com.elreza.appfactory.dto.MyOrdersListDto;
import com.elreza.appfactory.dto.MyVotesDto;
import com.elreza.appfactory.dto.OrderDetailDto;
import com.elreza.appfactory.dto.PtDetailsDto;
import com.elreza.appfactory.dto.PtGoodsDetailsDto;
import com.elreza.appfactory.dto.PushDto;
import com.elreza.appfactory.dto.RequestAboutDto;
import com.elreza.appfactory.dto.RequestAppInstallDto;
import com.elreza.appfactory.dto.RequestAppointmentDto;
import com.elreza.appfactory.dto.RequestChangePWDDto;
import com.elreza.appfactory.dto.RequestChangeUserInfoDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestCityLocationDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.dto.RequestDeleteUserAddressDto;
import com.elreza.appfactory.dto.RequestGetAdListDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.dto.RequestLoginDto;
import com.elreza.appfactory.dto.RequestMainFormDto;
import com.elreza.appfactory.dto.RequestMemberServiceDto;
import com.elreza.appfactory.dto.RequestMerchantDto;
import com.elreza.appfactory.dto.RequestMerchantJoinDto;
import com.elreza.appfactory.dto.RequestMyOrdersListDto;
import com.elreza.appfactory.dto.RequestMyVotesDto;
import com.elreza.appfactory.dto.RequestOrderDetailDto;
import com.elreza.appfactory.dto.RequestPtDetailsDto;
import com.elreza.appfactory.dto.RequestPtGoodsDetailDto;
import com.elreza.appfactory.dto.RequestPushDto;
import com.elreza.appfactory.dto.RequestSaveOrderDto;
import com.elreza.appfactory.dto.RequestSaveUserAddressDto;
import com.elreza.appfactory.dto.RequestSendErrorMessageDto;
import com.elreza.appfactory.dto.RequestSetPushTag;
import com.elreza.appfactory.dto.RequestSubBranchDto;
import com.elreza.appfactory.dto.RequestSubbranchDetailsDto;
import com.elreza.appfactory.dto.RequestTakeoutDto;
import com.elreza.appfactory.dto.RequestUpdatePayTypeDto;
import com.elreza.appfactory.dto.RequestUserAddressListDto;
import com.elreza.appfactory.dto.RequestUserFeedBackDto;
import com.elreza.appfactory.dto.RequestUserGradeDto;
import com.elreza.appfactory.dto.RequestUserLoginDto;
import com.elreza.appfactory.dto.RequestUserLogoutDto;
import com.elreza.appfactory.dto.RequestUserRegisterDto;
import com.elreza.appfactory.dto.RequestVoteDetailsDto;
import com.elreza.appfactory.dto.RequestVoteDto;
import com.elreza.appfactory.dto.RequestVoteListDto;
import com.elreza.appfactory.dto.SubBranchDto;
import com.elreza.appfactory.dto.SubbranchDetailsDto;
import com.elreza.appfactory.dto.TakeoutDto;
import com.elreza.appfactory.dto.UploadPicDto;
import com.elreza.appfactory.dto.UserAddressListDto;
import com.elreza.appfactory.dto.UserGradeDto;
import com.elreza.appfactory.dto.UserLoginDto;
import com.elreza.appfactory.dto.VoteDetailsDto;
import com.elreza.appfactory.dto.VoteListDto;
import com.elreza.appfactory.util.CityStore;
import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerApiImpl implements ServerApi {
    /**
     * Resources of the application context, set once in the constructor; every call reads the pid
     * string through it, so the instance cannot serve requests until construction has finished.
     */
    private Resources resources;
    /**
     * Taken from the application's static accessor when the instance is created; field
     * initializers run before the constructor body, so it is already set when the constructor
     * reads its resources.
     */
    Context appContext = APPFactoryApplication.getContext();

    public ServerApiImpl() {
        resources = appContext.getResources();
    }

    // True when the response cannot be parsed as a JSON object
    private boolean isInvalidJson(String str) {
        boolean isInvalid = false;
        try {
            // Only whether this constructor throws decides the result: text that is not a JSON
            // object, such as a JSON array or an HTML error page, raises JSONException and sets
            // the flag.
            JSONObject json = new JSONObject(str);
            json.optInt("");
        } catch (JSONException e) {
            isInvalid = true;
            // The exception is logged and swallowed; callers only see the boolean and throw their
            // own ApiException with the fixed message.
            e.printStackTrace();
        }
        return isInvalid;
    }

    // True when the response carries a timestamp different from the given one
    private boolean isTimestampChanged(String str, String timestamp) {
        // Starts false, and the catch leaves it false, so a reply that cannot be parsed is
        // reported as unchanged.
        boolean isChanged = false;
        try {
            JSONObject json = new JSONObject(str);
            // timestamp must be non-null or equals throws; getSubBranch passes the stored value,
            // which CityStore returns with a "0" default. Example: stored "0" and reply timestamp
            // "42" gives true; stored "42" and reply "42" gives false.
            if (!timestamp.equals(json.optString("timestamp"))) {
                isChanged = true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isChanged;
    }

    /**
     * Posts to the about endpoint and maps the reply straight to AboutDto; no status code is read,
     * so any well-formed JSON object reply, including an error reply, comes back as a DTO.
     */
    @Override
    public AboutDto getAbout(RequestAboutDto requestAboutDto, Context context)
            throws ApiException {
        // Overwrites whatever pid the caller set, and mutates the caller's DTO, so a reused
        // request keeps this value; each method in this class does the same before serializing.
        requestAboutDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestAboutDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.aboutUrl, requestJson);
            // A null reply from postRequest becomes an ApiException before any parsing is tried.
            if (respResult == null) {
                throw new ApiException("");
            } else {
                // The structural check runs before Gson so that a non-object reply is reported
                // with the fixed message instead of a Gson error.
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            return jsonFactory.fromJson(respResult,
                    AboutDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Reads a status code before mapping: 0 parses the reply into AdListDto, -1 throws with the
     * server's txt field as the message, and any other value throws a generic ApiException.
     */
    @Override
    public AdListDto getAdList(RequestGetAdListDto requestGetAdListDto)
            throws ApiException {
        requestGetAdListDto.setPid(resources.getString(R.string.pid));
        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestGetAdListDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.adListUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
                // The reply is parsed a second time only to read the status; isInvalidJson has
                // just accepted the same text, but the checked JSONException still has to be
                // caught below.
                JSONObject json = new JSONObject(respResult);
                int code = json.optInt("");
                if (code == 0) {
                    return jsonFactory.fromJson(respResult, AdListDto.class);
                } else if (code == -1) {
                    throw new ApiException(json.optString("txt"));
                } else {
                    throw new ApiException("");
                }
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }

    }

    /**
     * Same flow as getAbout against the appointment endpoint: null and non-object replies throw,
     * everything else goes straight to Gson with no status check.
     */
    @Override
    public AppointMentDto getAppointment(
            RequestAppointmentDto requestAppointmentDto, Context context)
            throws ApiException {
        requestAppointmentDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestAppointmentDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.appointmentUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }

            return jsonFactory.fromJson(respResult,
                    AppointMentDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Returns the parsed city list and also keeps the raw reply under the citysList key for later
     * reads elsewhere.
     */
    @Override
    public CityListDto getCityList(RequestCityListDto requestCityListDto,
                                   Context context) throws ApiException {
        requestCityListDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestCityListDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.cityListUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            // The raw text is saved before Gson runs, so a reply that is a JSON object but does
            // not fit CityListDto is still cached even though this call then throws.
            CityStore.putString(context, "citysList", respResult);
            return jsonFactory
                    .fromJson(respResult, CityListDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Same flow as getAbout against the city-location endpoint, with no status check and no
     * caching.
     */
    @Override
    public CityLocationDto getCityLocation(
            RequestCityLocationDto requestCityLocationDto) throws ApiException {
        requestCityLocationDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestCityLocationDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.cityLocationUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            return jsonFactory.fromJson(respResult,
                    CityLocationDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Returns the app configuration either from the configs cache key or from the network, chosen
     * by isSelectFromCache, and refreshes the cache on success.
     */
    @Override
    public ConfigDto getConfig(Context context, RequestConfigDto requestConfigDto,
                               boolean isSelectFromCache) throws ApiException {
        requestConfigDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestConfigDto);
        String respResult = null;
        try {
            if (isSelectFromCache) {
                // The default used when nothing is cached is not a JSON object, so with an empty
                // cache the call fails in the check below instead of falling back to the network.
                respResult = CityStore.getString(context, "configs", "");
            } else {
                respResult = CityStore.postRequest(ApiUrls.configUrl, requestJson);
            }

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            JSONObject json = new JSONObject(respResult);
            // Any nonzero status throws with the server's txt, so only replies with status 0 are
            // written to the cache.
            if (json.optInt("") != 0) {
                throw new ApiException(json.optString("txt"));
            }
            // Written back on both paths; on the cache path this rewrites the same text that was
            // just read.
            CityStore.putString(context, "configs", respResult);
            return jsonFactory.fromJson(
                    respResult, ConfigDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Serves goods pages from a cached first page or from the network, and marks the result with
     * loadFromWebSuccess so callers can tell which source answered.
     */
    @Override
    public GoodsListDto getGoodsList(RequestGoodsListDto requestGoodsListDto,
                                     Context context) throws ApiException {
        requestGoodsListDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestGoodsListDto);
        String respResult = null;
        try {
            if (requestGoodsListDto.isLoadFromCache()) {
                respResult = CityStore.getString(context, "goods", "");
                // A non-empty cached copy is returned at once with loadFromWebSuccess false and no
                // network call; the request's page field is not consulted on this path.
                if (!respResult.equals("")) {
                    GoodsListDto goodsListDto = jsonFactory.fromJson(respResult,
                            GoodsListDto.class);
                    goodsListDto.setLoadFromWebSuccess(false);
                    return goodsListDto;
                } else {
                    // With nothing cached the request falls through to the network and then
                    // follows the same validation and caching as the non-cache path.
                    respResult = CityStore.postRequest(ApiUrls.goodsListUrl, requestJson);
                }
            } else {
                respResult = CityStore.postRequest(ApiUrls.goodsListUrl, requestJson);
            }

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            // Only page "1" replies are cached: p="1" overwrites the goods key while p="2" leaves
            // it alone, so the cached copy is a first page. The null check keeps a request without
            // a page from throwing here.
            if (requestGoodsListDto.getP() != null
                    && requestGoodsListDto.getP().equals("1")) {
                CityStore.putString(context, "goods", respResult);
            }
            GoodsListDto goodsListDto = jsonFactory.fromJson(respResult,
                    GoodsListDto.class);
            // Set only after a successful network parse, as the counterpart of the false flag on
            // the cache path.
            goodsListDto.setLoadFromWebSuccess(true);
            return goodsListDto;
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Skips isInvalidJson; a reply that is not a JSON object makes the JSONObject constructor
     * throw instead, which ends as a generic ApiException. Any nonzero status throws with the
     * server's txt.
     */
    @Override
    public LoginDto login(RequestLoginDto requestLoginDto) throws ApiException {
        requestLoginDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestLoginDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.loginUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            }
            JSONObject json = new JSONObject(respResult);
            if (json.optInt("") != 0) {
                throw new ApiException(json.optString("txt"));
            }
            return jsonFactory.fromJson(respResult, LoginDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            // Logged before rethrowing, unlike most calls, which rethrow silently.
            e.printStackTrace();
            throw new ApiException("");
        }
    }

    /**
     * Chooses one of four endpoints from the request's command, fetches the list, and tags every
     * item with a number identifying which endpoint it came from.
     */
    @Override
    public MainContentListDto getMainContent(
            RequestMainFormDto requestMainFormDto) throws ApiException {
        requestMainFormDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestMainFormDto);
        String requestUrl = null;
        // Lowercased before matching, so "MainVote" and "mainvote" select the same endpoint.
        String type = requestMainFormDto.getCmd().toLowerCase();
        String respResult = null;
        if (type.equals("mainpromotion")) {
            requestUrl = ApiUrls.mainPromotionUrl;
        } else if (type.equals("mainboutique")) {
            requestUrl = ApiUrls.mainBoutiqueUrl;
        } else if (type.equals("mainpreferen")) {
            requestUrl = ApiUrls.mainPreferenUrl;
        } else if (type.equals("mainvote")) {
            requestUrl = ApiUrls.mainVoteUrl;
        } else {
            // An unrecognised command fails here, before any request is sent.
            throw new ApiException("");
        }

        try {
            respResult = CityStore.postRequest(requestUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
                JSONObject json = new JSONObject(respResult);
                int code = json.optInt("");
                // Status 0 maps the list, -1 throws with the server's txt, and any other value
                // throws a generic exception.
                if (code == 0) {
                    MainContentListDto mainListDto = jsonFactory.fromJson(respResult,
                            MainContentListDto.class);
                    // Tags each item: promotion 1, boutique 2, preferen 3, vote 4; for example cmd
                    // "mainboutique" gives every item type 2. One branch always matches, because
                    // unknown commands were rejected before the request was sent.
                    for (int i = 0; i < mainListDto.getList().size(); i++) {
                        if (type.equals("mainpromotion")) {
                            mainListDto.getList().get(i).setType(1);
                        } else if (type.equals("mainboutique")) {
                            mainListDto.getList().get(i).setType(2);
                        } else if (type.equals("mainpreferen")) {
                            mainListDto.getList().get(i).setType(3);
                        } else if (type.equals("mainvote")) {
                            mainListDto.getList().get(i).setType(4);
                        }
                    }
                    return mainListDto;
                } else if (code == -1) {
                    throw new ApiException(json.optString("txt"));
                } else {
                    throw new ApiException("");
                }
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }

    }

    /**
     * Same flow as getAbout against the member-service endpoint, with no status check.
     */
    @Override
    public MemberServiceDto getMemberService(
            RequestMemberServiceDto requestMemberServiceDto, Context context)
            throws ApiException {
        requestMemberServiceDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestMemberServiceDto);
        String respResult = null;
        try {
            respResult = CityStore
                    .postRequest(ApiUrls.memberServiceUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            return jsonFactory.fromJson(
                    respResult, MemberServiceDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Same flow as getAbout against the merchant endpoint, with no status check.
     */
    @Override
    public MerchantDto getMerchant(RequestMerchantDto requestMerchantDto,
                                   Context context) throws ApiException {
        requestMerchantDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestMerchantDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.merchantUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            return jsonFactory.fromJson(respResult,
                    MerchantDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Same flow as getAbout against the merchant-join endpoint; the reply is mapped to
     * MerchantJoinDto without reading a status.
     */
    @Override
    public MerchantJoinDto joinMerchant(
            RequestMerchantJoinDto requestMerchantJoinDto, Context context)
            throws ApiException {
        requestMerchantJoinDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestMerchantJoinDto);
        String respResult = null;
        try {
            respResult = CityStore
                    .postRequest(ApiUrls.merchantJoinUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            return jsonFactory.fromJson(
                    respResult, MerchantJoinDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Validates the reply, then branches on status: 0 maps the orders list, -1 throws with the
     * server's txt, and -2 or any other value throws a generic exception.
     */
    @Override
    public MyOrdersListDto getMyOrdersList(
            RequestMyOrdersListDto requestMyOrdersListDto, Context context)
            throws ApiException {
        requestMyOrdersListDto.setPid(resources.getString(R.string.pid));
        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestMyOrdersListDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.myOrdersListUrl, requestJson);

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }

            JSONObject json = new JSONObject(respResult);
            int code = json.optInt("");
            if (code == 0) {
                return jsonFactory.fromJson(
                        respResult, MyOrdersListDto.class);
            } else if (code == -1) {
                throw new ApiException(json.optString("txt"));
            } else if (code == -2) {
                // -2 has its own branch but ends the same way as an unknown status.
                throw new ApiException("");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            // The JSONException's own message is passed on here, whereas most other calls throw a
            // generic exception.
            throw new ApiException(e.getMessage());
        }
    }

    /**
     * Like login, this call relies on JSONObject construction rather than isInvalidJson, and any
     * nonzero status throws with the server's txt before Gson maps the votes.
     */
    @Override
    public MyVotesDto getMyVotes(RequestMyVotesDto requestMyVotesDto)
            throws ApiException {
        requestMyVotesDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestMyVotesDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.myVotesUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            }
            JSONObject json = new JSONObject(respResult);
            if (json.optInt("") != 0) {
                throw new ApiException(json.optString("txt"));
            }

            return jsonFactory.fromJson(respResult,
                    MyVotesDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Status 0 maps the order detail; -1 throws a generic exception instead of the server's text;
     * -2 throws a fixed session-expired message that asks the user to log in again.
     */
    @Override
    public OrderDetailDto getOrderDetail(
            RequestOrderDetailDto requestOrderDetailDto) throws ApiException {
        requestOrderDetailDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestOrderDetailDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.orderDetailUrl, requestJson);

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }

            JSONObject json = new JSONObject(respResult);
            int code = json.optInt("");
            if (code == 0) {
                return jsonFactory.fromJson(respResult,
                        OrderDetailDto.class);
            } else if (code == -1) {
                throw new ApiException("");
            } else if (code == -2) {
                throw new ApiException("session过期，需要重新登录");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Same flow as getAbout against the pt-details endpoint, with no status check.
     */
    @Override
    public PtDetailsDto getPtDetails(RequestPtDetailsDto requestPtDetailsDto)
            throws ApiException {
        requestPtDetailsDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestPtDetailsDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.ptDetailsUrl, requestJson);

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }

            return jsonFactory.fromJson(respResult,
                    PtDetailsDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Same flow as getAbout against the pt-goods-details endpoint, with no status check.
     */
    @Override
    public PtGoodsDetailsDto getPtGoodsDetails(
            RequestPtGoodsDetailDto requestPtGoodsDetailDto) throws ApiException {
        requestPtGoodsDetailDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestPtGoodsDetailDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.ptGoodsDetailsUrl, requestJson);

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }

            return jsonFactory
                    .fromJson(respResult, PtGoodsDetailsDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Same flow as getAbout against the push endpoint, with no status check.
     */
    @Override
    public PushDto getPush(RequestPushDto requestPushDto) throws ApiException {
        requestPushDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestPushDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.pushUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }

            return jsonFactory.fromJson(respResult, PushDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Keeps the sub-branch list and its timestamp in CityStore, and replaces the cached body only
     * when the reply's timestamp differs from the stored one.
     */
    @Override
    public SubBranchDto getSubBranch(RequestSubBranchDto requestSubbanchDto,
                                     Context context) throws ApiException {
        requestSubbanchDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        // "0" is the value before any successful fetch has stored a timestamp; it is put on the
        // request and later compared with the reply's timestamp.
        String timestamp = CityStore.getString(context, "subbranchTimestamp", "0");
        requestSubbanchDto.setTimestamp(timestamp);
        String requestJson = jsonFactory.toJson(requestSubbanchDto);
        String respResult = null;
        try {
            // A non-empty cached body is returned directly, without the timestamp comparison and
            // without setting loadFromWebSuccess.
            if (requestSubbanchDto.isLoadFromCache()) {
                respResult = CityStore.getString(context, "subbranch", "");
                if (!respResult.equals("")) {
                    return jsonFactory.fromJson(
                            respResult, SubBranchDto.class);
                } else {
                    respResult = CityStore
                            .postRequest(ApiUrls.subbranchUrl, requestJson);
                }
            } else {
                respResult = CityStore.postRequest(ApiUrls.subbranchUrl, requestJson);
            }

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }

            SubBranchDto subbranchDto;
            // Example: stored "0" and the reply carries "42", so the body is parsed, cached, and
            // "42" is stored; the next call sends "42", and if the reply still carries "42" the
            // else branch runs.
            if (isTimestampChanged(respResult, timestamp)) {
                subbranchDto = jsonFactory.fromJson(respResult,
                        SubBranchDto.class);
                subbranchDto.setLoadFromWebSuccess(true);
                CityStore.putString(context, "subbranch", respResult);
                // The timestamp saved is the one Gson read into the DTO, and it becomes the value
                // sent and compared on the next call.
                CityStore.putString(context, "subbranchTimestamp",
                        subbranchDto.getTimestamp());
            } else {
                // An unchanged reply is not parsed; the caller gets an empty DTO whose timestamp
                // "-1" marks that nothing new arrived, while the earlier body stays cached under
                // the subbranch key.
                subbranchDto = new SubBranchDto();
                subbranchDto.setLoadFromWebSuccess(true);
                subbranchDto.setTimestamp("-1");
            }

            return subbranchDto;
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Same flow as getAbout against the sub-branch details endpoint, with no status check.
     */
    @Override
    public SubbranchDetailsDto getSubbranchDetails(
            RequestSubbranchDetailsDto requestSubbranchDetailsDto)
            throws ApiException {
        requestSubbranchDetailsDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory
                .toJson(requestSubbranchDetailsDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.subbranchDetailsUrl,
                    requestJson);

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }

            return jsonFactory
                    .fromJson(respResult, SubbranchDetailsDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Same flow as getAbout against the takeout endpoint, with no status check.
     */
    @Override
    public TakeoutDto getTakeout(RequestTakeoutDto requestTakeoutDto,
                                 Context context) throws ApiException {
        requestTakeoutDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestTakeoutDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.takeoutUrl, requestJson);

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }

            return jsonFactory.fromJson(respResult,
                    TakeoutDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Same flow as getAbout against the user address list endpoint, with no status check.
     */
    @Override
    public UserAddressListDto getUserAddressList(
            RequestUserAddressListDto requestUserAddressListDto)
            throws ApiException {
        requestUserAddressListDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory
                .toJson(requestUserAddressListDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.userAddressListUrl,
                    requestJson);

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            return jsonFactory
                    .fromJson(respResult, UserAddressListDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Same flow as getAbout against the user grade endpoint, with no status check.
     */
    @Override
    public UserGradeDto getUserGrade(RequestUserGradeDto requestUserGradeDto)
            throws ApiException {
        requestUserGradeDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestUserGradeDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.userGradeUrl, requestJson);

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            return jsonFactory.fromJson(respResult,
                    UserGradeDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Like login: no isInvalidJson check, a nonzero status throws with the server's txt, and
     * status 0 maps the reply to UserLoginDto.
     */
    @Override
    public UserLoginDto userLogin(RequestUserLoginDto requestUserLoginDto)
            throws ApiException {
        requestUserLoginDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestUserLoginDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.userLoginUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            }
            JSONObject json = new JSONObject(respResult);
            if (json.optInt("") != 0) {
                throw new ApiException(json.optString("txt"));
            }
            return jsonFactory.fromJson(respResult,
                    UserLoginDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Same flow as getAbout against the vote details endpoint, with no status check.
     */
    @Override
    public VoteDetailsDto getVoteDetails(
            RequestVoteDetailsDto requestVoteDetailsDto) throws ApiException {
        requestVoteDetailsDto.setPid(resources.getString(R.string.pid));
        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestVoteDetailsDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.voteDetailsUrl, requestJson);

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            return jsonFactory.fromJson(respResult,
                    VoteDetailsDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Same flow as getAbout against the vote list endpoint, with no status check.
     */
    @Override
    public VoteListDto getVoteList(RequestVoteListDto requestVoteListDto)
            throws ApiException {
        requestVoteListDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestVoteListDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.voteListUrl, requestJson);

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            return jsonFactory.fromJson(respResult,
                    VoteListDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Returns true only for status 0; any other status throws with the server's txt, so this call
     * never returns false.
     */
    @Override
    public Boolean deleteUserAddress(
            RequestDeleteUserAddressDto requestDeleteUserAddressDto)
            throws ApiException {
        requestDeleteUserAddressDto.setPid(resources.getString(R.string.pid));
        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory
                .toJson(requestDeleteUserAddressDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.deleteUserAddressUrl,
                    requestJson);
            if (respResult == null) {
                throw new ApiException("");
            }
            JSONObject json = new JSONObject(respResult);
            if (json.optInt("") != 0) {
                throw new ApiException(json.optString("txt"));
            }
            return true;
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * The only boolean call that can report failure without throwing: status 0 gives true, -1
     * gives false, and any other value throws.
     */
    @Override
    public Boolean sendErrorMessage(
            RequestSendErrorMessageDto requestSendErrorMessageDto)
            throws ApiException {
        requestSendErrorMessageDto.setPid(resources.getString(R.string.pid));
        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory
                .toJson(requestSendErrorMessageDto);
        String respResult = null;

        try {
            respResult = CityStore.postRequest(ApiUrls.sendErrorMessageUrl,
                    requestJson);

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }

            JSONObject json = new JSONObject(respResult);
            int code = json.optInt("");
            if (code == 0) {
                return true;
            } else if (code == -1) {
                return false;
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Status 0 gives true; -1 throws with the server's txt; -2 throws the fixed session-expired
     * message; anything else throws a generic exception.
     */
    @Override
    public Boolean setPushTag(RequestSetPushTag requestSetPushTag)
            throws ApiException {
        requestSetPushTag.setPid(resources.getString(R.string.pid));
        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestSetPushTag);
        String respResult = null;

        try {
            respResult = CityStore.postRequest(ApiUrls.setPushTagUrl, requestJson);

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }

            JSONObject json = new JSONObject(respResult);
            int code = json.optInt("");
            if (code == 0) {
                return true;
            } else if (code == -1) {
                throw new ApiException(json.optString("txt"));
            } else if (code == -2) {
                throw new ApiException("session过期，需要重新登录");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Does not throw on a failing status: it returns "0" for status 0 and otherwise the server's
     * txt, so callers have to compare the result with "0" to detect success.
     */
    @Override
    public String changePassword(RequestChangePWDDto requestChangePWDDto)
            throws ApiException {
        requestChangePWDDto.setPid(resources.getString(R.string.pid));
        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestChangePWDDto);
        String respResult = null;

        try {
            respResult = CityStore.postRequest(ApiUrls.changePasswordUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            }
            JSONObject json = new JSONObject(respResult);
            if (json.optInt("") == 0) {
                return "0";
            } else {
                return json.optString("txt");
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ApiException("");
        }
    }

    /**
     * Same result convention as changePassword: "0" on success, otherwise the server's txt; only a
     * null or unparseable reply throws.
     */
    @Override
    public String changeUserInfo(
            RequestChangeUserInfoDto requestChangeUserInfoDto)
            throws ApiException {
        requestChangeUserInfoDto.setPid(resources.getString(R.string.pid));
        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory
                .toJson(requestChangeUserInfoDto);
        String respResult = null;

        try {
            respResult = CityStore.postRequest(ApiUrls.changeUserInfoUrl,
                    requestJson);
            if (respResult == null) {
                throw new ApiException("");
            }
            JSONObject json = new JSONObject(respResult);
            if (json.optInt("") == 0) {
                return "0";
            } else {
                return json.optString("txt");
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ApiException("");
        }
    }

    /**
     * On status 0 returns the ordernum field of the reply; -1 throws with the server's txt, and -2
     * throws the fixed session-expired message.
     */
    @Override
    public String saveOrder(RequestSaveOrderDto requestSaveOrderDto)
            throws ApiException {
        requestSaveOrderDto.setPid(resources.getString(R.string.pid));
        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestSaveOrderDto);
        String respResult = null;

        try {
            respResult = CityStore.postRequest(ApiUrls.saveOrderUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            JSONObject json = new JSONObject(respResult);
            int code = json.optInt("");
            if (code == 0) {
                return json.optString("ordernum");
            } else if (code == -1) {
                throw new ApiException(json.optString("txt"));
            } else if (code == -2) {
                throw new ApiException("session过期，需要重新登录");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Nonzero status throws with the server's txt; on success the new or updated address id is
     * read from the reply's addressid field.
     */
    @Override
    public String saveUserAddress(
            RequestSaveUserAddressDto requestSaveUserAddressDto)
            throws ApiException {
        requestSaveUserAddressDto.setPid(resources.getString(R.string.pid));
        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory
                .toJson(requestSaveUserAddressDto);
        String respResult = null;

        try {
            respResult = CityStore.postRequest(ApiUrls.saveUserAddressUrl,
                    requestJson);
            if (respResult == null) {
                throw new ApiException("");
            }
            JSONObject json = new JSONObject(respResult);
            if (json.optInt("") != 0) {
                throw new ApiException(json.optString("txt"));
            }
            return json.optString("addressid");
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Returns ordernum on status 0 like saveOrder, but here -1 throws a generic exception rather
     * than the server's text.
     */
    @Override
    public String updatePayType(RequestUpdatePayTypeDto requestUpdatePayTypeDto)
            throws ApiException {

        requestUpdatePayTypeDto.setPid(resources.getString(R.string.pid));
        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory
                .toJson(requestUpdatePayTypeDto);
        String respResult = null;

        try {
            respResult = CityStore.postRequest(ApiUrls.updatePayTypeUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            JSONObject json = new JSONObject(respResult);
            int code = json.optInt("");
            if (code == 0) {
                return json.optString("ordernum");
            } else if (code == -1) {
                throw new ApiException("");
            } else if (code == -2) {
                throw new ApiException("session过期，需要重新登录");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Success is shown by returning normally; -1 throws a fixed feedback-failure message, and -2
     * throws the fixed session-expired message.
     */
    @Override
    public String sendUserFeedBack(RequestUserFeedBackDto requestUserFeedBackDto)
            throws ApiException {
        requestUserFeedBackDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory
                .toJson(requestUserFeedBackDto);
        String respResult = null;

        try {
            respResult = CityStore.postRequest(ApiUrls.userFeedbackUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }
            JSONObject json = new JSONObject(respResult);
            int code = json.optInt("");
            if (code == 0) {
                return "";
            } else if (code == -1) {
                throw new ApiException("用户反馈提交失败");
            } else if (code == -2) {
                throw new ApiException("session过期，需要重新登录");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Returns "0" for status 0 and otherwise the server's txt; callers must check the result,
     * because a failing status does not throw.
     */
    @Override
    public String userLogout(RequestUserLogoutDto requestUserLogoutDto)
            throws ApiException {
        requestUserLogoutDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory
                .toJson(requestUserLogoutDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.userLogoutUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            }
            JSONObject json = new JSONObject(respResult);
            if (json.optInt("") == 0) {
                return "0";
            } else {
                return json.optString("txt");
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Same convention as userLogout: "0" on success, otherwise the server's txt as the returned
     * value.
     */
    @Override
    public String userRegister(RequestUserRegisterDto requestUserRegisterDto)
            throws ApiException {
        requestUserRegisterDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory
                .toJson(requestUserRegisterDto);
        String respResult = null;

        try {
            respResult = CityStore.postRequest(ApiUrls.userRegisterUrl,
                    requestJson);
            if (respResult == null) {
                throw new ApiException("");
            }
            JSONObject json = new JSONObject(respResult);
            if (json.optInt("") == 0) {
                return "0";
            }
            return json.optString("txt");
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Only status -1 throws, with the server's txt; status 0 and every other value return the same
     * result, so the returned string does not distinguish them.
     */
    @Override
    public String vote(RequestVoteDto requestVoteDto) throws ApiException {
        requestVoteDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestVoteDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.voteUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            }

            JSONObject json = new JSONObject(respResult);
            int code = json.optInt("");
            if (code == 0) {
                return "";
            } else if (code == -1) {
                throw new ApiException(json.optString("txt"));
            } else {
                return "";
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            // Logged before the generic ApiException is thrown.
            e.printStackTrace();
            throw new ApiException("");
        }
    }

    /**
     * Sends the UploadPicDto itself serialized as JSON, then returns "0" on status 0 or the
     * server's txt otherwise.
     */
    @Override
    public String uploadPic(UploadPicDto uploadPicDto) throws ApiException {
        uploadPicDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(uploadPicDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.uploadPicUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            }

            JSONObject json = new JSONObject(respResult);
            if (json.optInt("") == 0) {
                return "0";
            } else {
                return json.optString("txt");
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            e.printStackTrace();
            throw new ApiException("");
        }
    }

    /**
     * Returns nothing on success; a null reply, a reply that is not a JSON object, or a nonzero
     * status all throw, the last with the server's txt.
     */
    @Override
    public void appInstall(RequestAppInstallDto requestAppInstallDto)
            throws ApiException {
        requestAppInstallDto.setPid(resources.getString(R.string.pid));
        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory
                .toJson(requestAppInstallDto);
        String respResult = null;

        try {
            respResult = CityStore.postRequest(ApiUrls.appInstallUrl, requestJson);
            if (respResult == null) {
                throw new ApiException("");
            }
            JSONObject json = new JSONObject(respResult);
            if (json.optInt("") != 0) {
                throw new ApiException(json.optString("txt"));
            }
            return;
        } catch (JsonSyntaxException e) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException("");
        }
    }

    /**
     * Network-only variant of getGoodsList: it neither reads nor writes the goods cache and does
     * not set loadFromWebSuccess, so that flag keeps whatever Gson leaves in the DTO.
     */
    @Override
    public GoodsListDto getGoodsListFromWeb(
            RequestGoodsListDto requestGoodsListDto, Context context) throws ApiException {
        requestGoodsListDto.setPid(resources.getString(R.string.pid));

        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestGoodsListDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.goodsListUrl, requestJson);

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }

            return jsonFactory.fromJson(respResult,
                    GoodsListDto.class);
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        }
    }

    /**
     * Same request, status handling and messages as getMyOrdersList, including passing the
     * JSONException's message on.
     */
    @Override
    public MyOrdersListDto getMyOrdersListFromWeb(RequestMyOrdersListDto requestMyOrdersListDto, Context context) throws ApiException {
        requestMyOrdersListDto.setPid(resources.getString(R.string.pid));
        Gson jsonFactory = new Gson();
        String requestJson = jsonFactory.toJson(requestMyOrdersListDto);
        String respResult = null;
        try {
            respResult = CityStore.postRequest(ApiUrls.myOrdersListUrl, requestJson);

            if (respResult == null) {
                throw new ApiException("");
            } else {
                if (isInvalidJson(respResult)) {
                    throw new ApiException("服务器已被外星人控制，攻城湿正在努力夺回之中");
                }
            }

            JSONObject json = new JSONObject(respResult);
            int code = json.optInt("");
            if (code == 0) {
                return jsonFactory.fromJson(
                        respResult, MyOrdersListDto.class);
            } else if (code == -1) {
                throw new ApiException(json.optString("txt"));
            } else if (code == -2) {
                throw new ApiException("");
            } else {
                throw new ApiException("");
            }
        } catch (JsonSyntaxException e1) {
            throw new ApiException("");
        } catch (JSONException e) {
            throw new ApiException(e.getMessage());
        }
    }

}
