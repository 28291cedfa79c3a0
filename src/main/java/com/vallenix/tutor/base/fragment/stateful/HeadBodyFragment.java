/*
 * Inflates a fixed linear layout with two view stubs: an optional head, then a body. It passes
 * each inflated view to setupHead and setupBody, either right after inflation or, when
 * isDeferSetup returns true, after onViewCreated. The layout id, the stub step and setupView are
 * final, so subclasses change the page only through these hooks.
 */
package com.vallenix.tutor.base.fragment.stateful;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.vallenix.tutor.base.fragment.BaseViewFragment;
import com.bramenia.tutor.infra.ui.res.R;

/**
 * 页头页体结构的Fragment
 */
@Deprecated
public abstract class HeadBodyFragment extends BaseViewFragment {
    private View headView;  // head View
    private View bodyView;  // body View

    @Override
    protected final void initInflateViewStub(View rootView) {
        super.initInflateViewStub(rootView);

        // inflate headView
        int headLayoutId = getHeadLayoutId();
        // A head layout id of 0 skips the head stub, so setupHead then receives null.
        if (headLayoutId != 0) {
            headView = viewHelper.inflateStub(R.id.tutor_head, headLayoutId);
        }
        // inflate bodyView
        bodyView = viewHelper.inflateStub(R.id.tutor_body, getBodyLayoutId());

        // Head is set up before body in both paths, and only one path runs because both check the
        // same flag.
        if (!isDeferSetup()) {
            setupHead(headView);
            setupBody(bodyView);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated, so anything the base class does there is finished before
        // setup.
        if (isDeferSetup()) {
            setupHead(headView);
            setupBody(bodyView);
        }
    }

    /** 返回true时页头页体推迟到onViewCreated中setup */
    protected boolean isDeferSetup() {
        return setupAfterViewCreated();
    }

    /** The same choice under the name that the list pages use: true sets up after onViewCreated. */
    protected boolean setupAfterViewCreated() {
        return false;
    }

    protected void setupHead(View view) {}

    protected void setupBody(View view) {}

    /** 获取页头布局Id，返回0表示无头布局 */
    protected int getHeadLayoutId() {
        // By default every page gets the navigation bar layout as its head.
        return R.layout.tutor_navbar_new;
    }

    /** 获取页体布局Id */
    protected abstract int getBodyLayoutId();

    /**
     * Made final so subclasses build their UI through setupHead and setupBody.
     */
    @Deprecated
    @Override
    protected final void setupView(LayoutInflater inflater, View viewRoot, Bundle savedInstanceState) {
        super.setupView(inflater, viewRoot, savedInstanceState);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.tutor_fragment_linear;
    }

}
