/*
 * Serves as the base screen for question pages. It tints the status bar grey for one product,
 * reports night-mode support, and runs the night-mode helper over every layout set through
 * setContentView(int). Its delegate is built by createDelegate and read back by
 * getQuestionDelegate, cast to QuestionDelegate. finish plays a fade-in and top-down exit when the
 * starting intent asked for it. toString() is both the debug tag and the tag released from the two
 * network managers.
 */
package com.vallenix.tutor.legacy.question.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.vallenix.tutor.api.base.BackPressListener;
import com.vallenix.tutor.app.model.ProductType;
import com.vallenix.tutor.legacy.common.base.activity.ActivityDelegate;
import com.vallenix.tutor.legacy.common.base.activity.FbActivity;
import com.vallenix.tutor.legacy.question.delegate.QuestionDelegate;
import com.vallenix.tutor.support.network.RequestManager;
import com.vallenix.tutor.support.network.retrofit.RetrofitManager;
import com.vallenix.tutor.eyeshield.NightModeHelper;
import com.bramenia.android.common.util.AppContext;
import com.zensazo.android.common.app.R;

public abstract class BaseActivity extends FbActivity implements BackPressListener {
    public BaseActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The solar product uses a grey status bar
        if (AppContext.productId == ProductType.solar.productId) {
            int color = Color.parseColor("#c0c0c0");
            // Window.setStatusBarColor exists only from API 21, so older devices keep the default
            // bar color.
            if (Build.VERSION.SDK_INT >= 21) {
                // With no window there is nothing to tint. Returning here skips only the color,
                // because super.onCreate has already run.
                if (this == null || this.getWindow() == null) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    this.getWindow().setStatusBarColor(color);
                }
            }
        }

    }

    @Override
    public final boolean isSupportNightMode() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // This runs after super.setContentView because the content root's children exist only once
        // the layout is inflated.
        NightModeHelper.night(this.findViewById(android.R.id.content));
    }

    @Override
    public void finish() {
        super.finish();
        if (this.getIntent().getBooleanExtra("anim_up_down", false)) {
            // overridePendingTransition is called after finish() to replace the exit animation. It
            // applies only when the launching intent set anim_up_down to true.
            this.overridePendingTransition(android.R.anim.fade_in, R.anim.activity_out_top_down);
        }

    }

    public final QuestionDelegate getQuestionDelegate() {
        // The cast assumes the delegate from createDelegate is a QuestionDelegate. If
        // createDelegate returns another type, this throws ClassCastException.
        return (QuestionDelegate) super.getDelegate();
    }

    @Override
    protected final ActivityDelegate createDelegate() {
        return new BaseQuestionDelegate<>(this);
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    public final String getDebugTag() {
        return this.toString();
    }

    @Override
    public final void initLoggers() {
        // Both managers receive toString(), the same value getDebugTag returns, so the tags match
        // for each activity instance.
        RequestManager.releaseTag(this.toString());
        RetrofitManager.releaseTag(this.toString());
    }
}
