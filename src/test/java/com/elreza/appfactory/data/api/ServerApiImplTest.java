/*
 * Checks ServerApiImpl against a local merchant server. Each test writes the server's answers into
 * a fresh folder, calls the API, then inspects both the returned DTO and the JSON the server last
 * received for that call. The tests cover the pid added to every request, how failures map to
 * ApiException messages, the config and goods caches, the subbranch timestamp round-trip, and how
 * a main-content command picks its call and row type.
 */
package com.elreza.appfactory.data.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.elreza.appfactory.TestServer;
import com.elreza.appfactory.dto.CityListDto;
import com.elreza.appfactory.dto.GoodsListDto;
import com.elreza.appfactory.dto.MainContentListDto;
import com.elreza.appfactory.dto.RequestAboutDto;
import com.elreza.appfactory.dto.RequestCityListDto;
import com.elreza.appfactory.dto.RequestConfigDto;
import com.elreza.appfactory.dto.RequestGetAdListDto;
import com.elreza.appfactory.dto.RequestGoodsListDto;
import com.elreza.appfactory.dto.RequestMainFormDto;
import com.elreza.appfactory.dto.RequestMerchantJoinDto;
import com.elreza.appfactory.dto.RequestSubBranchDto;
import com.elreza.appfactory.dto.SubBranchDto;
import com.elreza.appfactory.exception.ApiException;
import com.elreza.appfactory.util.CityStore;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The runner supplies the application context that the API and CityStore use for preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerApiImplTest {
	/**
	 * Each test gets a new server and temp folder, so an answer written in one test is never seen
	 * by another.
	 */
	private TestServer server;
	private Context context;
	private ServerApiImpl api;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		context = RuntimeEnvironment.getApplication();
		api = new ServerApiImpl();
	}

	@After
	public void tearDown() {
		// Stopping the server frees port 8765 for the next test's server.
		server.stop();
	}

	@Test
	public void cityListPostsPidAndReturnsTheStoredAnswer() throws Exception {
		// This copies stubs/data/cityList.json into the test's folder.
		server.sample("cityList");
		RequestCityListDto request = new RequestCityListDto();
		request.setMerchantid("1");
		CityListDto cities = api.getCityList(request, context);
		JSONObject sent = new JSONObject(server.request("cityList"));
		// The request never sets pid, so the API must add it to the body itself.
		assertEquals("malayouhuo", sent.getString("pid"));
		assertEquals("1", sent.getString("merchantid"));
		assertTrue(cities.getCitys().size() > 1);
		// The list is also saved to preferences under "citysList", as the first city's name shows.
		assertTrue(CityStore.getString(context, "citysList", "").contains(cities.getCitys().get(0).getName()));
	}

	@Test
	public void merchantJoinPostsToItsOwnCall() throws Exception {
		server.answer("merchantJoin", "{}");
		api.joinMerchant(new RequestMerchantJoinDto(), context);
		assertEquals("malayouhuo", new JSONObject(server.request("merchantJoin")).getString("pid"));
	}

	@Test
	public void failuresBecomeApiException() throws Exception {
		// No adList answer has been written yet, so the call must already fail.
		expectFailure(() -> api.getAdList(new RequestGetAdListDto()), "");
		// A body that is not JSON gives the fixed generic message.
		server.answer("adList", "<html>");
		expectFailure(() -> api.getAdList(new RequestGetAdListDto()), "服务器已被外星人控制，攻城湿正在努力夺回之中");
		// A negative status passes the server's txt field through as the message.
		server.answer("adList", "{\"\": -1, \"txt\": \"商户已停用\"}");
		expectFailure(() -> api.getAdList(new RequestGetAdListDto()), "商户已停用");
		// A JSON array where an object is expected also gives the generic message.
		server.answer("about", "[1]");
		expectFailure(() -> api.getAbout(new RequestAboutDto(), context), "服务器已被外星人控制，攻城湿正在努力夺回之中");
	}

	@Test
	public void configComesFromTheCacheWhenAsked() throws Exception {
		server.answer("config", "{\"\": 0, \"brandname\": \"web\"}");
		assertEquals("web", api.getConfig(context, new RequestConfigDto(), false).getBrandname());
		server.answer("config", "{\"\": 0, \"brandname\": \"changed\"}");
		// true reads the stored config, so the changed answer is ignored and "web" comes back.
		assertEquals("web", api.getConfig(context, new RequestConfigDto(), true).getBrandname());
		server.answer("config", "{\"\": -1, \"txt\": \"no\"}");
		// A fresh read with false reaches the server and surfaces its txt as the message.
		expectFailure(() -> api.getConfig(context, new RequestConfigDto(), false), "no");
	}

	@Test
	public void goodsCacheHoldsOnlyPageOne() throws Exception {
		server.answer("goodsList", "{\"list\": [{\"name\": \"first\"}]}");
		RequestGoodsListDto request = new RequestGoodsListDto();
		request.setP("1");
		assertTrue(api.getGoodsList(request, context).isLoadFromWebSuccess());
		server.answer("goodsList", "{\"list\": [{\"name\": \"second\"}]}");
		request.setP("2");
		api.getGoodsList(request, context);
		request.setLoadFromCache(true);
		GoodsListDto cached = api.getGoodsList(request, context);
		// A cached result reports that it did not load from the web, and it holds page 1 even
		// though page 2 was fetched last.
		assertFalse(cached.isLoadFromWebSuccess());
		assertEquals("first", cached.getList().get(0).getName());
		// The loadFromCache flag is client-side only and is left out of the body sent to the
		// server.
		assertFalse(new JSONObject(server.request("goodsList")).has("loadFromCache"));
	}

	@Test
	public void subBranchWithAnUnchangedTimestampGivesMinusOne() throws Exception {
		server.answer("subbranch", "{\"timestamp\": \"42\"}");
		assertEquals("42", api.getSubBranch(new RequestSubBranchDto(), context).getTimestamp());
		SubBranchDto again = api.getSubBranch(new RequestSubBranchDto(), context);
		// The second call sends back the stored timestamp of 42.
		assertEquals("42", new JSONObject(server.request("subbranch")).getString("timestamp"));
		// Because the server answers with the same 42, the API returns "-1" while still marking
		// the load as successful.
		assertEquals("-1", again.getTimestamp());
		assertTrue(again.isLoadFromWebSuccess());
	}

	@Test
	public void mainContentTypeFollowsTheCommand() throws Exception {
		String[] commands = { "MainPromotion", "MainBoutique", "MainPreferen", "MainVote" };
		for (int i = 0; i < commands.length; i++) {
			// The call name is the command with its first letter lower-cased, so "MainVote"
			// becomes "mainVote".
			String call = commands[i].substring(0, 1).toLowerCase() + commands[i].substring(1);
			server.answer(call, "{\"\": 0, \"list\": [{\"name\": \"a\"}]}");
			RequestMainFormDto request = new RequestMainFormDto();
			request.setCmd(commands[i]);
			MainContentListDto content = api.getMainContent(request);
			// Types 1 to 4 follow the array order: MainPromotion gives 1 and MainVote gives 4.
			assertEquals(i + 1, content.getList().get(0).getType());
		}
		RequestMainFormDto unknown = new RequestMainFormDto();
		unknown.setCmd("MainOther");
		// A command outside the four must fail.
		expectFailure(() -> api.getMainContent(unknown), "");
	}

	/**
	 * This exists because the standard functional interfaces cannot throw the checked
	 * ApiException.
	 */
	interface Call {
		Object run() throws ApiException;
	}

	/**
	 * The test fails when no exception is thrown, and the message must match exactly.
	 */
	private static void expectFailure(Call call, String message) {
		try {
			call.run();
			fail("no ApiException");
		} catch (ApiException e) {
			assertEquals(message, e.getMessage());
		}
	}
}
