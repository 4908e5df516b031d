package com.elreza.appfactory.gui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elreza.appfactory.dto.AdItemDto;

import java.util.ArrayList;

/**
 * Pages over the ads without end: page i shows ad i modulo their number.
 */
public class AdPagerAdapter extends FragmentStatePagerAdapter {

	private ArrayList<AdItemDto> adItems;

	public AdPagerAdapter(FragmentManager fm, ArrayList<AdItemDto> adItems) {
		super(fm);
		this.adItems = adItems;
	}

	@Override
	public Fragment getItem(int position) {
		return AdFragment.newInstance(adItems.get(position % adItems.size()).getImg());
	}

	@Override
	public int getCount() {
		return adItems.size() == 0 ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	/** Shows the ads the list holds now. */
	public void refresh() {
		notifyDataSetChanged();
	}
}
