/*
 * Exercises CommonWebViewInterface as a page would, with Base64-encoded JSON calls carrying an
 * arguments array and a callback name. Page stands in for the web view: it records every script
 * loaded and runs posted work immediately. A handler registered per bean class runs only once the
 * main looper is idled. The answer goes back through loadUrl as a javascript: call with a Base64
 * argument. Calls with no handler, and calls whose argument cannot be read, produce no script.
 */
package com.bramenia.android.common.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.bramenia.android.common.webview.bean.SetTitleBean;
import com.bramenia.android.common.webview.bridge.BridgeHandler;
import com.bramenia.android.common.webview.bridge.BridgeWebView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

// Embedded web pages' JS bridge: a page's call (Base64 JSON with arguments and a callback name)
// reaches the handler that the screen registered for it, on the main thread, and the page's
// callback is answered.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonWebViewInterfaceTest {

    /** The page side: records the scripts sent to it. */
    static final class Page implements BridgeWebView {
        /**
         * Every loadUrl call lands here in order, so the size of this list is the number of
         * answers the page received.
         */
        final List<String> scripts = new ArrayList<>();

        @Override public void loadUrl(String url) { scripts.add(url); }
        /**
         * Runs the work inline and reports success. Any delay observed in the tests therefore
         * comes from the bridge's own main-thread hand-off, not from the page.
         */
        @Override public boolean post(Runnable runnable) { runnable.run(); return true; }
    }

    private static String call(String json) {
        // Base64.DEFAULT may insert line breaks in longer output, so the bridge must accept
        // wrapped input.
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    @Test
    public void aPagesCallReachesTheScreensHandlerAndItsCallbackIsAnswered() {
        Page page = new Page();
        CommonWebViewInterface bridge = new CommonWebViewInterface(page);
        List<String> titles = new ArrayList<>();
        // Handlers are keyed by bean class, and setTitle's argument is parsed into a SetTitleBean
        // before the handler receives it.
        bridge.set(SetTitleBean.class, (BridgeHandler) bean -> titles.add(((SetTitleBean) bean).getTitle()));

        bridge.setTitle(call("{\"arguments\":[{\"title\":\"课程详情\"}],\"callback\":\"onTitleSet\"}"));
        assertTrue("handlers run on the main thread, after the call returns", titles.isEmpty());
        // Drains the main looper, which is where the bridge posted the handler and the reply.
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("课程详情"), titles);
        assertEquals(1, page.scripts.size());
        String script = page.scripts.get(0);
        String prefix = "javascript:window.onTitleSet(\"";
        assertTrue(script, script.startsWith(prefix) && script.endsWith("\")"));
        // One line of JavaScript: a line break inside the string literal would break the call.
        String base64 = script.substring(prefix.length(), script.length() - 2);
        assertEquals(-1, base64.indexOf('\n'));
        // The callback receives an argument array whose single element is null, because the
        // handler produced no result value.
        assertEquals("[null]", new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8));
    }

    @Test
    public void aCallWithoutHandlerOrWithABadArgumentIsNotAnswered() {
        Page page = new Page();
        CommonWebViewInterface bridge = new CommonWebViewInterface(page);
        // No handler for toasts: the call is dropped.
        bridge.toast(call("{\"arguments\":[{\"text\":\"hi\"}],\"callback\":\"onToast\"}"));

        List<SetTitleBean> beans = new ArrayList<>();
        bridge.set(SetTitleBean.class, (BridgeHandler) bean -> beans.add((SetTitleBean) bean));
        // A title that is not a string: the handler gets no bean and the page no answer.
        bridge.setTitle(call("{\"arguments\":[{\"title\":{\"text\":\"x\"}}],\"callback\":\"onTitleSet\"}"));
        ShadowLooper.idleMainLooper();

        // The single recorded null shows that the handler was invoked once and that the failed
        // parse did not skip it.
        assertEquals(1, beans.size());
        assertNull(beans.get(0));
        assertTrue(page.scripts.isEmpty());
    }
}
