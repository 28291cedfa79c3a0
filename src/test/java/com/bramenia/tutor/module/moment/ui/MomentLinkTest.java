package com.bramenia.tutor.module.moment.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.zensazo.tutor.R;
import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.module.moment.api.MomentApiImpl;
import com.bramenia.tutor.module.moment.model.Moment;
import com.bramenia.tutor.module.moment.timeline.TimelineFragment;
import com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Moments: a link in a moment's text, tapped on the timeline, opens the browser on its page.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class MomentLinkTest {

    @BeforeClass
    public static void backend() throws Exception {
        TutorBackend.startAndPointApp();
    }

    @Test
    public void aLinkInAMomentOpensTheBrowser() throws Exception {
        TutorBackend.reset();
        AppLauncher.signIn();
        String page = System.getProperty("tutor.api.baseUrl") + "/help/faq.html";
        AtomicReference<Moment> published = new AtomicReference<>();
        new MomentApiImpl(ApiLogger.getInstance()).publishMoment(page + " 是课堂笔记",
                Collections.emptyList(), new DataHandler<>(published::set, e -> true, Moment.class));
        TestApp.waitFor(() -> published.get() != null);

        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.tutor_tab_user_center).performClick();
        home.findViewById(R.id.teacherMomentItemView).performClick();
        TimelineFragment timeline = AppLauncher.startedPage(home, ReusingActivity.class, TimelineFragment.class);
        ListView list = timeline.requireView().findViewById(R.id.momentTimelineListView);
        TestApp.waitFor(() -> moment(list) != null);
        TextView text = moment(list).findViewById(R.id.contentView);

        // A tap on the link, the text's first letter.
        float x = text.getTotalPaddingLeft() + 1;
        float y = text.getTotalPaddingTop() + 1;
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        CommonBrowserFragment browser = AppLauncher.startedPage(timeline.requireActivity(), ReusingActivity.class,
                CommonBrowserFragment.class);
        String url = browser.requireArguments().getString("url");
        assertTrue(url, url.contains("faq.html"));
    }

    /** The list's first moment card. */
    private static MomentItemView moment(ListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof MomentItemView) {
                return (MomentItemView) list.getChildAt(i);
            }
        }
        return null;
    }
}
