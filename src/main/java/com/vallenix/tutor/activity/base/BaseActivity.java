/*
 * Common base for the app's activities. It gives the parent class the app's settings object and
 * activity delegate, tints the status bar for one product type, and applies night styling each
 * time a content view is set. It also plays a top-down exit animation when the launching intent
 * asks for one. As a request tag owner it uses its toString() as the tag, so the requests it
 * tagged can be cancelled together by that tag.
 */
package com.vallenix.tutor.activity.base;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.vallenix.android.tutorcommon.activity.FbActivity;
import com.vallenix.android.tutorcommon.delegate.context.FbActivityDelegate;
import com.vallenix.android.tutorcommon.logic.FbCommonLogic;
import com.vallenix.android.tutorcommon.util.AnimUtils;
import com.vallenix.tutor.common.TutorApp;
import com.vallenix.tutor.common.request.RequestTagOwner;
import com.vallenix.tutor.data.common.ProductType;
import com.vallenix.tutor.datasource.DisplayHelper;
import com.vallenix.tutor.delegate.context.TutorActivityDelegate;
import com.vallenix.tutor.helper.theme.NightThemeHelper;
import com.vallenix.tutor.logic.TutorSettings;
import com.vallenix.tutor.network.VolleyManager;
import com.lidroid.xutils.e;

public abstract class BaseActivity extends FbActivity implements RequestTagOwner {
    @Override
    protected FbCommonLogic getCommonLogic() {
        return TutorSettings.getInstance();
    }

    @Override
    protected FbActivityDelegate onCreateActivityDelegate() {
        return new TutorActivityDelegate(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set to a fixed grey only when the running product id equals the solar
        // product's id and the device runs API 21 or later.
        if (TutorApp.productId == ProductType.solar.productId) {
            int color = Color.parseColor("#c0c0c0");
            if (Build.VERSION.SDK_INT >= 21 && this != null && getWindow() != null && Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(color);
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        e.a(this);
        // This runs after super.setContentView, so the content view already exists when night
        // styling is applied to it.
        NightThemeHelper.night(findViewById(android.R.id.content));
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation runs after super.finish(), and only when the intent's anim_up_down
        // extra is true.
        if (getIntent().getBooleanExtra("anim_up_down", false)) {
            AnimUtils.activityExitAnimTopDown(this);
        }
    }

    public final DisplayHelper getTutorDataSource() {
        return (DisplayHelper) super.getDataSource();
    }

    @Override
    public void onBroadcast(Intent intent) {
        super.onBroadcast(intent);
    }

    @Override
    public final String getTagName() {
        return toString();
    }

    @Override
    public boolean isThemeEnable() {
        return true;
    }

    @Override
    public final void cancelRequestsByTag() {
        // Uses the same toString() value that getTagName returns, so the cancel matches requests
        // tagged with this activity's name.
        VolleyManager.INSTANCE.cancelByTag(toString());
    }
}
