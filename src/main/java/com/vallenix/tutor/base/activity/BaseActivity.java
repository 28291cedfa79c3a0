/*
 * Base screen that sets a shared frame layout, inflates the subclass content into a ViewStub in
 * it, and colors the status bar unless a subclass manages it. Subclasses adjust this by overriding
 * getContentLayoutRes, usesNoFitSystemWindow and isStatusBarManaged, which onCreate consults while
 * building the views. On destroy it cancels every request tagged with this activity's toString.
 * Back presses go first to registered BackPressHandler objects.
 */
package com.vallenix.tutor.base.activity;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewStub;

import com.vallenix.tutor.AppResources;
import com.vallenix.tutor.api.base.BackPressListener;
import com.vallenix.tutor.base.fragment.BackPressHandler;
import com.vallenix.tutor.base.request.RequestCancelable;
import com.vallenix.tutor.infra.activity.ActivityUtils;
import com.vallenix.tutor.support.network.RequestManager;
import com.vallenix.tutor.support.network.retrofit.RetrofitRequestManager;
import com.vallenix.tutor.eyeshield.NightModeHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.StatusBarUtils;
import com.zensazo.android.common.app.log.LogUtil;

import java.util.List;

public class BaseActivity extends FragmentActivity implements BackPressListener, RequestCancelable
{
    /**
     * Handlers asked in order on back press. Null means none, and back goes straight to the
     * activity.
     */
    private List<BackPressHandler> fragments;

    /**
     * Opens the fragment through FragmentLauncher and then applies the standard entry transition.
     * startFragmentModal differs only in its animations.
     */
    public final void startFragment(final Class<? extends Fragment> fragment, final Bundle extra, final int requestCode)
    {
        FragmentLauncher.launch(this, fragment, extra, requestCode);
        ActivityUtils.overrideStartTransition(this);
    }

    public final void startFragmentModal(final Class<? extends Fragment> fragment, final Bundle extra, final int requestCode)
    {
        FragmentLauncher.launch(this, fragment, extra, requestCode);
        overridePendingTransition(AppResources.AnimRes.tutor_modal_in, AppResources.AnimRes.tutor_alpha_out);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The frame layout has to be chosen before any content is set. ReusingActivity answers
        // this from intent extras.
        if (this.usesNoFitSystemWindow())
        {
            this.setContentView(AppResources.LayoutResources.tutor_activity_base_no_fit_system_window);
        }
        else
        {
            this.setContentView(AppResources.LayoutResources.tutor_activity_base);
        }

        // Inflating replaces the stub with the layout from getContentLayoutRes, so overriding that
        // method is how a subclass supplies its content.
        final ViewStub child = (ViewStub) this.findViewById(AppResources.IdResources.base_content_stub);
        child.setLayoutResource(this.getContentLayoutRes());
        child.inflate();

        // 状态栏
        if (!this.isStatusBarManaged())
        {
            int statusBarColor;
            // Uses the navbar color where the status bar can be colored, and the translucent color
            // otherwise.
            if (StatusBarUtils.canColorStatusBar())
            {
                statusBarColor = ResourceUtils.getColor(AppResources.ColorResources.tutor_navbar_bg_color);
            }
            else
            {
                statusBarColor = ResourceUtils.getColor(AppResources.ColorResources.tutor_translucent_status_bar_color);
            }
            StatusBarUtils.setStatusBar(this, this.usesNoFitSystemWindow(), statusBarColor);
        }
        LogUtil.logLifecycle(this);
    }

    @LayoutRes
    public int getContentLayoutRes()
    {
        return AppResources.LayoutResources.tutor_activity_base_content;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, not only at creation, so NightModeHelper processes the content
        // view each time the screen comes back.
        NightModeHelper.night(findViewById(android.R.id.content));
        LogUtil.logLifecycle(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        LogUtil.logLifecycle(this);
    }

    @Override
    public final String getInstanceId()
    {
        // The toString value is also the request tag. onCleanup cancels by the same string, so
        // only requests tagged with this id are cancelled.
        return this.toString();
    }

    @Override
    public final void onCleanup()
    {
        RequestManager.instance.cancelRequests(this.toString());
        RetrofitRequestManager.instance.cancelRequests(this.toString());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Cancels outstanding requests in both request managers once the activity is destroyed.
        this.onCleanup();
        LogUtil.logLifecycle(this);
    }

    @Override
    public void onBackPressed()
    {
        if (!this.isBackHandledByFragment())
        {
            super.onBackPressed();
        }
    }

    /**
     * Stops at the first handler that returns true, and later handlers are not asked.
     */
    protected final boolean isBackHandledByFragment()
    {
        if (fragments != null)
        {
            // Fragments backPressed handling have higher priority
            for (final BackPressHandler b : fragments)
            {
                if (b.handleBackPressed())
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否需要不自动fit system windows, 比如实现沉浸式状态栏. 默认是false
     */
    protected boolean usesNoFitSystemWindow()
    {
        return false;
    }

    /**
     * 是否需要代理管理status bar, 默认是false, 意味着设置沉浸式status bar. <br/>
     * 如果设为true, 那么状态栏需由使用者自己设置
     */
    public boolean isStatusBarManaged()
    {
        return false;
    }

}
