/*
 * base screen that inflates a shared frame, swaps the subclass layout into its ViewStub, colors
 * the status bar, applies night mode on each resume, and cancels its network requests on destroy.
 * Subclasses shape onCreate by overriding getContentLayout, isNoFitSystemWindow and
 * hasCustomStatusBar, which are read during super.onCreate, so overrides must not depend on state
 * set after it. Back presses are offered to registered handlers before the default behavior
 */
package com.vallenix.tutor.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewStub;

import com.zensazo.tutor.TutorResources.AnimIds;
import com.zensazo.tutor.TutorResources.ColorIds;
import com.zensazo.tutor.TutorResources.LayoutIds;
import com.zensazo.tutor.TutorResources.ViewIds;
import com.vallenix.tutor.activity.ReusingShareActivity;
import com.vallenix.tutor.common.request.RequestCancelable;
import com.vallenix.tutor.common.helper.ContextHelper;
import com.vallenix.tutor.common.interfaces.RequestTagProvider;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.helper.theme.NightModeHelper;
import com.vallenix.tutor.network.VolleyManager;
import com.bramenia.android.common.util.StatusBarUtils;

import java.util.List;

public class BaseActivity extends FragmentActivity implements RequestCancelable, RequestTagProvider
{
    private List<BackPressHandler> backPressHandlers;
    public ContextHelper helper = ContextHelper.from(this);

    /**
     * the transition override comes right after launching so it applies to the activity just
     * started
     */
    public final void startFragment(Class<? extends Fragment> cls, Bundle extras, int requestCode)
    {
        startReusingActivity(cls, extras, requestCode);
        overridePendingTransition(AnimIds.tutor_push_in, AnimIds.tutor_push_dismiss);
    }

    public final void startReusingActivity(Class<? extends Fragment> cls, Bundle extras, int requestCode)
    {
        // every fragment is hosted in a ReusingActivity whose intent ReusingHelper builds from the
        // fragment class and extras
        ReusingHelper.Builder builder = ReusingHelper.builder(this, ReusingActivity.class);
        Intent intent = builder.fragment(cls, extras).build();
        // a request code of 0 means no result is wanted; any other value starts the activity for a
        // result
        if (requestCode != 0)
        {
            startActivityForResult(intent, requestCode);
        }
        else
        {
            startActivity(intent);
        }
    }

    public final void startShareActivity(Class<? extends Fragment> fragmentClass, Bundle extBundle)
    {
        ReusingHelper.Builder builder = new ReusingHelper.Builder();
        builder.activity(this, ReusingShareActivity.class);
        Intent intent = builder.fragment(fragmentClass, extBundle).build();
        // share screens always use request code 1
        startActivityForResult(intent, 1);
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // the frame layout is picked from isNoFitSystemWindow, and the content stub can only be
        // filled after setContentView has put it in the view tree
        if (isNoFitSystemWindow())
        {
            setContentView(LayoutIds.tutor_activity_base_no_fit_system_window);
        }
        else
        {
            setContentView(LayoutIds.tutor_activity_base);
        }
        ((ViewStub) findViewById(ViewIds.base_content_stub)).setLayoutResource(getContentLayout());
        ((ViewStub) findViewById(ViewIds.base_content_stub)).inflate();
        if (!hasCustomStatusBar())
        {
            int color;
            // where status bar coloring is supported the navbar background color is used,
            // otherwise a translucent color
            if (StatusBarUtils.isStatusBarColorSupported())
            {
                color = ResourceUtils.getColor(ColorIds.tutor_navbar_bg_color);
            }
            else
            {
                color = ResourceUtils.getColor(ColorIds.tutor_translucent_status_bar_color);
            }
            StatusBarUtils.setStatusBarColor(this, isNoFitSystemWindow(), color);
        }
        Object[] objArr = new Object[1];
        objArr[0] = "onCreate";
    }

    @LayoutRes
    public int getContentLayout()
    {
        return LayoutIds.tutor_activity_base_content;
    }

    public boolean isNoFitSystemWindow()
    {
        return false;
    }

    public boolean hasCustomStatusBar()
    {
        return false;
    }

    public void onResume()
    {
        super.onResume();
        NightModeHelper.night(findViewById(16908290));
        Object[] objArr = new Object[1];
        objArr[0] = "onResume";
    }

    protected void onPause()
    {
        super.onPause();
        Object[] objArr = new Object[1];
        objArr[0] = "onPause";
    }

    /**
     * the tag is this activity's toString, the same value cancelRequests passes to VolleyManager,
     * so requests tagged with it are cancelled in onDestroy
     */
    public final String getRequestTag()
    {
        return toString();
    }

    public final void cancelRequests()
    {
        VolleyManager.INSTANCE.cancelByTag(toString());
    }

    public void onDestroy()
    {
        super.onDestroy();
        cancelRequests();
        Object[] objArr = new Object[1];
        objArr[0] = "onDestroy";
    }

    public void onBackPressed()
    {
        if (!handleBackPressed())
        {
            super.onBackPressed();
        }
    }

    /**
     * handlers are asked in list order and the first that intercepts ends the search; with no
     * list, nothing is intercepted and the default back behavior runs
     */
    public final boolean handleBackPressed()
    {
        if (this.backPressHandlers != null)
        {
            for (BackPressHandler backPressHandler : this.backPressHandlers)
            {
                if (backPressHandler.interceptBackPress())
                {
                    return true;
                }
            }
        }
        return false;
    }
}
