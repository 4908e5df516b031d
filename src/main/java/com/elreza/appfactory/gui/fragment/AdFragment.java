/*
 * Shows one ad image as a pager page. newInstance stores the image address in the fragment's
 * arguments. onCreateView reads it back, builds a centre-cropped ImageView and passes the address
 * to u.a(...).a with the screen width and 150 dp as the size. Keeping the address in the arguments
 * lets the framework rebuild the fragment with the same image.
 */
package com.elreza.appfactory.gui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.c.a.u;
import com.elreza.appfactory.malayouhuo.R;
import com.elreza.appfactory.util.AppUtils;

/**
 * One ad page: the ad's image.
 */
public class AdFragment extends Fragment {

	static AdFragment newInstance(String img) {
		AdFragment fragment = new AdFragment();
		Bundle args = new Bundle();
		args.putString("img", img);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ImageView imageView = new ImageView(getActivity());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		u.a(getActivity().getApplicationContext()).a(getArguments().getString("img"), imageView,
				R.drawable.icon_default, R.drawable.icon_default,
				getResources().getDisplayMetrics().widthPixels, AppUtils.dpToPx(150));
		return imageView;
	}
}
