/*
 * Tests the vote list screen against a test server that answers the "myVotes" call, with the
 * configuration read from the stub config JSON. With a session the votes are fetched at once and
 * shown with name, time, result and an image only where one is given. Without a session the login
 * is started for a result, and the votes are fetched only after it returns RESULT_OK.
 */
package com.elreza.appfactory.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.TestServer;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CityStore;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileReader;

@RunWith(RobolectricTestRunner.class)
public class MyVoteListActivityTest {
	private TestServer server;

	@Before
	public void setUp() throws Exception {
		// A fresh server per test; tearDown stops it so the port and request log do not carry
		// over.
		server = new TestServer();
		server.sample("myVotes");
		ConfigHolder.configuration = CityStore.buildConfiguration(RuntimeEnvironment.getApplication().getResources(),
				new Gson().fromJson(new FileReader("stubs/data/config.json"), ConfigDto.class));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void listsTheServersVotesWithTimeResultAndImageWhereGiven() throws Exception {
		ConfigHolder.setToken("a3f9c2e71b");
		MyVoteListActivity activity = Robolectric.setupActivity(MyVoteListActivity.class);
		final ListView list = (ListView) activity.findViewById(R.id.myvote_list);
		// The adapter is set only after the async fetch answers, so the test waits for it to
		// exist.
		TestServer.waitFor(() -> list.getAdapter() != null);
		assertEquals("a3f9c2e71b", new JSONObject(server.request("myVotes")).getString("sessionid"));
		assertEquals(2, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals("最受欢迎的招牌菜", ((TextView) first.findViewById(R.id.myvote_name)).getText().toString());
		// Time and result are shown with their labels prefixed to the server's values.
		assertEquals("投票时间：2014-05-12 18:30", ((TextView) first.findViewById(R.id.myvote_time)).getText().toString());
		assertEquals("投票结果：红烧肉", ((TextView) first.findViewById(R.id.myvote_result)).getText().toString());
		assertEquals(View.VISIBLE, first.findViewById(R.id.myvote_image).getVisibility());
		View second = list.getAdapter().getView(1, null, list);
		// The second vote has no image, so its image view is hidden rather than left empty.
		assertEquals(View.GONE, second.findViewById(R.id.myvote_image).getVisibility());
	}

	@Test
	public void withoutSessionTheLoginComesFirstThenTheVotes() throws Exception {
		ConfigHolder.setToken(null);
		MyVoteListActivity activity = Robolectric.setupActivity(MyVoteListActivity.class);
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// Gives a wrongly sent background request time to reach the server, so the null check
		// below proves none was sent.
		Thread.sleep(200);
		assertEquals(null, server.request("myVotes"));
		ConfigHolder.setToken("a3f9c2e71b");
		// Returning RESULT_OK from the login with a token set triggers the vote fetch.
		shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
		final ListView list = (ListView) activity.findViewById(R.id.myvote_list);
		TestServer.waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
	}
}
