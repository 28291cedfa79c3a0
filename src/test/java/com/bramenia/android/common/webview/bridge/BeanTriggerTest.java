/*
 * Checks that a bean parsed from a page's call can answer the page through the trigger name it
 * carried. LoginBean is built with Gson exactly as the bridge would read it. Page records every
 * script and runs posted work at once, so answers appear synchronously. decodedArgument checks the
 * javascript: call's shape and returns the JSON argument array it carried.
 */
package com.bramenia.android.common.webview.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Base64;

import com.bramenia.android.common.webview.bean.LoginBean;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// JS bridge: a bean read from the page's call answers the page through the trigger it named.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeanTriggerTest {

    /** The page side: records the scripts the bean sends, running posted work at once. */
    static final class Page implements BridgeWebView {
        final List<String> scripts = new ArrayList<>();

        @Override public void loadUrl(String url) { scripts.add(url); }
        @Override public boolean post(Runnable runnable) { runnable.run(); return true; }
    }

    /**
     * Asserts that the script calls window.<trigger> with one quoted Base64 string, contains no
     * line break (which would split the JavaScript string literal), and decodes that string as
     * UTF-8.
     */
    private static String decodedArgument(String script, String trigger) {
        String prefix = "javascript:window." + trigger + "(\"";
        assertTrue(script, script.startsWith(prefix) && script.endsWith("\")"));
        String base64 = script.substring(prefix.length(), script.length() - 2);
        assertFalse(base64.contains("\n"));
        return new String(Base64.decode(base64, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    @Test
    public void theLoginResultGoesBackToThePagesTrigger() {
        LoginBean bean = new Gson().fromJson("{\"redirect\":\"/home\",\"trigger\":\"onLogin\"}", LoginBean.class);
        Page page = new Page();

        // A single code is sent as a one-element array; ERROR_LOGIN_CANCEL encodes as 801.
        assertTrue(bean.trigger(page, LoginBean.ERROR_LOGIN_CANCEL));
        // Extra arguments follow the code in order, and a map is serialised as a JSON object
        // inside the array.
        assertTrue(bean.trigger(page, 0, Collections.singletonMap("token", "t1"), "x"));

        assertEquals("[801]", decodedArgument(page.scripts.get(0), "onLogin"));
        assertEquals("[0,{\"token\":\"t1\"},\"x\"]", decodedArgument(page.scripts.get(1), "onLogin"));
    }

    @Test
    public void aBeanWithoutTriggerSendsNothing() {
        // A trigger of only whitespace counts as no trigger at all.
        LoginBean bean = new Gson().fromJson("{\"redirect\":\"/home\",\"trigger\":\" \"}", LoginBean.class);
        Page page = new Page();

        // trigger returns false when it has nothing to call, and the page receives no script.
        assertFalse(bean.trigger(page, 0));
        assertTrue(page.scripts.isEmpty());
    }
}
