/*
 * Runs the home screen's three bottom tabs (lessons, my courses, user center), each paired with
 * its own page container view. fragmentClasses maps each container id to the Fragment class it
 * should hold, and the login state decides which class goes into the my-courses container.
 * fragments caches one instance per class name. Showing a tab highlights its tab view, makes only
 * its container visible, then reuses or builds the fragment and places it in the container under a
 * tag made from the container id. The constructor wires the tab clicks, and update() must be
 * called again after a login change so the tabs are rebuilt for the new state.
 */
package com.bramenia.tutor.helper;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.vallenix.tutor.app.helper.OnCloseListener;
import com.vallenix.tutor.app.helper.Refreshable;
import com.vallenix.tutor.app.helper.TutorNotificationChecker;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.android.common.helper2.ViewKt;
import com.bramenia.android.common.helper.ActivityResultStarter;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.android.mediator.infra.app.HomeTab;
import com.bramenia.tutor.activity.HomeActivity;
import com.bramenia.tutor.activity.ui.HomeTabView;
import com.bramenia.tutor.infra.frog.FrogLogCompat;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.module.lessonlist.base.listops.CallbackHelper;
import com.bramenia.tutor.module.usercenter.UserCenterFragment;
import com.bramenia.tutor.module.usercenter.WelcomeFragment;
import com.zensazo.tutor.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class HomeFragmentsManager {
    private FragmentManager fragmentManager;
    private HomeActivity activity;
    /**
     * Keyed by page container id, not tab id; toPageContainerId converts between the two.
     */
    private SparseArray<Class<? extends Fragment>> fragmentClasses = new SparseArray<>();
    /**
     * Keyed by Fragment class name, so one class gets at most one cached instance across all tabs.
     */
    private Map<String, Fragment> fragments = new HashMap<>();
    /**
     * The lessons tab is the starting selection until selectTab changes it.
     */
    private int currentTabId = R.id.tutor_tab_lessons;
    private ViewGroup rootView;
    /**
     * Starts false, so the first update() after a login sees a change and clears the caches.
     */
    private boolean loginState = false;
    /**
     * Stays true only until the first update() has run.
     */
    private boolean firstLaunch = true;
    /**
     * Set when My Courses is tapped while logged out and login is opened; cleared by the next tab
     * switch or by clearPendingMyCourseLogin().
     */
    private boolean pendingMyCourseLogin = false;
    /**
     * Order is lessons, my courses, user center; showTabFragment compares each entry's id with the
     * target container to set visibility.
     */
    private View[] pageContainers = new View[3];

    public HomeFragmentsManager(HomeActivity activity) {
        this.activity = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
        // rootView must be set before the container lookups and setupTabs(), which both search
        // inside it.
        this.rootView = (ViewGroup) activity.findViewById(R.id.tutor_activity_home);
        this.pageContainers[0] = this.rootView.findViewById(R.id.tutor_lessons_page_container);
        this.pageContainers[1] = this.rootView.findViewById(R.id.tutor_my_courses_page_container);
        this.pageContainers[2] = this.rootView.findViewById(R.id.tutor_user_center_page_container);
        setupTabs();
    }

    public void update() {
        // Kept so the new state can be derived from the old one once a change is detected.
        boolean previousLoginState = this.loginState;
        // Login state changed: the cached fragments belong to the old state
        if (this.loginState != UserHelper.isLoggedIn()) {
            // Both caches describe the old login state; once cleared, each tab builds a fresh
            // fragment of the class that matches the new state.
            fragments.clear();
            fragmentClasses.clear();
            this.loginState = !previousLoginState ? true : false;
        }
        fillFragmentClasses(this.loginState);
        // Saved before the showTab calls below, because each of them overwrites currentTabId.
        int previousTabId = currentTabId;
        // Shows every tab in turn so each container gets its fragment. The last call leaves My
        // Courses selected until the previous tab is restored below.
        showTab(R.id.tutor_tab_lessons);
        showTab(R.id.tutor_tab_user_center);
        showTab(R.id.tutor_tab_my_courses);
        // Returns to the tab that was current before the loop.
        if (fragmentClasses.get(toPageContainerId(previousTabId)) != null) {
            showTab(previousTabId);
        }
        // Runs only on the first update(), and hands onClose to the current tab's fragment if it
        // implements OnCloseListener.
        if (firstLaunch) {
            firstLaunch = false;
            int pageContainerId = toPageContainerId(getCurrentTabId());
            Fragment currentFragment = fragments.get(fragmentClasses.get(pageContainerId).getName());
            if (currentFragment instanceof OnCloseListener) {
                ((OnCloseListener) currentFragment).onClose();
            }
        }
    }

    private void fillFragmentClasses(boolean loginState) {
        for (HomeTabType tabType : getTabTypes(loginState)) {
            // put replaces the entry for a container, so a stale my-courses class is overwritten.
            this.fragmentClasses.put(tabType.getPageContainerResId(), tabType.getFragmentClazz());
        }
    }

    private List<HomeTabType> getTabTypes(boolean loginState) {
        List<HomeTabType> tabTypes = new ArrayList<>();
        // Always three entries in tab order. Only the middle one depends on login: MY_PRODUCT when
        // logged in, MY_PRODUCT_WELCOME when not.
        tabTypes.add(HomeTabType.COURSE);
        if (loginState) {
            tabTypes.add(HomeTabType.MY_PRODUCT);
        } else {
            tabTypes.add(HomeTabType.MY_PRODUCT_WELCOME);
        }
        tabTypes.add(HomeTabType.USER_CENTER);
        return tabTypes;
    }

    public int getCurrentTabId() {
        return this.currentTabId;
    }

    public boolean isPendingMyCourseLogin() {
        return this.pendingMyCourseLogin;
    }

    public boolean isMyCoursesSelected() {
        return getCurrentTabId() == R.id.tutor_tab_my_courses;
    }

    public void clearPendingMyCourseLogin() {
        this.pendingMyCourseLogin = false;
    }

    public void showTab(HomeTab tab) {
        // UNKNOWN is ignored; every other value maps to a tab id through toTabId.
        if (tab != HomeTab.UNKNOWN) {
            showTab(toTabId(tab));
        }
    }

    public void showTab(int tabId) {
        showTabInternal(tabId, false);
    }

    private void showTabInternal(int tabId, boolean fromUser) {
        // The tab is highlighted even when no fragment class is found below.
        selectTab(tabId, fromUser);
        int pageContainerId = toPageContainerId(tabId);
        // Lazy refill from the live login state. Here loginState is neither read nor updated.
        if (this.fragmentClasses.get(pageContainerId) == null) {
            fillFragmentClasses(UserHelper.isLoggedIn());
        }
        Class<? extends Fragment> fragmentClass = this.fragmentClasses.get(pageContainerId);
        if (fragmentClass == null) {
            return;
        }
        // Reached only with a class, so showTabFragment never gets null from this path.
        showTabFragment(tabId, fragmentClass);
    }

    /**
     * Package-private so HomeLauncher can push a chosen fragment class into a tab. The class also
     * replaces the mapping for that container.
     */
    void showTabFragment(int tabId, Class<? extends Fragment> fragmentClass) {
        selectTab(tabId, false);
        int pageContainerId = toPageContainerId(tabId);
        // Exactly one container is visible afterwards; an unknown tab id shows the lessons
        // container.
        for (View container : this.pageContainers) {
            ViewKt.setVisible(container, container.getId() == pageContainerId);
        }
        this.fragmentClasses.put(pageContainerId, fragmentClass);
        // The tag is the container id as text, which lets a later call find whatever fragment is
        // currently in that container.
        String tag = String.valueOf(pageContainerId);
        Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
        Fragment existedFragment = this.fragments.get(fragmentClass.getName());
        // Fast path: the container already holds the cached instance of the wanted class, so only
        // its title argument is refreshed and no transaction is made. Its arguments Bundle exists
        // when the instance was built below with one.
        if (fragmentClass.isInstance(fragment) && fragment == existedFragment) {
            fragment.getArguments().putString("title", getTabTitle(tabId));
            onFragmentShown(fragment);
            return;
        }
        // After a login change the cache is empty, so the container's old fragment (for example a
        // WelcomeFragment) fails the check above and a new instance of the logged-in class is made
        // here.
        Fragment newFragment = this.fragments.get(fragmentClass.getName());
        if (newFragment == null) {
            Bundle arguments = new Bundle();
            // Only WelcomeFragment also receives a serializable logger in its arguments.
            if (fragmentClass == WelcomeFragment.class) {
                arguments.putSerializable("frogLogger", FrogLoggers.create("myClass"));
            }
            arguments.putString("title", getTabTitle(tabId));
            newFragment = Fragment.instantiate(this.activity, fragmentClass.getName(), arguments);
        }
        this.fragments.put(fragmentClass.getName(), newFragment);
        // replace swaps out whatever the container holds. commitAllowingStateLoss still commits
        // after the activity has saved its state, and such a commit can be lost if the activity is
        // later restored.
        FragmentTransaction transaction = this.fragmentManager.beginTransaction().replace(pageContainerId, newFragment, tag);
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
        }
        onFragmentShown(newFragment);
    }

    private void onFragmentShown(Fragment fragment) {
        CallbackHelper.invokeCallback(fragment);
    }

    private void setupTabs() {
        // Labels are set from the login state at construction. Both my-courses variants use the
        // same string, so the labels do not depend on that state.
        for (HomeTabType tabType : getTabTypes(UserHelper.isLoggedIn())) {
            setTabLabel(tabType.getTabContainerResId(), tabType.getTabStringResId());
        }
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public void onClick(View view) {
                // The blacklist result arrives through the callback and may open login. The rest
                // of the handler runs whatever that result is.
                UserHelper.checkBlackList(new Function1<Boolean, Unit>() {
                    public Unit invoke(Boolean isInBlackList) {
                        if (isInBlackList.booleanValue()) {
                            UserHelper.navigateToLogin(ApplicationHelper.getContext(), false, false, true);
                        }
                        return Unit.INSTANCE;
                    }
                });
                // Captured before any switch, so the onClose call at the end goes to the fragment
                // being left.
                Fragment currentFragment = HomeFragmentsManager.this.fragmentManager.findFragmentById(HomeFragmentsManager.this.toPageContainerId(HomeFragmentsManager.this.getCurrentTabId()));
                // Tapping the tab that is already active refreshes a Refreshable fragment and does
                // not switch or log.
                if ((view instanceof HomeTabView) && ((HomeTabView) view).getActive() && (currentFragment instanceof Refreshable)) {
                    ((Refreshable) currentFragment).refresh();
                    return;
                }
                int viewId = view.getId();
                if (viewId == R.id.tutor_tab_lessons) {
                    FrogLoggers.create("lesson").click("tabButton");
                } else if (viewId == R.id.tutor_tab_my_courses) {
                    FrogLoggers.create("myClass").click("tabButton");
                } else if (viewId == R.id.tutor_tab_user_center) {
                    FrogLogCompat.event("personal", "tabButton");
                    TutorNotificationChecker.refresh(false);
                }
                // A logged-out tap on My Courses opens login and records the pending flag, leaving
                // the current tab unchanged.
                if (viewId == R.id.tutor_tab_my_courses && !UserHelper.isLoggedIn()) {
                    HomeFragmentsManager.this.pendingMyCourseLogin = true;
                    UserHelper.openLogin((ActivityResultStarter) HomeFragmentsManager.this.activity, null);
                    return;
                }
                HomeFragmentsManager.this.clearPendingMyCourseLogin();
                // fromUser is true here, so the tab views can tell a user's tap from a switch made
                // in code.
                HomeFragmentsManager.this.showTabInternal(view.getId(), true);
                if (currentFragment instanceof OnCloseListener) {
                    ((OnCloseListener) currentFragment).onClose();
                }
            }
        };
        this.rootView.findViewById(R.id.tutor_tab_lessons).setOnClickListener(onClickListener);
        this.rootView.findViewById(R.id.tutor_tab_my_courses).setOnClickListener(onClickListener);
        this.rootView.findViewById(R.id.tutor_tab_user_center).setOnClickListener(onClickListener);
    }

    private void setTabLabel(int tabId, int labelId) {
        HomeTabView tab = (HomeTabView) this.rootView.findViewById(tabId);
        tab.setTabName(ResourceUtils.getString(labelId));
        tab.setVisibility(View.VISIBLE);
    }

    private void selectTab(int tabId, boolean fromUser) {
        HomeTabView oldTab = (HomeTabView) this.rootView.findViewById(this.currentTabId);
        HomeTabView newTab = (HomeTabView) this.rootView.findViewById(tabId);
        // The id is stored before the views are updated, so it changes even when findViewById
        // finds no tab view.
        this.currentTabId = tabId;
        if (!(oldTab == null || oldTab == newTab)) {
            oldTab.setActive(false, fromUser);
        }
        if (newTab != null) {
            // Reselecting the same tab activates it with fromUser false; a user flag is passed
            // only when the tab really changes.
            newTab.setActive(true, fromUser && !(oldTab == null || oldTab == newTab));
        }
    }

    private String getTabTitle(int tabId) {
        // Looks up titles with the live login state; an unmatched tab id gives an empty title.
        for (HomeTabType tabType : getTabTypes(UserHelper.isLoggedIn())) {
            if (tabId == tabType.getTabContainerResId()) {
                return ResourceUtils.getString(tabType.getTabStringResId());
            }
        }
        return "";
    }

    private int toTabId(HomeTab tab) {
        // MY_COURSE and USER_CENTER have their own tabs; every other value falls back to the
        // lessons tab.
        return tab == HomeTab.MY_COURSE ? R.id.tutor_tab_my_courses : tab == HomeTab.USER_CENTER ? R.id.tutor_tab_user_center : R.id.tutor_tab_lessons;
    }

    private int toPageContainerId(int tabId) {
        if (tabId == R.id.tutor_tab_lessons) {
            return R.id.tutor_lessons_page_container;
        }
        if (tabId == R.id.tutor_tab_my_courses) {
            return R.id.tutor_my_courses_page_container;
        }
        if (tabId == R.id.tutor_tab_user_center) {
            return R.id.tutor_user_center_page_container;
        }
        // Unknown tab ids fall back to the lessons container rather than failing.
        return R.id.tutor_lessons_page_container;
    }

    private enum HomeTabType {
        /**
         * The service-provided fragment classes are read once, when the enum is initialised, and
         * stay fixed after that.
         */
        COURSE(R.id.tutor_lessons_page_container, R.id.tutor_tab_lessons, R.string.tutor_courses,
                ServiceLocator.getCourseService().getHomeFragmentClass()),
        MY_PRODUCT(R.id.tutor_my_courses_page_container, R.id.tutor_tab_my_courses, R.string.tutor_my_courses,
                ServiceLocator.getMyCourseService().getHomeFragmentClass()),
        /**
         * Shares container, tab and label with MY_PRODUCT and differs only in the fragment class,
         * which is how login swaps the my-courses page.
         */
        MY_PRODUCT_WELCOME(R.id.tutor_my_courses_page_container, R.id.tutor_tab_my_courses, R.string.tutor_my_courses,
                WelcomeFragment.class),
        USER_CENTER(R.id.tutor_user_center_page_container, R.id.tutor_tab_user_center, R.string.tutor_user_center,
                UserCenterFragment.class);

        int pageContainerResId;
        int tabContainerResId;
        int tabStringResId;
        Class<? extends Fragment> fragmentClazz;

        HomeTabType(int pageContainerResId, int tabContainerResId, int tabStringResId,
                Class<? extends Fragment> fragmentClazz) {
            this.pageContainerResId = pageContainerResId;
            this.tabContainerResId = tabContainerResId;
            this.tabStringResId = tabStringResId;
            this.fragmentClazz = fragmentClazz;
        }

        public int getPageContainerResId() {
            return pageContainerResId;
        }

        public int getTabContainerResId() {
            return tabContainerResId;
        }

        public int getTabStringResId() {
            return tabStringResId;
        }

        public Class<? extends Fragment> getFragmentClazz() {
            return fragmentClazz;
        }
    }
}
