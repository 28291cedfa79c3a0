/*
 * Drives the customer-service chat screen end to end. It signs in, opens the chat route with the
 * pre-sales flag, types a padded message and taps send, then checks the cleared input, the toast
 * and the single list row. It then finishes the host activity and opens the chat again without the
 * flag, checking that the failed row is still there. This shows the conversation outlives the
 * screen that showed it.
 */
package com.bramenia.tutor.module.customerservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bramenia.tutor.infra.navigation.TitleNavigation;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.R;
import com.zensazo.tutor.ShadowMMKV;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// Chat and customer service: the link opens the pre-sales chat; a typed message is sent through the
// customer-service SDK's stand-in, which has no connection, so it stays in the list marked as failed,
// also when the chat is opened again.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CustomerServiceChatTest {
    /**
     * Runs once before any test, so every test in the class shares one started backend.
     */
    @BeforeClass
    public static void backend() throws Exception {
        com.zensazo.tutor.backend.TutorBackend.startAndPointApp();
    }

    @Test
    public void aSentMessageIsListedAndMarkedFailedWhileTheServiceIsNotConnected() throws Exception {
        // Signing in comes first because the chat is opened as a signed-in user.
        AppLauncher.signIn();
        View page = AppLauncher.open("tutor/user/message/customerService?isPreSaleMode=true",
                CustomerServiceFragment.class).requireView();
        // The title here follows from isPreSaleMode=true in the route.
        assertEquals("售前咨询", ((TitleNavigation) page.findViewById(R.id.titleBar)).getTitle().toString());
        ListView list = page.findViewById(R.id.cs_message_list);
        // The conversation starts empty, so the one row checked after sending can only be the
        // typed message.
        assertEquals(0, list.getAdapter().getCount());

        EditText input = page.findViewById(R.id.cs_input);
        // The leading two spaces and the trailing one are padding; the row checked below holds the
        // text without them.
        input.setText("  请问课程可以退款吗？ ");
        page.findViewById(R.id.cs_send).performClick();
        // Runs the queued main-thread work, so the failed send, the toast and the list update all
        // land before the checks.
        ShadowLooper.idleMainLooper();

        assertEquals("", input.getText().toString());
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        // One row only: the failed message is listed once, not once per attempt.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        TextView sent = row.findViewById(R.id.cs_row_sent);
        assertTrue(sent.isShown());
        assertEquals("请问课程可以退款吗？", sent.getText().toString());
        // Only the sent half of the row shows, since the message is the user's own and nothing
        // came back.
        assertFalse(row.findViewById(R.id.cs_row_received).isShown());
        assertTrue(row.findViewById(R.id.cs_row_failed).isShown());

        // Leaving and coming back: the conversation still holds the failed message.
        ((android.app.Activity) page.getContext()).finish();
        // Lets the finish go through before the chat is opened a second time.
        ShadowLooper.idleMainLooper();
        // Opened again without isPreSaleMode, the screen still finds the same conversation.
        list = AppLauncher.open("tutor/user/message/customerService", CustomerServiceFragment.class)
                .requireView().findViewById(R.id.cs_message_list);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getChildAt(0).findViewById(R.id.cs_row_failed).isShown());
    }
}
