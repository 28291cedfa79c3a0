/*
 * Starts the home screen against the test backend and routes links through
 * Router.routeFromFragment from the first BaseFragment it finds. The main looper is idled after
 * each route so tab switches, toasts and started activities have happened before the checks. Other
 * tests cover the bundle a mini-program link carries and a push opened over the home screen, where
 * the test delivers the push intent through onNewIntent itself. The last covers a second home
 * screen that closes and leaves AppLinkRouter pointing at the first.
 */
package com.vallenix.tutor.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.mediator.infra.app.HomeTab;
import com.bramenia.tutor.activity.HomeActivity;
import com.bramenia.tutor.infra.activity.helper.FragmentContainerHelper;
import com.bramenia.tutor.infra.applink.AppLinkRouter;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.infra.router.UriHelper;
import com.bramenia.tutor.module.webview.jsinterface.bean.WechatMiniProgramBean;
import com.bramenia.tutor.module.userStart.login.LoginFragment;
import com.bramenia.tutor.push.PushPayloadHandler;
import com.bramenia.tutor.push.TutorPushReceiver;
import com.vallenix.android.solar.pushcommon.PushMessage;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.R;
import com.zensazo.tutor.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app's own routes (TutorAppBridge's modules) followed from the home screen, as a link or a page does. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class AppRoutesTest {
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    private static boolean route(HomeActivity home, String link) {
        // Any BaseFragment held by the home screen serves as the starting point; if there is none,
        // the helper throws AssertionError.
        BaseFragment from = home.getSupportFragmentManager().getFragments().stream()
                .filter(BaseFragment.class::isInstance).map(BaseFragment.class::cast)
                .findFirst().orElseThrow(AssertionError::new);
        // The result says whether a route handled the link; the third argument is passed as null.
        boolean handled = Router.routeFromFragment(from, Uri.parse(link), null);
        // Runs the main-looper work the route posted before the caller looks at tabs or toasts.
        ShadowLooper.idleMainLooper();
        return handled;
    }

    @Test
    public void aHomeTabLinkSwitchesTheHomeTabAndAnUnknownTabIsTheLessons() throws Exception {
        HomeActivity home = (HomeActivity) AppLauncher.run(RuntimeEnvironment.getApplication());
        assertTrue(route(home, HomeTabRouteHandler.getHomeTabUrl(HomeTab.USER_CENTER)));
        assertEquals(R.id.tutor_tab_user_center, home.getFragmentsManager().getCurrentTabId());
        // An unknown tab name still counts as handled and falls back to the lessons tab.
        assertTrue(route(home, "native://tutor/home/tab?tab_name=homework"));
        assertEquals(R.id.tutor_tab_lessons, home.getFragmentsManager().getCurrentTabId());
    }

    @Test
    public void aMiniProgramLinkWithoutIdOrWithoutWeChatOpensNothing() throws Exception {
        HomeActivity home = (HomeActivity) AppLauncher.run(RuntimeEnvironment.getApplication());
        // Without miniProgramId the route refuses the link with a toast and reports it as not
        // handled.
        assertFalse(route(home, "native://tutor/openWeChatMiniProgram?path=pages/index"));
        assertEquals("小程序 ID 错误", ShadowToast.getTextOfLatestToast());
        // With an id present, the link passes the id check and fails at the next one, which shows
        // a different toast.
        assertFalse(route(home, "native://tutor/openWeChatMiniProgram?miniProgramId=gh_1f6f42&type=test"));
        assertEquals("请下载微信并登录后再次尝试。", ShadowToast.getTextOfLatestToast());
        // Neither refused link started an activity.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aPagesMiniProgramPathReachesTheLinkWithItsOwnQuery() throws Throwable {
        WechatMiniProgramBean bean = GsonHelper.fromJson(
                "{\"miniProgramId\":\"gh_1f6f42\",\"path\":\"pages/lesson?id=7&from=tutor#top\"}",
                WechatMiniProgramBean.class);
        // The path's own query and fragment survive inside the path parameter instead of being
        // merged into the link's query.
        Bundle link = UriHelper.toBundle(bean.generateOpenUri());
        assertEquals("gh_1f6f42", link.getString("miniProgramId"));
        assertEquals("pages/lesson?id=7&from=tutor#top", link.getString("path"));
    }

    @Test
    public void aPushTappedOnTheHomeScreenOpensItsPageFromThatHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = (HomeActivity) AppLauncher.run(app);
        new TutorPushReceiver(new PushPayloadHandler()).onMessageOpened(app,
                new PushMessage("{\"pushId\":\"p1\",\"urls\":[\"native://tutor/user/account\"]}", "t", "d"));
        // onMessageOpened starts an activity for the push's link; the test takes that intent to
        // deliver it by hand.
        Intent push = shadowOf(app).getNextStartedActivity();
        // Android hands it to the home screen on top (no second home) only when the manifest makes it singleTop.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP,
                app.getPackageManager().getActivityInfo(push.getComponent(), 0).launchMode);
        // Robolectric does not deliver the intent to the running activity, so the test calls
        // onNewIntent the way Android does for a singleTop activity on top.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, push);
        ShadowLooper.idleMainLooper();
        // Signed out, the account page asks for the login first, from the home screen that stays.
        assertEquals(LoginFragment.class.getName(),
                FragmentContainerHelper.getFragmentName(shadowOf(home).getNextStartedActivity()));
        // Handling the push does not close the home screen.
        assertFalse(home.isFinishing());
    }

    @Test
    public void aSecondHomeScreenThatClosesLeavesLinksToTheFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HomeActivity home = (HomeActivity) AppLauncher.run(app);
        // A home screen started over other screens (not the task's root) hands its intent on and closes.
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class));
        // Marked as not the task root, the second home screen takes the path that hands its intent
        // on and closes.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.create().start().resume();
        assertTrue(second.get().isFinishing());
        // Finishes the lifecycle so whatever the second screen does on destroy has run before the
        // router context is checked.
        second.pause().stop().destroy();
        // Links still open from the first home screen.
        assertSame(home, AppLinkRouter.getRouterContext());
    }
}
