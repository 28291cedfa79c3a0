/*
 * A full-size panel with a tip title, an optional description and a retry text that hides itself
 * and runs a callback when tapped. Callers build a TipRetryBundle with its chained setters and
 * pass it to setBundle, and the bundle's type decides whether the retry text or the description
 * shows. The panel starts GONE, and its setVisibility override resets the retry text from the
 * bundle each time the panel is shown or hidden.
 */
package com.vallenix.tutor.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.util.ViewBinder;
import com.bramenia.android.common.util.ResourceUtils;

/**
 * 点击后触发回调的view
 */
public class TipRetryView extends RelativeLayout implements View.OnClickListener {
    //tip
    protected TextView tipText;
    //重试的文字
    protected TextView retryText;
    //绑定数据的bundle
    protected TipRetryBundle bundle;

    public TipRetryView(Context context) {
        this(context, null);
    }

    public TipRetryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipRetryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    /**
     * A subclass layout from getLayoutResId must still contain live_tip and live_retry, since both
     * are cast here and retry gets the click listener. This runs in the constructor, before
     * subclass fields are initialized.
     */
    protected void initViews() {
        inflate(getContext(), getLayoutResId(), this);
        tipText = (TextView) findViewById(R.id.live_tip);
        retryText = (TextView) findViewById(R.id.live_retry);
        retryText.setOnClickListener(this);
        setBackgroundColor(ResourceUtils.getColor2(R.color.live_background_white));
        setVisibility(View.GONE);
    }

    protected int getLayoutResId() {
        return R.layout.live_view_tip_retry;
    }

    //绑定数据
    public void setBundle(TipRetryBundle bundle) {
        // A null bundle is ignored, and the previous one stays bound.
        if (bundle != null) {
            this.bundle = bundle;
            bindBundle();
        }
    }

    private void bindBundle() {
        tipText.setText(bundle.title);
        // TYPE_CONTINUE hides the retry text and shows the description; any other type shows retry
        // and hides the description.
        retryText.setVisibility(bundle.type == TipRetryBundle.TYPE_CONTINUE ? GONE : VISIBLE);
        ViewBinder.of(this)
                .setText(R.id.live_tip_desc, bundle.description)
                .setVisibility(R.id.live_tip_desc, bundle.type == TipRetryBundle.TYPE_CONTINUE ? VISIBLE : GONE);
    }
    //获取提示text
    public TextView getTipView() {
        return tipText;
    }
    //获取重试按钮
    public TextView getRetryView() {
        return retryText;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_retry) {
            onRetry();
        }
    }
    //执行回调
    protected void onRetry() {
        if (bundle != null && bundle.callback != null) {
            // Retry becomes INVISIBLE, keeping its space, before the callback runs, so it cannot
            // be tapped again until the panel's visibility is set again. Without a bundle or
            // callback, taps do nothing.
            hideRetry();
            bundle.callback.invoke();
        }
    }

    //隐藏重试
    protected void hideRetry() {
        retryText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setVisibility(int visibility) {
        // Showing or hiding the panel restores the retry text from the bundle type, undoing
        // hideRetry.
        retryText.setVisibility(bundle != null && bundle.type == TipRetryBundle.TYPE_CONTINUE ? GONE : VISIBLE);
        super.setVisibility(visibility);
    }

    /**
     * view接口数据
     * */
    public static class TipRetryBundle {
        //默认 有重试文字,点击后, 执行回调，并隐藏自己 type = 0
        public static final int TYPE_RETRY = 0;
        //无重试文字,不隐藏自己 type = 1
        public static final int TYPE_CONTINUE = 1;

        //view type
        protected int type = TYPE_RETRY;
        //view 标题
        protected String title;
        //view 描述
        protected String description;
        //回调
        protected RetryCallback callback;

        /**
         * Private, so bundles come only from create(), with type starting as TYPE_RETRY.
         */
        private TipRetryBundle() { }

        public static TipRetryBundle create() {
            return new TipRetryBundle();
        }

        public TipRetryBundle setType(int type) {
            this.type = type;
            return this;
        }

        public TipRetryBundle setTitle(String title) {
            this.title = title;
            return this;
        }

        public TipRetryBundle setDescription(String description) {
            this.description = description;
            return this;
        }

        public TipRetryBundle setCallback(RetryCallback callback) {
            this.callback = callback;
            return this;
        }
    }

    //点击后重试回调接口
    public interface RetryCallback {
        void  invoke();
    }
}
