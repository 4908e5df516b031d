/*
 * Builds the app configuration from the stub config JSON, opens the more-screen activity and
 * checks its list. The rows must show their names in order and their gap view must be hidden or
 * shown per row, and a click on a row must start that row's screen.
 */
package com.elreza.appfactory.gui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.CityStore;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	@Test
	public void rowsShowInOrderWithGapsAfterGroupsAndOpenTheirScreen() throws Exception {
		// The static configuration is set before the activity is created, so the activity built
		// next finds it.
		ConfigHolder.configuration = CityStore.buildConfiguration(RuntimeEnvironment.getApplication().getResources(),
				new Gson().fromJson(new FileReader("stubs/data/config.json"), ConfigDto.class));
		MoreActivity activity = Robolectric.setupActivity(MoreActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.more_list);
		String[] names = { "收货地址", "我的投票", "商品" };
		// Expected gap visibility per row: the first row hides its gap, the second and third show
		// it.
		int[] gaps = { View.GONE, View.VISIBLE, View.VISIBLE };
		for (int i = 0; i < names.length; i++) {
			// A null convert view makes the adapter build a fresh row for each position.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.more_name)).getText().toString());
			assertEquals(gaps[i], row.findViewById(R.id.more_gap).getVisibility());
		}
		// Position 1 is the second row, "我的投票", so the next started intent must name the vote list
		// screen.
		list.performItemClick(null, 1, 0);
		assertEquals(MyVoteListActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
