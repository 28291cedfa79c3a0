/*
 * Container activity. After BaseActivity has set the layout, it finds or creates the fragment
 * named in the intent under the intent's tag, and keeps it for back handling. isNoFitSystemWindow
 * reads the fragment arguments, so a page can ask to draw under the status bar.
 */
package com.bramenia.tutor.infra.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bramenia.tutor.infra.activity.helper.FragmentContainerHelper;
import com.zensazo.tutor.R;

/**
 * Container activity that hosts the one fragment named by its intent (see
 * FragmentContainerHelper). The fragment gets the first say on back presses when it is a
 * BackPressInterceptor. Without a fragment in the intent it behaves as a plain BaseActivity, which
 * lets screens such as the home screen use it with a layout of their own.
 */
public class ReusingActivity extends BaseActivity {

    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing name leaves the container empty and currentFragment null, so back presses go
        // straight to the default.
        String fragmentName = FragmentContainerHelper.getFragmentName(getIntent());
        if (fragmentName == null) {
            return;
        }
        String tag = getIntent().getStringExtra(FragmentContainerHelper.EXTRA_FRAGMENT_TAG);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After a recreation the fragment manager already holds the fragment.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            // Creating the fragment through the manager's factory honours any custom factory that
            // has been set.
            fragment = fragmentManager.getFragmentFactory().instantiate(getClassLoader(), fragmentName);
            fragment.setArguments(FragmentContainerHelper.getFragmentArguments(getIntent()));
            // commitNow adds the fragment before onCreate returns, so getCurrentFragment finds it
            // in the manager straight away.
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, fragment, tag)
                    .commitNow();
        } else if (fragment.isDetached()) {
            // A detached fragment keeps its instance but not its view; attaching it puts it back
            // in the container.
            fragmentManager.beginTransaction().attach(fragment).commitNow();
        }
        currentFragment = fragment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.tutor_activity_base_content;
    }

    /**
     * Pages that ask for a transparent status bar (argument activity_transparent_status_bar) draw
     * under it.
     */
    @Override
    protected boolean isNoFitSystemWindow() {
        Bundle args = FragmentContainerHelper.getFragmentArguments(getIntent());
        return args != null && args.getBoolean("activity_transparent_status_bar", false);
    }

    /**
     * The hosted fragment, or null when the intent named none.
     */
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public void onBackPressed() {
        // The fragment decides first; only when it is not an interceptor, or returns false, does
        // the activity go back.
        if (currentFragment instanceof BackPressInterceptor
                && ((BackPressInterceptor) currentFragment).interceptBackPress()) {
            return;
        }
        super.onBackPressed();
    }
}
