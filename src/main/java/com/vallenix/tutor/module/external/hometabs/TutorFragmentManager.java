/*
 * Switches between the lesson and product home tabs inside a parent fragment. selectTab shows the
 * container child whose id equals the tab's containerId and hides the others. It then uses the
 * parent's child fragment manager to make sure that same id hosts a fragment of the chosen class,
 * adding or replacing one as needed. The class is picked in priority order: the feature toggle,
 * then debug mode, then the tab's own class. ManagerAware fragments receive this manager whether
 * they are new or kept, and the method returns itself so calls can be chained.
 */
package com.vallenix.tutor.module.external.hometabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.helper.TextViewUtil;

public final class TutorFragmentManager {
    private Fragment parentFragment;
    private FrameLayout container;
    private TabType currentTab;
    private boolean debugMode;

    public TutorFragmentManager(Fragment parentFragment, FrameLayout container) {
        this.parentFragment = parentFragment;
        this.container = container;
    }

    interface ManagerAware {
        void attachManager(TutorFragmentManager tutorFragmentManager);
    }

    public enum TabType {
        lesson(TutorResources.ViewIds.tutor_tab_lessons, LessonTabFragment.class),
        product(TutorResources.ViewIds.tutor_tab_my_courses, ProductTabFragment.class);

        public final int containerId;
        public final Class<? extends Fragment> fragmentClass;

        private TabType(int containerId, Class<? extends Fragment> fragmentClass) {
            this.containerId = containerId;
            this.fragmentClass = fragmentClass;
        }
    }

    public final TutorFragmentManager selectTab(TabType tab) throws IllegalAccessException, InstantiationException {
        Class<? extends Fragment> clazz;
        // Each child view hosts one tab, identified by the same id the fragment transactions use
        // below.
        for (int i = 0; i < this.container.getChildCount(); i++) {
            View child = this.container.getChildAt(i);
            if (child.getId() == tab.containerId) {
                TextViewUtil.show(child, false);
            } else {
                TextViewUtil.hide(child);
            }
        }
        FragmentManager fm = this.parentFragment.getChildFragmentManager();
        if (fm != null) {
            // Recorded only when a fragment manager is available.
            this.currentTab = tab;
            Fragment fragment = fm.findFragmentById(tab.containerId);
            // With the toggle on, every tab shows SpecialTabFragment regardless of its own class.
            if (FeatureToggles.isEnabled()) {
                clazz = SpecialTabFragment.class;
            } else if (this.debugMode) {
                clazz = DebugTabFragment.class;
            } else {
                clazz = tab.fragmentClass;
            }
            // Three cases: no fragment gets one added, a fragment of another class is replaced,
            // and one of the right class is kept and only re-linked if it is ManagerAware.
            if (fragment == null) {
                Fragment newFragment = createFragment(clazz);
                // commitAllowingStateLoss lets the transaction go through even after the parent's
                // state is saved, at the cost of the change possibly being missing after a
                // restore.
                fm.beginTransaction().add(tab.containerId, newFragment).commitAllowingStateLoss();
            } else if (!clazz.isInstance(fragment)) {
                Fragment newFragment = createFragment(clazz);
                fm.beginTransaction().replace(tab.containerId, newFragment).commitAllowingStateLoss();
            } else if (fragment instanceof ManagerAware) {
                ((ManagerAware) fragment).attachManager(this);
            }
        }
        return this;
    }

    private Fragment createFragment(Class<? extends Fragment> clazz) throws IllegalAccessException, InstantiationException {
        // Needs an accessible no-argument constructor; otherwise the reflective exceptions
        // propagate to selectTab's caller.
        Fragment fragment = clazz.newInstance();
        // The special and debug fragments get arguments from their own factories, while the
        // regular tab fragments get none.
        if (fragment instanceof SpecialTabFragment) {
            fragment.setArguments(SpecialTabFragment.createArguments(null, true));
        } else if (fragment instanceof DebugTabFragment) {
            fragment.setArguments(DebugTabFragment.createArguments(null, true));
        }
        if (fragment instanceof ManagerAware) {
            ((ManagerAware) fragment).attachManager(this);
        }
        return fragment;
    }
}
