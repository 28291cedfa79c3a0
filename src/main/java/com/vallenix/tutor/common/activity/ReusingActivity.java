/*
 * hosts a single fragment named in its launching intent under the
 * SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM bundle. A ReusingHelper is made when the intent is a
 * reusing one; onCreate uses it to apply window feature and flags before super.onCreate lays out
 * the frame, then finds or adds the fragment in the fragment container. On resume it shows a
 * permission rationale while either permission is missing, and back presses go to the hosted
 * fragment first when it is a BackPressHandler
 */
package com.vallenix.tutor.common.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.zensazo.tutor.TutorResources.StringIds;
import com.zensazo.tutor.TutorResources.ViewIds;
import com.vallenix.tutor.common.helper.AppNameProvider;
import com.vallenix.tutor.common.util.ResourceUtils;
import com.vallenix.tutor.helper.PermissionUtils;

public class ReusingActivity extends BaseActivity
{
    /**
     * null unless the intent is a reusing one, and every path that uses it checks for that
     */
    private ReusingHelper helper2;

    public void onCreate(Bundle savedInstanceState)
    {
        if (ReusingHelper.isReusing(this))
        {
            this.helper2 = new ReusingHelper(this);
        }
        // window feature and flags have to be applied before the content view is set
        if (this.helper2 != null)
        {
            ReusingHelper reusingHelper = this.helper2;
            if (ReusingHelper.isReusing(reusingHelper.activity))
            {
                Bundle extra = reusingHelper.activity.getIntent().getBundleExtra("SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM")
                        .getBundle("extra");
                if (extra != null && extra.containsKey("window_feature"))
                {
                    int feature = extra.getInt("window_feature", 8);
                    reusingHelper.activity.requestWindowFeature(feature);
                }
            }
            if (ReusingHelper.isReusing(reusingHelper.activity))
            {
                Bundle extra = reusingHelper.activity.getIntent().getBundleExtra("SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM")
                        .getBundle("extra");
                if (extra != null && extra.containsKey("window_flags"))
                {
                    int flags = extra.getInt("window_flags");
                    // the mask equals the flags, so only those window flag bits are set and the
                    // others are left as they are
                    reusingHelper.activity.getWindow().setFlags(flags, flags);
                }
            }
        }
        // super.onCreate calls isNoFitSystemWindow and setContentView, so helper2 must already
        // exist here for the right frame layout to be chosen
        super.onCreate(savedInstanceState);
        if (this.helper2 != null)
        {
            ReusingHelper reusingHelper = this.helper2;
            int containerId = ViewIds.fragment_container;
            Bundle startParams = reusingHelper.activity.getIntent().getBundleExtra("SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM");
            if (startParams != null)
            {
                String tag = startParams.getString("fragment_tag");
                // after recreation the fragment manager already holds the fragment under its tag,
                // so it is reused instead of adding a second copy
                reusingHelper.fragment = reusingHelper.activity.getSupportFragmentManager().findFragmentByTag(tag);
                if (reusingHelper.fragment == null)
                {
                    String fragmentName = startParams.getString("fragment_name");
                    Bundle arguments = startParams.getBundle("fragment_argu");
                    FragmentManager fragmentManager = reusingHelper.activity.getSupportFragmentManager();
                    Fragment fragment = fragmentManager.findFragmentByTag(tag);
                    // create the fragment unless the fragment manager still holds it
                    if (fragment == null)
                    {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        fragment = Fragment.instantiate(reusingHelper.activity, fragmentName, arguments);
                        // a container id of 0 adds the fragment without a view; otherwise it goes
                        // into the container
                        if (containerId == 0)
                        {
                            transaction.add(fragment, tag);
                        }
                        else
                        {
                            transaction.add(containerId, fragment, tag);
                        }
                        transaction.commit();
                    }
                    else if (fragment.isDetached())
                    {
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.attach(fragment);
                        transaction.commit();
                    }
                    // keeping the fragment on the helper lets onBackPressed reach it
                    reusingHelper.fragment = fragment;
                }
            }
        }
    }

    public boolean isNoFitSystemWindow()
    {
        // creates the helper here too in case this runs before onCreate has built it
        if (this.helper2 == null && ReusingHelper.isReusing(this))
        {
            this.helper2 = new ReusingHelper(this);
        }
        if (this.helper2 != null)
        {
            Bundle bundle = this.helper2.activity.getIntent().getBundleExtra("SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM");
            boolean transparentStatus = false;
            if (bundle != null)
            {
                Bundle bundle2 = bundle.getBundle("fragment_argu");
                if (bundle2 != null)
                {
                    // the flag lives in the fragment arguments, not in the extra bundle used for
                    // window settings
                    transparentStatus = bundle2.getBoolean("activity_transparent_status_bar", false);
                }
            }
            if (transparentStatus)
            {
                return true;
            }
        }
        return false;
    }

    public void onResume()
    {
        // the rationale shows only when the activity is not finishing, the check is wanted, and at
        // least one permission is missing
        if (!(isFinishing() || !needsPermissionCheck() || hasAllPermissions()))
        {
            boolean readPhoneStatePermission = PermissionUtils.hasPhoneStatePermission(this);
            boolean writeExternalStoragePermission = PermissionUtils.hasStoragePermission(this);
            String appName = AppNameProvider.getAppName();
            String text = "";
            // with both missing the vital text is used, otherwise the text names the one
            // permission still lacking; the outer condition rules out both being granted, so text
            // is never left empty
            if (readPhoneStatePermission || writeExternalStoragePermission)
            {
                if (!readPhoneStatePermission)
                {
                    text = ResourceUtils.getString(StringIds.tutor_phone_state_permission_rationale, appName, appName);
                }
                else if (!writeExternalStoragePermission)
                {
                    text = ResourceUtils.getString(StringIds.tutor_storage_permission_rationale, appName, appName);
                }
            }
            else
            {
                text = ResourceUtils.getString(StringIds.tutor_vital_permission_rationale, appName, appName);
            }
            PermissionUtils.showPermissionRationale(this, text);
        }
        super.onResume();
    }

    public void onBackPressed()
    {
        // the hosted fragment gets the first say; if it does not intercept, BaseActivity still
        // offers the press to its own handlers
        if (this.helper2 != null && this.helper2.fragment instanceof BackPressHandler)
        {
            if (!((BackPressHandler) this.helper2.fragment).interceptBackPress())
            {
                super.onBackPressed();
            }
        }
        else
        {
            super.onBackPressed();
        }
    }

    /**
     * subclasses return false to skip the permission rationale on resume
     */
    public boolean needsPermissionCheck()
    {
        return true;
    }

    public final boolean hasAllPermissions()
    {
        // both phone-state and storage permissions are required
        return PermissionUtils.hasPhoneStatePermission(this) && PermissionUtils.hasStoragePermission(this);
    }
}
