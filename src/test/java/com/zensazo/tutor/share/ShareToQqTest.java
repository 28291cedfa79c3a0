/*
 * Shares one lesson link to QQ along two paths. One is an agent that ShareBuilder builds from the
 * activity and a platform; the other is a web page's doShare call that ShareBeanHelper runs for a
 * page fragment and a BrowserView. Before each test, start() sets the share SDKs' config, builds a
 * resumed plain Activity and registers a ShareCallback that appends each report it gets to
 * outcomes, so a test can assert the exact reports and their order. Each test decides through the
 * shadow package manager whether QQ is installed.
 */
package com.zensazo.tutor.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageInfo;
import android.util.Base64;

import androidx.fragment.app.FragmentActivity;

import com.bramenia.android.common.webview.bean.DoShareBean;
import com.bramenia.android.common.webview.util.GsonProvider;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.share.ShareHelper;
import com.bramenia.tutor.module.webview.base.browser.BrowserView;
import com.bramenia.tutor.module.webview.share.ShareBeanHelper;
import com.zensazo.tutor.ShareCallback;
import com.zensazo.tutor.ShareCallbacks;
import com.zensazo.tutor.ShareManager;
import com.zensazo.tutor.TestApp;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// Share: a link shared to QQ through the agent that ShareBuilder picks for the platform; the QQ
// SDK stand-in fails every share, and without QQ on the phone nothing is sent.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareToQqTest {

    /**
     * A new list for each test, since JUnit 4 creates a new instance of the class for every test
     * method.
     */
    private final List<String> outcomes = new ArrayList<>();
    private Activity activity;

    @Before
    public void start() {
        // As the app's start does: the share SDKs' app ids.
        ShareManager.create(ShareHelper.createAppConfig());
        // setup() takes the activity through create, start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareCallbacks.setCallback(new ShareCallback() {
            @Override public void onProgress() { outcomes.add("progress"); }
            @Override public void onSuccess() { outcomes.add("success"); }
            @Override public void onCancel() { outcomes.add("cancel"); }
            @Override public void onFailure() { outcomes.add("failure"); }
        });
    }

    private static ShareSdk.ShareCallback lesson() {
        ShareSdk.ShareCallback content = new ShareSdk.ShareCallback();
        content.title = "初一数学寒假班";
        content.summary = "10 讲带你学好方程";
        content.targetUrl = "https://example.com/lesson/3001";
        content.imageUrl = "https://example.com/lesson/3001.png";
        return content;
    }

    /**
     * The params name the platform only; the agent uses the activity built in start().
     */
    private ShareAgent agentFor(SharePlatformType platform) {
        ShareParams params = new ShareParams();
        params.setPlatform(platform);
        return ShareBuilder.create().withActivity(activity).withConfig(params).build();
    }

    @Test
    public void aLinkSharedToQqIsHandedToTheSdkWhichReportsItsFailure() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);

        // With QQ installed, share accepts the content and returns true.
        assertTrue(agentFor(SharePlatformType.qq).share(lesson(), null));

        // The stand-in SDK fails the share; the failure is the share's one final outcome.
        assertEquals(List.of("failure"), outcomes);
    }

    @Test
    public void withoutQqNothingIsSharedAndTheUserIsTold() {
        // QQ is not installed in this test, so share returns false and the callback gets no
        // report.
        assertFalse(agentFor(SharePlatformType.qq).share(lesson(), null));

        assertEquals(activity.getString(com.zensazo.tutor.R.string.tutor_qq_not_installed), ShadowToast.getTextOfLatestToast());
        assertTrue(outcomes.isEmpty());
        assertFalse("a platform without a share of its own shares nothing",
                agentFor(SharePlatformType.other).share(lesson(), null));
    }

    /** The host's page: a fragment of the app's base, as the web pages are. */
    public static class Page extends BaseFragment {
        /**
         * Only the layout id is overridden, with a platform list-item layout, so the page needs no
         * layout of its own.
         */
        @Override protected int getLayoutId() { return android.R.layout.simple_list_item_1; }
    }

    @Test
    public void aPagesShareToQqReachesQqAndThePageHearsTheFailure() {
        TestApp.start();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        shadowOf(host.getPackageManager()).installPackage(qq);
        Page page = new Page();
        // commitNow runs the transaction synchronously, so the page is attached before
        // ShareBeanHelper gets it.
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        BrowserView browser = new BrowserView(host);
        // The BrowserView becomes the activity's content, and its shadow records the URLs loaded
        // into it.
        host.setContentView(browser);
        // The page's doShare call, as the bridge parses it: the platform, the share info and the
        // page function that hears the result.
        DoShareBean bean = GsonProvider.getGson().fromJson("{\"type\":\"qq\",\"shareInfoJson\":{\"title\":\"初一数学寒假班\","
                + "\"description\":\"10 讲带你学好方程\",\"jumpUrl\":\"https://example.com/lesson/3001\"},\"trigger\":\"onShared\"}", DoShareBean.class);

        new ShareBeanHelper(page, browser).doShare(bean);
        ShadowLooper.idleMainLooper();

        // The stand-in QQ SDK fails the share: the page hears DoShareBean's failure code.
        String answer = Base64.encodeToString("[2200]".getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).replace("\n", "");
        // Unlike the bridge answers in WebBridgeTest, this one calls window.onShared directly,
        // with no check that it exists.
        assertEquals("javascript:window.onShared(\"" + answer + "\")", shadowOf(browser).getLastLoadedUrl());
    }
}
