/*
 * Lists the configuration's more items and opens the target screen of the tapped one. The adapter
 * and the click both read the same list from ConfigHolder, so a row's position picks its own item.
 * ConfigHolder.configuration must be set before this screen starts.
 */
package com.elreza.appfactory.gui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elreza.appfactory.global.ConfigHolder;
import com.elreza.appfactory.gui.adapter.MoreAdapter;
import com.elreza.appfactory.malayouhuo.R;

/** The configuration's more rows; a tap opens the row's screen. */
public class MoreActivity extends Activity implements AdapterView.OnItemClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);
		ListView list = (ListView) findViewById(R.id.more_list);
		list.setAdapter(new MoreAdapter(this, ConfigHolder.configuration.getMoreItemList(),
				com.c.a.u.a(this)));
		list.setOnItemClickListener(this);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list is read again here, so it must not change between building the adapter and the
		// tap.
		startActivity(new Intent(this, ConfigHolder.configuration.getMoreItemList().get(position)
				.getTargetModel()));
	}
}
