/*
 * Builds the link the experiment page expects by nesting JSON three deep. The web app box is a
 * JSON string inside the payload, the payload is a string inside the entry, and the entry is
 * Base64-encoded and URL-encoded into the params query. The page then downloads the bundle from
 * the test backend, unzips it and loads its index page from a local file.
 */
package com.vallenix.tutor.exp.webview;

import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.util.Base64;
import android.view.ViewGroup;

import com.google.gson.JsonPrimitive;
import com.vallenix.tutor.exp.webview.exercise.ExerciseWebFragment;
import com.vallenix.tutor.live.browser.WebBrowser;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The experiment page: its link names a web app, which the page downloads from the stand-in, unzips and shows. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class ExercisePageTest {
    private static String backend;

    @BeforeClass
    public static void backend() throws Exception {
        // The trailing slash is removed so that the host and the download path, which starts with
        // a slash, do not form a double slash.
        backend = com.zensazo.tutor.backend.TutorBackend.startAndPointApp().replaceAll("/$", "");
    }

    @Test
    public void aWebAppBoxEntryShowsItsWebApp() throws Exception {
        String box = "{\"webAppInstanceId\":1,\"webAppId\":62,\"webAppVersion\":1,\"webAppBundles\":[{\"id\":1,"
                + "\"resourceId\":\"webapp-sheet\",\"downloadPath\":\"/webapp-sheet.zip\",\"sizeInByte\":0,\"downloadHosts\":[\""
                + backend + "\"],\"version\":1,\"patchExisted\":false,\"md5\":\"\"}],\"loadUrl\":\"webapp-sheet/index.html\","
                + "\"pageIndex\":0,\"loadType\":0,\"loadInJsb\":false}";
        // new JsonPrimitive(box) prints the box as a quoted, escaped JSON string, so the payload
        // holds it as a string and not as an object.
        String payload = "{\"webAppBox\":" + new JsonPrimitive(box) + ",\"title\":\"Sheet\",\"extra\":\"\"}";
        String entry = "{\"type\":\"WebAppBox\",\"payload\":" + new JsonPrimitive(payload) + "}";
        // NO_WRAP keeps the Base64 on one line, and Uri.encode escapes its +, / and = characters
        // for the query.
        String params = Base64.encodeToString(entry.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        ExerciseWebFragment page = AppLauncher.open("tutor/v2/protowebview?params=" + Uri.encode(params), ExerciseWebFragment.class);
        // The page's web browser, under its loading and error views, loads the web app's index page,
        // unzipped from the stand-in's zip.
        ViewGroup content = (ViewGroup) page.requireView().findViewById(R.id.exerciseLoading).getParent();
        // Waits until the first child of that parent is a WebBrowser and a URL has been loaded
        // into it.
        TestApp.waitFor(() -> content.getChildAt(0) instanceof WebBrowser && ((WebBrowser) content.getChildAt(0)).getUrl() != null);
        String url = ((WebBrowser) content.getChildAt(0)).getUrl();
        // The URL doubles as the failure message; its path part must name a file that exists on
        // disk.
        assertTrue(url, url.startsWith("file://") && url.contains("/webapp-sheet/index.html?")
                && new File(Uri.parse(url).getPath()).isFile());
    }
}
