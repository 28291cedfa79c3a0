/*
 * Runs two timeline tests through the app's real screens. The first publishes a moment whose text
 * begins with a page address, opens the timeline and taps the text's first letter, then checks
 * that the browser page opened on that address. The second fails the first news load, waits for
 * the message list's error state and taps it to load again. stateFooter and moment search a
 * ListView for the state footer row and for the first moment card. The backend starts once per
 * class, and each test resets it and signs in.
 */
package com.bramenia.tutor.module.moment.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.zensazo.tutor.R;
import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.module.moment.api.MomentApiImpl;
import com.bramenia.tutor.module.moment.aspect.MessageListFragment;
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
        // The link is built on the app's API base URL, read from a system property, so it points
        // at the host the app talks to.
        String page = System.getProperty("tutor.api.baseUrl") + "/help/faq.html";
        AtomicReference<Moment> published = new AtomicReference<>();
        // The link comes first and the other text after it, so the link covers the first letter,
        // which the tap below hits.
        new MomentApiImpl(ApiLogger.getInstance()).publishMoment(page + " 是课堂笔记",
                Collections.emptyList(), new DataHandler<>(published::set, e -> true, Moment.class));
        // Waits for the publish so the timeline's first load already includes the moment.
        TestApp.waitFor(() -> published.get() != null);

        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.tutor_tab_user_center).performClick();
        home.findViewById(R.id.teacherMomentItemView).performClick();
        TimelineFragment timeline = AppLauncher.startedPage(home, ReusingActivity.class, TimelineFragment.class);
        ListView list = timeline.requireView().findViewById(R.id.momentTimelineListView);
        // Cards appear only once the timeline's load returns, so the test waits until one is laid
        // out.
        TestApp.waitFor(() -> moment(list) != null);
        TextView text = moment(list).findViewById(R.id.contentView);

        // A tap on the link, the text's first letter.
        float x = text.getTotalPaddingLeft() + 1;
        float y = text.getTotalPaddingTop() + 1;
        // Both events share one down time, with the up 50 ms later, so the text gets a short tap
        // at the same point.
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        CommonBrowserFragment browser = AppLauncher.startedPage(timeline.requireActivity(), ReusingActivity.class,
                CommonBrowserFragment.class);
        // The browser receives the address in its arguments under "url", and only the page's file
        // name is checked.
        String url = browser.requireArguments().getString("url");
        assertTrue(url, url.contains("faq.html"));
    }

    @Test
    public void theMessagesThatFailedToLoadComeWhenTheErrorIsTapped() throws Exception {
        TutorBackend.reset();
        AppLauncher.signIn();
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        home.findViewById(R.id.tutor_tab_user_center).performClick();
        home.findViewById(R.id.teacherMomentItemView).performClick();
        TimelineFragment timeline = AppLauncher.startedPage(home, ReusingActivity.class, TimelineFragment.class);

        // All messages, as the timeline's menu opens them; the first load fails.
        TutorBackend.failNextCall("/tutor-timeline/android/archive-news");
        // Launched with arguments from createArguments(true) and request code 101.
        timeline.launch(MessageListFragment.class, MessageListFragment.Companion.createArguments(true), 101);
        MessageListFragment messages = AppLauncher.startedPage(timeline.requireActivity(), ReusingActivity.class,
                MessageListFragment.class);
        ListView list = messages.requireView().findViewById(R.id.momentNewsListView);
        // The footer row is found once. Its ViewAnimator shows child 2 for the error state.
        View state = stateFooter(list);
        TestApp.waitFor(() -> ((ViewAnimator) state.findViewById(R.id.stateRoot)).getDisplayedChild() == 2);

        // Tapping the error view loads the messages again.
        state.findViewById(R.id.errorRoot).performClick();
        TestApp.waitFor(() -> messages.adapter.getCount() > 0);
        // Seed moment 9001's news: the teacher's comment and the praises.
        assertEquals(2, messages.adapter.getCount());
    }

    /** The list's state footer: loading, empty or error (its third view). */
    private static View stateFooter(ListView list) {
        // Searches from the last row backwards. Rows come from the adapter rather than from the
        // list's children, so the footer is found even when it is not laid out.
        Adapter rows = list.getAdapter();
        for (int i = rows.getCount() - 1; i >= 0; i--) {
            View row = rows.getView(i, null, list);
            if (row.findViewById(R.id.stateRoot) != null) {
                return row;
            }
        }
        // If no row holds stateRoot, the test fails here.
        throw new AssertionError("no state footer");
    }

    /** The list's first moment card. */
    private static MomentItemView moment(ListView list) {
        // Only laid-out children are searched, so null means no card is shown yet, which is what
        // the waitFor above polls on.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof MomentItemView) {
                return (MomentItemView) list.getChildAt(i);
            }
        }
        return null;
    }
}
