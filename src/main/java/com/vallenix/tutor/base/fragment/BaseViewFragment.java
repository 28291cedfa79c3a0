/*
 * Builds a fragment's view and runs setup hooks on it in a fixed order. onCreateView takes the
 * root view from the superclass and keeps it, along with the inflater and a ViewUtils helper
 * wrapped around it. It then calls initInflateViewStub, initViews and setupView, each given that
 * same root. Subclasses fill in these empty hooks. The lookup helpers return null until a root
 * view exists.
 */
package com.vallenix.tutor.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.zensazo.android.common.app.env.Logger2;

@Deprecated
public abstract class BaseViewFragment extends BaseFragment {

    public LayoutInflater layoutInflater;
    protected ViewUtils viewHelper;
    /**
     * Set only in onCreateView, so every lookup below depends on it having run.
     */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        this.layoutInflater = inflater;
        // Created before any hook runs, because subclass hooks such as stub inflation use
        // viewHelper on this root.
        viewHelper = new ViewUtils(rootView);
        // Stubs are inflated before initViews, so views inside them can already be found there.
        initInflateViewStub(rootView);
        initViews(inflater, rootView, savedInstanceState);
        setupView(inflater, rootView, savedInstanceState);
        return rootView;
    }

    /**
     * Looks the id up in the root view; null before onCreateView has run, like findViewById2.
     */
    public View findViewById(int viewId) {
        return findViewById2(viewId);
    }

    public View findViewById2(int viewId) {
        if (rootView == null) {
            return null;
        }

        return rootView.findViewById(viewId);
    }

    /**
     * 必须在onCreateView()之后调用
     */
    @Deprecated
    protected TextView setTextString(int textViewId, String info) {
        if (rootView == null) {
            return null;
        }

        // The id is found anywhere under the root. A view that is missing or is not a TextView is
        // logged and gives null.
        View view = rootView.findViewById(textViewId);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(info);
            // Called after setText so the cursor lands after the new text.
            ViewUtils.setCursorToTextEnd(view);
            return textView;
        }
        Logger2.error("setTextString to view who is not a TextView : ", info);
        return null;
    }

    protected void initViews(LayoutInflater inflater, View rootView, Bundle savedInstanceState) {
    }

    protected void initInflateViewStub(View rootView) {
    }

    /**
     * Runs at the end of onCreateView, after the stubs are inflated and initViews has run.
     */
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
    }
}
