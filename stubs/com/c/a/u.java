/*
 * Stand-in (stubs/) for the app's image loader, handing on to Universal Image Loader.
 */
package com.c.a;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class u {
	private static u instance;

	/** The one loader. */
	public static u a(Context context) {
		if (instance == null) {
			instance = new u();
		}
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context));
		}
		return instance;
	}

	/** Shows the image of the URL in the view: the loading drawable first, the failure one if it fails. */
	public void a(String url, ImageView view, int loadingRes, int failRes, int width, int height) {
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(loadingRes)
				.showImageOnFail(failRes).showImageForEmptyUri(failRes).cacheInMemory(true).build();
		ImageLoader.getInstance().displayImage(url, new ImageViewAware(view), options,
				new ImageSize(width, height), null, null);
	}

	/** Stops loading. */
	public void h() {
		ImageLoader.getInstance().stop();
	}
}
