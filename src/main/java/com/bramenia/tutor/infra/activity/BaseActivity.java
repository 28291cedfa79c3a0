/*
 * Base activity. onCreate sets the layout from getContentLayoutId and, unless isStatusBarIgnored,
 * colours the status bar with the nav-bar colour, using isNoFitSystemWindow to pick the fit mode.
 * Subclasses change these three hooks rather than onCreate. Each resume reapplies the eye shield
 * through prepareResume. pushFragment and presentFragment both go through startFragment to build a
 * container intent; they differ only in the modal flag and the transition.
 */
package com.bramenia.tutor.infra.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bramenia.android.common.helper.ActivityResultStarter;
import com.bramenia.android.common.helper.EyeShieldHelper;
import com.bramenia.android.common.util.StatusBarUtils;
import com.bramenia.tutor.infra.activity.helper.FragmentContainerHelper;
import com.zensazo.tutor.R;

/**
 * Base of the app's activities: sets the content layout that the subclass names, colours the
 * status bar unless the subclass ignores it, applies the eye shield when the screen resumes, and
 * opens fragments in a container activity (pushed, or presented as a modal page).
 */
public class BaseActivity extends FragmentActivity implements ActivityResultStarter {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hooks run inside this onCreate, before a subclass's own onCreate body continues, so
        // their answers must not depend on state the subclass sets up there.
        setContentView(getContentLayoutId());
        if (!isStatusBarIgnored()) {
            StatusBarUtils.setStatusBarColor(this, isNoFitSystemWindow(),
                    ContextCompat.getColor(this, R.color.tutor_navbar_bg_color));
        }
    }

    /**
     * The layout set as content in onCreate.
     */
    @LayoutRes
    protected int getContentLayoutId() {
        return R.layout.tutor_activity_base_content;
    }

    /**
     * True when the activity manages the status bar itself (e.g. a full screen splash).
     */
    protected boolean isStatusBarIgnored() {
        return false;
    }

    /**
     * True when the content draws under the status bar instead of fitting the system windows.
     */
    protected boolean isNoFitSystemWindow() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // prepareResume is public and is also called when the setting changes, so it must stay
        // cheap to repeat.
        prepareResume();
    }

    /**
     * Brings the screen in line with the eye shield setting; runs on each resume, and when the
     * setting changes while the screen is showing.
     */
    public void prepareResume() {
        EyeShieldHelper.setEyeShield(this);
    }

    /**
     * Opens the fragment in a container activity with the push transition. A positive request
     * code asks for a result.
     */
    public void pushFragment(Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
        startFragment(fragmentClass, args, requestCode);
        // overridePendingTransition must follow the start call to apply to the transition it
        // starts.
        overridePendingTransition(R.anim.tutor_activity_push_in, R.anim.tutor_activity_push_dismiss);
    }

    /**
     * Opens the fragment in a container activity as a modal page. A positive request code asks
     * for a result.
     */
    public void presentFragment(Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
        Bundle arguments = args == null ? new Bundle() : args;
        // A bundle the caller passes is changed in place, so the caller's args also carry
        // launchedByModal afterwards.
        arguments.putBoolean("launchedByModal", true);
        startFragment(fragmentClass, arguments, requestCode);
        overridePendingTransition(R.anim.tutor_activity_modal_in, R.anim.tutor_activity_alpha_out);
    }

    private void startFragment(Class<? extends Fragment> fragmentClass, Bundle args, int requestCode) {
        Intent intent = FragmentContainerHelper.create(this).fragment(fragmentClass, args).build();
        // Zero or negative codes start without a result. Example: -1 opens the page, and no
        // onActivityResult follows for it.
        if (requestCode > 0) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }
}
