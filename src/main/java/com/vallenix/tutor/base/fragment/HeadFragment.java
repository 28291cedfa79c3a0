package com.vallenix.tutor.base.fragment;

import android.view.View;

import com.bramenia.tutor.infra.res.base.R;

@Deprecated
public abstract class HeadFragment extends PresenterFragment {

    @Override
    protected final void initInflateViewStub(View rootView) {
        super.initInflateViewStub(rootView);

        View view = viewHelper.inflateStub(R.id.tutor_head, getNavbarLayoutId());
        setupHead(view);
    }

    protected abstract void setupHead(View inflate);

    @Override
    protected int getLayoutId() {
        return R.layout.tutor_fragment_linear;
    }

    protected int getNavbarLayoutId() {
        return R.layout.tutor_navbar_new;
    }

    /**
     * Returns the body layout that LoadingFragment inflates into its body stub: the one that
     * getBodyLayoutId gives, unless a page overrides this hook itself.
     */
    protected int execute() {
        return getBodyLayoutId();
    }

    /** 获取页体布局Id; a page gives its body layout here or in execute(). */
    protected int getBodyLayoutId() {
        return 0;
    }
}
