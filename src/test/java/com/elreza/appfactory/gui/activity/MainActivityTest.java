/*
 * Robolectric tests of MainActivity's tab host, run with the RealTabHost shadows listed in
 * @Config. CONFIG declares two toolbar entries: one with a named icon and one whose icon is a URL
 * on the local test server. The first test checks the tab labels, the downloaded icon, and that
 * the configuration is fetched again and stored. The second test checks key routing and the
 * two-press back exit.
 */
package com.elreza.appfactory.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.elreza.appfactory.RealTabHost;
import com.elreza.appfactory.TestServer;
import com.elreza.appfactory.bean.ConfigurationBean;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CityStore;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabHost.class, RealTabHost.Spec.class, RealTabHost.Tabs.class, RealTabHost.NoSandbox.class })
public class MainActivityTest {
	// The second entry's icon URL points at the test server's icon path, which the first test
	// fills from a file.
	private static final String CONFIG = "{\"\": 0, \"brandname\": \"店\", \"color\": {\"value\": \"#c0392b\"},"
			+ " \"style\": [{\"name\": \"1\"}], \"toolbar\": [{\"name\": \"首页\", \"icon\": \"icon_default\", \"target\": \"mainpage\"},"
			+ " {\"name\": \"活动\", \"icon\": \"http://127.0.0.1:8765/icon\", \"target\": \"mainpage\"}]}";
	private TestServer server;

	@Before
	public void setUp() throws Exception {
		server = new TestServer();
		ConfigHolder.configuration = CityStore.buildConfiguration(RuntimeEnvironment.getApplication().getResources(),
				new Gson().fromJson(CONFIG, ConfigDto.class));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void aTabPerEntryWithItsNameAUrlIconLoadedAndTheConfigurationReread() throws Exception {
		// The config answer is the same JSON, so the stored "configs" string can be compared with
		// CONFIG directly.
		server.answer("config", CONFIG);
		// Serves a drawable from the resources as the icon. The wait below ends when the decoded
		// bitmap is 8 px wide, the width expected of that image.
		Files.copy(Paths.get("src/main/res/drawable/home_indicator.png"), new File(server.folder, "icon.json").toPath());
		ConfigurationBean before = ConfigHolder.configuration;
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		TabWidget tabs = main.tabHost.getTabWidget();
		assertEquals(2, tabs.getTabCount());
		assertEquals("首页", ((TextView) tabs.getChildTabViewAt(0).findViewById(R.id.textview)).getText().toString());
		assertEquals("活动", ((TextView) tabs.getChildTabViewAt(1).findViewById(R.id.textview)).getText().toString());
		ImageView icon = (ImageView) tabs.getChildTabViewAt(1).findViewById(R.id.imageview);
		TestServer.waitFor(() -> ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth() == 8);
		// Compares references, so the wait ends only when a new configuration object replaces the
		// one built in setUp.
		TestServer.waitFor(() -> ConfigHolder.configuration != before);
		assertEquals(CONFIG, CityStore.getString(main, "configs", ""));
	}

	@Test
	public void backTwiceFinishesAndOtherKeysReachTheTab() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		View focused = main.tabHost.getCurrentView().findFocus();
		StringBuilder keys = new StringBuilder();
		// The listener records the key code and consumes the event, so the keys string shows which
		// events reached the focused view.
		focused.setOnKeyListener((view, code, event) -> {
			keys.append(code);
			return true;
		});
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		assertEquals("" + KeyEvent.KEYCODE_A, keys.toString());
		// The first back press only shows the exit prompt. The second one finishes the activity.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(main.isFinishing());
		assertEquals(main.getString(R.string.exitprompt), ShadowToast.getTextOfLatestToast());
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(main.isFinishing());
	}
}
