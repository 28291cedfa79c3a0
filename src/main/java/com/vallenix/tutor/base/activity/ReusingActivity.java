/*
 * Generic host activity that shows one fragment described by a bundle in the launching intent. The
 * bundle gives the fragment class name, tag and arguments, plus optional window feature, window
 * flags and a transparent-status-bar setting. onCreate applies the window settings before the base
 * layout is set, then finds or adds the fragment through FragmentLauncher. usesNoFitSystemWindow
 * reads the same intent during the base onCreate. onResume shows a rationale when the phone-state
 * or storage permission is missing, and back presses reach the hosted fragment first.
 */
package com.vallenix.tutor.base.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.vallenix.tutor.AppResources;
import com.vallenix.tutor.base.fragment.BackPressHandler;
import com.vallenix.tutor.common.helper.DisplayHelper;
import com.vallenix.tutor.common.helper.PermissionHelper2;
import com.bramenia.android.common.util.ResourceUtils;

public class ReusingActivity extends BaseActivity
{
    /**
     * Created only when the intent carries start params. When it is null, no fragment is hosted
     * and getCurrentFragment returns null.
     */
    private FragmentLauncher fragmentLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        if (FragmentLauncher.hasStartParams(this))
        {
            fragmentLauncher = new FragmentLauncher(this);
        }
        // Window features and flags must be requested before super.onCreate sets the content view,
        // which is why this block runs first.
        if (fragmentLauncher != null)
        {
            if (FragmentLauncher.hasStartParams(fragmentLauncher.activity))
            {
                final Bundle extra = fragmentLauncher.activity.getIntent().getBundleExtra("SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM").getBundle("extra");
                if (extra != null && extra.containsKey("window_feature"))
                {
                    final int feature = extra.getInt("window_feature", 8);
                    fragmentLauncher.activity.requestWindowFeature(feature);
                }
            }
            if (FragmentLauncher.hasStartParams(fragmentLauncher.activity))
            {
                final Bundle extra = fragmentLauncher.activity.getIntent().getBundleExtra("SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM").getBundle("extra");
                if (extra != null && extra.containsKey("window_flags"))
                {
                    final int flags = extra.getInt("window_flags");
                    // Passing the value as both flags and mask sets exactly those bits and leaves
                    // the other window flags unchanged.
                    fragmentLauncher.activity.getWindow().setFlags(flags, flags);
                }
            }
        }

        super.onCreate(savedInstanceState);

        if (fragmentLauncher != null)
        {
            final int container = AppResources.IdResources.fragment_container;
            final Bundle bundleExtra = fragmentLauncher.activity.getIntent().getBundleExtra("SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM");
            if (bundleExtra != null)
            {
                final String tag = bundleExtra.getString("fragment_tag");
                // Looks the fragment up by tag first, so that after a recreation the fragment the
                // manager restored is reused instead of a second copy being added.
                fragmentLauncher.fragment = fragmentLauncher.activity.getSupportFragmentManager().findFragmentByTag(tag);
                if (fragmentLauncher.fragment == null)
                {
                    fragmentLauncher.fragment = fragmentLauncher.addFragment(container, bundleExtra.getString("fragment_name"), tag, bundleExtra.getBundle("fragment_argu"));
                }
            }
        }
    }

    @Override
    protected boolean usesNoFitSystemWindow()
    {
        // Builds the launcher itself if it does not exist yet, so the answer is right whichever
        // method runs first.
        if (fragmentLauncher == null && FragmentLauncher.hasStartParams(this))
        {
            fragmentLauncher = new FragmentLauncher(this);
        }

        if (fragmentLauncher != null)
        {
            final Bundle bundleExtra = fragmentLauncher.activity.getIntent().getBundleExtra("SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM");

            boolean transparent = false;
            if (bundleExtra != null)
            {
                // The flag comes from the fragment arguments, not from the extra bundle used for
                // window settings; a missing key means false.
                Bundle extra = bundleExtra.getBundle("fragment_argu");
                if (extra != null)
                {
                    transparent = extra.getBoolean("activity_transparent_status_bar", false);
                }
            }

            if (transparent)
            {
                return true;
            }
        }
        return false;
    }

    public final Fragment getCurrentFragment()
    {
    	return fragmentLauncher == null ? null : fragmentLauncher.fragment;
	}

    @Override
    public void onResume()
    {
        // Skipped while finishing or when a subclass disables the check. The message depends on
        // which permission is missing: with phone state granted and storage denied, the storage
        // rationale is shown.
        if (!this.isFinishing() && this.isPermissionCheckEnabled() && !this.hasAllPermissions())
        {
            final boolean a = PermissionHelper2.hasPhoneStatePermission(this);
            final boolean b = PermissionHelper2.hasStoragePermission(this);
            final String appName = DisplayHelper.getAppName();
            if (!a && !b)
            {
                PermissionHelper2.showPermissionRationale(this, ResourceUtils.getString(AppResources.StringResources.tutor_vital_permission_rationale, appName, appName));
            }
            else if (!a)
            {
                PermissionHelper2.showPermissionRationale(this, ResourceUtils.getString(AppResources.StringResources.tutor_phone_state_permission_rationale, appName, appName));
            }
            else if (!b)
            {
                PermissionHelper2.showPermissionRationale(this, ResourceUtils.getString(AppResources.StringResources.tutor_storage_permission_rationale, appName, appName));
            }
        }
        // The permission check runs before BaseActivity's resume work.
        super.onResume();
    }

    @Override
    public void onBackPressed()
    {
        // A hosted BackPressHandler fragment gets the first chance. Only if it returns false does
        // BaseActivity's handling, including its handler list, run.
        if (fragmentLauncher != null && fragmentLauncher.fragment instanceof BackPressHandler)
        {
            if (!((BackPressHandler) fragmentLauncher.fragment).handleBackPressed())
            {
                super.onBackPressed();
            }
            return;
        }
        super.onBackPressed();
    }

    protected final boolean hasAllPermissions()
    {
        return PermissionHelper2.hasPhoneStatePermission(this) && PermissionHelper2.hasStoragePermission(this);
    }

    /**
     * Subclasses return false to skip the permission rationale in onResume.
     */
    public boolean isPermissionCheckEnabled()
    {
        return true;
    }
}
