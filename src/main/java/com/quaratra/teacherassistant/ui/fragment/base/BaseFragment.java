/*
 * Base class for fragments that inflates the layout from getContentViewId into rootView and then
 * hands it to initView, before the view is returned to the fragment manager.
 */
package com.quaratra.teacherassistant.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the fragments: inflates getContentViewId() into rootView, then calls initView.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;

    public abstract int getContentViewId();

    public View getRootView() {
        return rootView;
    }

    public abstract void initView(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getContentViewId(), container, false);
        // This runs before onCreateView returns, so getView() is still null inside initView;
        // subclasses reach their views through rootView.
        initView(savedInstanceState);
        return rootView;
    }
}
