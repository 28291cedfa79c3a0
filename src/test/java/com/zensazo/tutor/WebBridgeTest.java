/*
 * Robolectric tests of the embedded browser and its JS bridge. Most tests open the browser through
 * AppLauncher.open on the backend's FAQ page, find its WebView with findWebView, then call the
 * bridge registered under "WebView" or the WebView's client callbacks directly, as a page or the
 * WebView would. After each call they idle the main looper or poll with TestApp.waitFor, then
 * check the shadow's last loaded URL or which views are shown. Bridge answers come back as a
 * javascript: URL that carries a Base64 JSON array for the page's named callback.
 */
package com.zensazo.tutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;

import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.infra.storage.cache.TutorCacheHelper;
import com.bramenia.tutor.infra.share.ui.SharePlatformItemView;
import com.bramenia.tutor.module.embeddedweb.EmbeddedWebView;
import com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment;
import com.bramenia.tutor.module.webview.jsinterface.WebViewInterface;
import com.bramenia.tutor.module.webview.jsinterface.bean.RequestBean;
import com.google.gson.Gson;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Embedded web pages: a link opens the browser, and the page's call through its JS bridge is answered. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class WebBridgeTest {
    /**
     * Runs once before any test in the class; every test builds its page URL from the
     * tutor.api.baseUrl system property.
     */
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void aLinkedPagesCallThroughItsBridgeIsAnsweredAndHidesTheShareButton() throws Exception {
        String page = System.getProperty("tutor.api.baseUrl") + "/help/faq.html";
        CommonBrowserFragment browser = AppLauncher.open("tutor/webview?url=" + Uri.encode(page), CommonBrowserFragment.class);
        WebView webView = findWebView(browser.getView());
        View shareButton = browser.getView().findViewById(R.id.rightImage);
        assertTrue(shareButton.isShown());
        // The page calls window.WebView.setShareButton with its Base64 JSON call: no share button.
        WebViewInterface bridge = (WebViewInterface) shadowOf(webView).getJavascriptInterface("WebView");
        // The bridge takes a Base64 string of JSON holding the call's arguments and the name of
        // the page function that gets the answer; NO_WRAP keeps the encoding free of line breaks.
        String call = "{\"arguments\":[{\"hidden\":true}],\"callback\":\"onShareButton\"}";
        bridge.setShareButton(Base64.encodeToString(call.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        // Idling runs any work the call queued on the main looper, so the assertions below see its
        // result.
        ShadowLooper.idleMainLooper();

        String script = shadowOf(webView).getLastLoadedUrl();
        String prefix = "javascript:if(window[\"onShareButton\"]){window[\"onShareButton\"](\"";
        assertTrue(script, script.startsWith(prefix));
        // Strips the prefix and the last three characters, the closing quote, parenthesis and
        // brace, leaving only the Base64 payload.
        String answer = script.substring(prefix.length(), script.length() - 3);
        // The decoded answer is the JSON array [0,{}].
        assertEquals("[0,{}]", new String(Base64.decode(answer, Base64.DEFAULT), StandardCharsets.UTF_8));
        assertFalse(shareButton.isShown());
    }

    @Test
    public void aPagesOldOpenSchemaCallForHomeStartsTheHomeScreen() throws Exception {
        String page = System.getProperty("tutor.api.baseUrl") + "/help/faq.html";
        CommonBrowserFragment browser = AppLauncher.open("tutor/webview?url=" + Uri.encode(page), CommonBrowserFragment.class);
        WebViewInterface bridge = (WebViewInterface) shadowOf(findWebView(browser.getView())).getJavascriptInterface("WebView");
        // This call names no callback, so only the activity it starts is checked.
        String call = "{\"arguments\":[{\"schema\":\"tutor://home\"}]}";
        bridge.openSchema(Base64.encodeToString(call.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        ShadowLooper.idleMainLooper();

        assertEquals(com.bramenia.tutor.activity.HomeActivity.class.getName(),
                shadowOf(browser.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPagesShareThatQqFailsIsAnsweredToThePageAsFailed() throws Exception {
        String page = System.getProperty("tutor.api.baseUrl") + "/help/faq.html";
        CommonBrowserFragment browser = AppLauncher.open("tutor/webview?url=" + Uri.encode(page), CommonBrowserFragment.class);
        // Registering a package named com.tencent.mobileqq with the shadow package manager makes
        // QQ appear installed on the device.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(browser.getActivity().getPackageManager()).installPackage(qq);
        WebView webView = findWebView(browser.getView());
        WebViewInterface bridge = (WebViewInterface) shadowOf(webView).getJavascriptInterface("WebView");
        // The page opens the share window on its lesson's share info; the student picks QQ, whose
        // SDK stand-in fails the share.
        String call = "{\"arguments\":[{\"shareInfoUrl\":\"/tutor-share/android/lessons/5001/share-info\",\"trigger\":\"onShared\"}]}";
        bridge.setShareWindow2(Base64.encodeToString(call.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        ShadowLooper.idleMainLooper();
        PopupWindow panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The panel's content view holds the platform row as its first child; every child of that
        // row is cast to SharePlatformItemView, so any other kind of child would throw.
        ViewGroup platforms = (ViewGroup) ((ViewGroup) panel.getContentView()).getChildAt(0);
        for (int i = 0; i < platforms.getChildCount(); i++) {
            SharePlatformItemView item = (SharePlatformItemView) platforms.getChildAt(i);
            if (item.getSharePlatform() == SharePlatform.QQ) {
                item.findViewById(R.id.shareRootView).performClick();
            }
        }

        String prefix = "javascript:if(window[\"onShared\"]){window[\"onShared\"](\"";
        // The share answer arrives later than the click, so the test polls; String.valueOf turns a
        // null last URL into "null" instead of throwing.
        TestApp.waitFor(() -> String.valueOf(shadowOf(webView).getLastLoadedUrl()).startsWith(prefix));
        String script = shadowOf(webView).getLastLoadedUrl();
        String answer = script.substring(prefix.length(), script.length() - 3);
        // The page's onShared function receives the array ["2",""] for the failed share.
        assertEquals("[\"2\",\"\"]", new String(Base64.decode(answer, Base64.DEFAULT), StandardCharsets.UTF_8));
    }

    @Test
    public void aPageThatFailsToLoadShowsTheNetworkErrorView() throws Exception {
        String page = System.getProperty("tutor.api.baseUrl") + "/help/faq.html";
        CommonBrowserFragment browser = AppLauncher.open("tutor/webview?url=" + Uri.encode(page), CommonBrowserFragment.class);
        WebView webView = findWebView(browser.getView());
        View errorView = browser.getView().findViewById(R.id.tutor_network_error);
        assertFalse(errorView.isShown());
        // The WebView reports that the page's host could not be reached.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", page);
        ShadowLooper.idleMainLooper();

        assertTrue(errorView.isShown());
        assertFalse(webView.isShown());
    }

    @Test
    public void aZippedPagesRequestReadsItsPacksFilesAndNoOtherLocalFile() throws Exception {
        // Writes the same "{}" content twice: once inside the zip-cache directory under a pack
        // folder, and once in the app's files directory, outside that cache.
        File own = new File(TutorCacheHelper.createCacheDir("zip-cache"), "pack-1/data.json");
        File other = new File(RuntimeEnvironment.getApplication().getFilesDir(), "data.json");
        for (File file : new File[]{own, other}) {
            // Parent folders are created first, since Files.write does not create them.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), "{}".getBytes(StandardCharsets.UTF_8));
        }
        // The page's script asks for a file by its file URL; the answer's message is null on success.
        assertNull(requestError("file://" + own.getPath()));
        // The outside file exists, yet the request's error message names FileNotFoundException.
        assertTrue(String.valueOf(requestError("file://" + other.getPath())).contains("FileNotFoundException"));
    }

    @Test
    public void anEmbeddedPageTellsItsListenerItFinishedWhenItFinishesNotWhenItStarts() throws Exception {
        String page = System.getProperty("tutor.api.baseUrl") + "/help/faq.html";
        CommonBrowserFragment browser = AppLauncher.open("tutor/webview?url=" + Uri.encode(page), CommonBrowserFragment.class);
        List<String> finished = new ArrayList<>();
        // A separate EmbeddedWebView is set up with the browser fragment as its host; its listener
        // records each finished URL.
        EmbeddedWebView embedded = new EmbeddedWebView(browser.requireContext());
        embedded.setup(browser, new EmbeddedWebView.LoadListener() {
            @Override public void onProgressChanged(int progress) {}
            @Override public void onPageFinished(String url) { finished.add(url); }
            @Override public void onReceivedError(String url, String type, String description) {}
        });
        WebView webView = findWebView(embedded);
        WebViewClient client = shadowOf(webView).getWebViewClient();

        client.onPageStarted(webView, page, null);
        // Starting the page must not be reported as finished, so the list is still empty here.
        assertEquals(new ArrayList<String>(), finished);
        client.onPageFinished(webView, page);
        // Finishing it reports exactly the one URL.
        assertEquals(Collections.singletonList(page), finished);
    }

    /**
     * Builds a RequestBean from JSON that holds only the url and runs its request. The callback's
     * message is returned: null on success, text otherwise. The value is read right after
     * handleRequest returns, so an answer that has not come in by then is reported as "no answer".
     */
    private static String requestError(String url) {
        RequestBean bean = new Gson().fromJson("{\"url\":\"" + url + "\"}", RequestBean.class);
        AtomicReference<String> error = new AtomicReference<>("no answer");
        bean.handleRequest((message, result) -> error.set(message));
        return error.get();
    }

    /**
     * Depth-first search that returns the first WebView in child order, or null if the tree holds
     * none.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
