/*
 * Supplies a ViewPager's pages from a fixed list of fragments. Each tab's title comes from a
 * parallel array at the same position.
 */
package com.brametra.mallback.ui.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> mfragmentList ;
	private String[] mTitles ;
 
	public MyPagerAdapter(FragmentManager fm, List<Fragment> mfragmentList, String[] mTitles) {

		super(fm);
		this.mfragmentList = mfragmentList;
		this.mTitles = mTitles ;
	}

	@Override
	public int getCount() {
		return mfragmentList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Uses the same position as the fragment list, so mTitles needs at least getCount()
		// entries or this throws ArrayIndexOutOfBoundsException.
		return mTitles[position];
	}

	@Override
	public Fragment getItem(int position) {
		return mfragmentList.get(position);
	}
}
