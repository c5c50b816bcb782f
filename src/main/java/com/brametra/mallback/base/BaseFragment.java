package com.brametra.mallback.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates and binds the layout once, then calls {@link #initView()} and {@link #initData()}.
 * When the pager destroys and recreates the fragment's view, the same bound view is handed back,
 * so the two are not run again (they would add their lists a second time).
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mContext;

    private View rootView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutResource(), container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initData();
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    protected abstract int getLayoutResource();

    protected abstract void initView();

    protected abstract void initData();
}
