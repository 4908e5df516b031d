/*
 * Builds every endpoint URL once, when the class is first loaded, by appending a fixed path to a
 * base string read from resources. All fields are static final, so the base is fixed for the life
 * of the process, and changing the resource value afterwards has no effect on these strings.
 */
package com.elreza.appfactory.config;

import com.elreza.appfactory.gui.activity.APPFactoryApplication;
import com.elreza.appfactory.malayouhuo.R;

/**
 * The merchant server's calls: the base URL of the serverurl string resource, then one path per call.
 */
public class ApiUrls {
	/**
	 * Read through the context that APPFactoryApplication.onCreate stores; if this class loads
	 * before that runs, getContext returns null, getString throws NullPointerException and class
	 * initialization fails with ExceptionInInitializerError, leaving every field here unusable.
	 */
	public static final String SERVER = APPFactoryApplication.getContext().getString(R.string.serverurl);
	/**
	 * Paths are joined by plain concatenation with no separator added, so the base must end with
	 * the slash itself: a base ending in "/api/" gives ".../api/about", while one ending in "/api"
	 * gives ".../apiabout".
	 */
	public static final String aboutUrl = SERVER + "about";
	public static final String adListUrl = SERVER + "adList";
	public static final String appInstallUrl = SERVER + "appInstall";
	public static final String appointmentUrl = SERVER + "appointment";
	public static final String changePasswordUrl = SERVER + "changePassword";
	public static final String changeUserInfoUrl = SERVER + "changeUserInfo";
	public static final String cityListUrl = SERVER + "cityList";
	public static final String cityLocationUrl = SERVER + "cityLocation";
	public static final String configUrl = SERVER + "config";
	public static final String deleteUserAddressUrl = SERVER + "deleteUserAddress";
	public static final String goodsListUrl = SERVER + "goodsList";
	public static final String loginUrl = SERVER + "login";
	public static final String mainBoutiqueUrl = SERVER + "mainBoutique";
	public static final String mainPreferenUrl = SERVER + "mainPreferen";
	public static final String mainPromotionUrl = SERVER + "mainPromotion";
	public static final String mainVoteUrl = SERVER + "mainVote";
	public static final String memberServiceUrl = SERVER + "memberService";
	public static final String merchantUrl = SERVER + "merchant";
	public static final String merchantJoinUrl = SERVER + "merchantJoin";
	public static final String myOrdersListUrl = SERVER + "myOrdersList";
	public static final String myVotesUrl = SERVER + "myVotes";
	public static final String orderDetailUrl = SERVER + "orderDetail";
	public static final String ptDetailsUrl = SERVER + "ptDetails";
	public static final String ptGoodsDetailsUrl = SERVER + "ptGoodsDetails";
	public static final String pushUrl = SERVER + "push";
	public static final String saveOrderUrl = SERVER + "saveOrder";
	public static final String saveUserAddressUrl = SERVER + "saveUserAddress";
	public static final String sendErrorMessageUrl = SERVER + "sendErrorMessage";
	public static final String setPushTagUrl = SERVER + "setPushTag";
	public static final String subbranchDetailsUrl = SERVER + "subbranchDetails";
	public static final String subbranchUrl = SERVER + "subbranch";
	public static final String takeoutUrl = SERVER + "takeout";
	public static final String updatePayTypeUrl = SERVER + "updatePayType";
	public static final String uploadPicUrl = SERVER + "uploadPic";
	public static final String userAddressListUrl = SERVER + "userAddressList";
	public static final String userFeedbackUrl = SERVER + "userFeedback";
	public static final String userGradeUrl = SERVER + "userGrade";
	public static final String userLoginUrl = SERVER + "userLogin";
	public static final String userLogoutUrl = SERVER + "userLogout";
	public static final String userRegisterUrl = SERVER + "userRegister";
	public static final String voteDetailsUrl = SERVER + "voteDetails";
	public static final String voteListUrl = SERVER + "voteList";
	/**
	 * Each path here is one bare word with no query string or trailing slash.
	 */
	public static final String voteUrl = SERVER + "vote";
}
