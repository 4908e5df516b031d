/*
 * Checks how CityStore.buildConfiguration turns a config DTO into the configuration bean. A local
 * icon name becomes its drawable id, while an icon URL or an unknown name falls back to the
 * default drawable, and a URL is also kept. An unknown target gives no target class. The goods
 * target's functions become the goods functions, titles are keyed by target, and the colour string
 * gets an opaque alpha.
 */
package com.elreza.appfactory.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.res.Resources;

import com.elreza.appfactory.bean.ConfigurationBean;
import com.elreza.appfactory.bean.ModelConfigurationBean;
import com.elreza.appfactory.dto.ConfigDto;
import com.elreza.appfactory.malayouhuo.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityStoreTest {
	@Test
	public void buildConfigurationRules() {
		Resources resources = RuntimeEnvironment.getApplication().getResources();
		ConfigDto dto = new Gson().fromJson("{\"color\": {\"value\": \"#102030\"}, \"style\": [{\"name\": \"1\"}],"
				+ " \"toolbar\": [{\"name\": \"首页\", \"icon\": \"top_btn\", \"target\": \"nowhere\"},"
				+ " {\"name\": \"商品\", \"icon\": \"http://x/g.png\", \"target\": \"goodspage\", \"function\": [\"sort\"]}],"
				+ " \"more\": [{\"name\": \"地址\", \"icon\": \"none\", \"target\": \"address\", \"group\": 2}]}", ConfigDto.class);
		ConfigurationBean bean = CityStore.buildConfiguration(resources, dto);
		assertEquals("1", bean.getStyle().getName());
		ModelConfigurationBean local = bean.getTabBar().get(0);
		assertEquals(R.drawable.top_btn, local.getIcon());
		// "nowhere" names no screen, so the tab has no target class.
		assertNull(local.getTargetModel());
		ModelConfigurationBean remote = bean.getTabBar().get(1);
		// A URL icon gets the default drawable until the image is loaded from the kept URL.
		assertEquals(R.drawable.icon_default, remote.getIcon());
		assertEquals("http://x/g.png", remote.getIconUrl());
		assertEquals(R.drawable.icon_default, bean.getMoreItemList().get(0).getIcon());
		assertEquals("[sort]", bean.getGoodsFunctions().toString());
		assertEquals("地址", bean.getTitleHashMap().get("address"));
		// "#102030" parses to 0xff102030, with full alpha added.
		assertEquals(0xff102030, bean.getColor());
	}
}
