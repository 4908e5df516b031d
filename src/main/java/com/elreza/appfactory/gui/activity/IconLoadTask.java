package com.elreza.appfactory.gui.activity;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

import java.util.List;

/**
 * Takes [tab index, icon url] and puts the downloaded icon on that tab; a failed download keeps the
 * local icon.
 */
class IconLoadTask extends AsyncTask<List<String>, Void, Bitmap> {
	final MainActivity owner;
	private int index;

	IconLoadTask(MainActivity owner) {
		this.owner = owner;
	}

	@Override
	protected Bitmap doInBackground(List<String>... params) {
		index = Integer.parseInt(params[0].get(0));
		return AppUtils.downloadBitmap(params[0].get(1));
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			ImageView icon = (ImageView) owner.tabHost.getTabWidget().getChildTabViewAt(index)
					.findViewById(R.id.imageview);
			icon.setImageBitmap(bitmap);
		}
	}
}
