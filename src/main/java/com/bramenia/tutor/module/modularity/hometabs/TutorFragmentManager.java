/*
 * Switches the visible tab inside a host fragment: showTab reveals the container child whose id
 * matches the tab, hides the other children, and makes sure that container holds a fragment of the
 * right class in the host's child FragmentManager. The class is chosen in priority order: a
 * fallback fragment, then a legacy fragment, then the tab's own fragment. Fragments that implement
 * ManagerAware are handed this manager, whether they are newly created or reused.
 */
package com.bramenia.tutor.module.modularity.hometabs;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import com.vallenix.tutor.infra.fragment.FragmentRecorder;
import com.vallenix.tutor.legacy.common.TextInputHost;
import com.bramenia.tutor.module.modularity.R;

public final class TutorFragmentManager {
  private FrameLayout container;
  private Fragment fragment;
  private Fragment currentFragment;
  private TabType tabType;
  private boolean legacyMode;

  public interface ManagerAware {
    void attach(TutorFragmentManager self);
  }

  public enum TabType {
    lesson(R.id.tutor_tab_lessons, LessonTabFragment.class),
    product(R.id.tutor_tab_my_courses, ProductTabFragment.class);

    public final int containerId;
    public final Class<? extends Fragment> fragmentClass;

    TabType(int containerId, Class<? extends Fragment> fragmentClass) {
      this.containerId = containerId;
      this.fragmentClass = fragmentClass;
    }
  }

  public final TutorFragmentManager showTab(TabType type) throws IllegalAccessException, InstantiationException {
    for (int i = 0; i < container.getChildCount(); i++) {
      View childView;
      if ((childView = container.getChildAt(i)).getId() == type.containerId) {
        TextInputHost.show(childView, false);
      } else {
        TextInputHost.hide(childView);
      }
    }
    FragmentManager manager = fragment.getChildFragmentManager();
    Fragment f = manager.findFragmentById(type.containerId);
    this.tabType = type;
    Class<? extends Fragment> toCreate;
    // The fallback check comes before legacyMode, so when both apply the fallback fragment is
    // used.
    if (TabFallbackChecker.shouldUseFallback()) {
      toCreate = FallbackTabFragment.class;
    } else if (legacyMode) {
      toCreate = LegacyTabFragment.class;
    } else {
      toCreate = type.fragmentClass;
    }
    // With no fragment in the container one is added; a fragment of another class, such as a
    // lesson fragment left there after legacyMode turned on, is replaced; a fragment of the
    // matching class is kept and only reattached.
    if (f == null) {
      f = createFragment(toCreate);
      // commitAllowingStateLoss lets the switch go through even after the host's state was saved,
      // but such a change is not kept across a state restore.
      manager.beginTransaction().add(type.containerId, f).commitAllowingStateLoss();
    } else if (!toCreate.isInstance(f)) {
      f = createFragment(toCreate);
      manager.beginTransaction().replace(type.containerId, f).commitAllowingStateLoss();
    } else if (f instanceof ManagerAware) {
      ((ManagerAware) f).attach(this);
    }
    currentFragment = f;
    FragmentRecorder.record(currentFragment);
    return this;
  }

  private Fragment createFragment(Class<? extends Fragment> aClass) throws IllegalAccessException, InstantiationException {
    // newInstance needs a public no-argument constructor, and its reflection exceptions pass up
    // through showTab to its caller.
    Fragment f = aClass.newInstance();
    if (f instanceof FallbackTabFragment) {
      f.setArguments(FallbackTabFragment.createArguments(null, true));
    } else if (f instanceof LegacyTabFragment) {
      f.setArguments(LegacyTabFragment.createArguments(null, true));
    }
    if (f instanceof ManagerAware) {
      ((ManagerAware) f).attach(this);
    }
    return f;
  }
}
