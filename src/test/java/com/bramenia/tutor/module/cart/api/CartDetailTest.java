/*
 * Drives the cart through the app's own screens against a test backend started once for the class.
 * Each test resets the backend and signs in, then puts lessons in the cart from their overview
 * pages opened by route. It follows the clicks a student would make to the cart, its calendar or
 * the purchase-options popup. Pages are reached through AppLauncher.startedPage. Each step waits
 * for the view state that marks the backend's answer before asserting, since the loads run
 * asynchronously.
 */
package com.bramenia.tutor.module.cart.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.module.cart.CartAspect;
import com.bramenia.tutor.module.cart.CartCalendarFragment;
import com.bramenia.tutor.module.cart.R;
import com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewFragment;
import com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

// Cart: two lessons put in the cart from their overviews are listed, ticked, on the cart page that
// the courses tab's cart button opens; unticking one keeps it listed and takes its price off the
// total (the cart detail lists the student's cart, priced over the selected variants).
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CartDetailTest {

    /**
     * Started once per class; each test calls TutorBackend.reset itself so one test's cart does
     * not carry into the next.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TutorBackend.startAndPointApp();
    }

    /** Puts the lesson in the cart with its overview's "add to cart" (disabled once it is in). */
    private static void addFromOverview(int lessonId) throws Exception {
        // Opens the lesson overview by its route, with the lesson id in the query.
        Activity screen = AppLauncher.open("tutor/lesson/detail?lessonId=" + lessonId, LessonOverviewFragment.class)
                .requireActivity();
        View add = screen.findViewById(com.bramenia.tutor.module.lessonoverview.R.id.tutor_add_to_cart);
        // The wait makes sure the button is on screen before it is clicked.
        TestApp.waitFor(add::isShown);
        add.performClick();
        // The button turning disabled is the sign that the lesson is now in the cart.
        TestApp.waitFor(() -> !add.isEnabled());
    }

    /** Signs in, puts two lessons in the cart from their overviews and opens the cart from the courses tab. */
    private static CartAspect cartOfTwoLessons() throws Exception {
        // Resetting first keeps the cart at exactly these two lessons.
        TutorBackend.reset();
        AppLauncher.signIn();
        addFromOverview(5002);
        addFromOverview(5005);
        // The home screen is opened after both adds, so its cart button leads to a cart that
        // already holds the two lessons.
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        home.findViewById(com.zensazo.tutor.R.id.channelsCart).performClick();
        CartAspect cart = AppLauncher.startedPage(home, ReusingActivity.class, CartAspect.class);
        TextView total = cart.requireView().findViewById(R.id.cartTotalPrice);
        // A non-empty total is taken as the sign that the cart has loaded.
        TestApp.waitFor(() -> total.getText().length() > 0);
        return cart;
    }

    @Test
    public void theCartPageListsTheCartAndUntickingKeepsTheLessonAndDropsTheTotal() throws Exception {
        CartAspect cart = cartOfTwoLessons();
        RecyclerView list = cart.requireView().findViewById(R.id.cartList);
        TextView total = cart.requireView().findViewById(R.id.cartTotalPrice);
        // The English lesson is the first laid-out row and the math lesson the second, both
        // ticked, for a total of 248.00.
        assertEquals("初一英语阅读专题课", ((TextView) list.getChildAt(0).findViewById(R.id.cartLessonName)).getText().toString());
        assertEquals("初二数学几何专题", ((TextView) list.getChildAt(1).findViewById(R.id.cartLessonName)).getText().toString());
        assertEquals(cart.getString(R.string.tutor_cart_total_price, "248.00"), total.getText().toString());

        // Unticking the first lesson drops the total from 248.00 to 149.00, so that lesson counts
        // 99.00.
        list.getChildAt(0).findViewById(R.id.cartLessonCheck).performClick();
        TestApp.waitFor(() -> total.getText().toString().contains("149.00"));
        assertEquals(cart.getString(R.string.tutor_cart_total_price, "149.00"), total.getText().toString());
        // The unticked lesson stays at the top of the list; only its checkbox and the total
        // change.
        assertEquals("初一英语阅读专题课", ((TextView) list.getChildAt(0).findViewById(R.id.cartLessonName)).getText().toString());
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.cartLessonCheck)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.cartLessonCheck)).isChecked());
    }

    // The calendar button shows the ticked lessons' classes from this week on (the backend's
    // collision calendar): the status counts the days where two classes overlap, and the first such
    // day's classes are listed.
    @Test
    public void theCartsCalendarShowsTheTickedLessonsClassesAndTheDayTheyOverlap() throws Exception {
        CartAspect cart = cartOfTwoLessons();
        // The calendar is opened from the cart while both lessons are still ticked.
        cart.requireView().findViewById(R.id.cartCalendar).performClick();
        CartCalendarFragment calendar = AppLauncher.startedPage(cart.requireActivity(), ReusingActivity.class,
                CartCalendarFragment.class);
        // The page's body comes once the calendar arrives.
        TestApp.waitFor(() -> calendar.requireView().findViewById(R.id.calendar_status) != null);
        // The status counts overlapping days over the ticked lessons' classes from this week on.
        TextView status = calendar.requireView().findViewById(R.id.calendar_status);
        assertEquals("当前课程安排中有 1 天存在直播时间重叠。", status.getText().toString());
        ListView agenda = calendar.requireView().findViewById(R.id.tutor_episodes_list);
        // The agenda holds the two classes of the first overlapping day: 主旨大意题 of 初一英语阅读专题课 first,
        // then 角平分线.
        assertEquals(2, agenda.getAdapter().getCount());
        // getView with no recycled view builds each row straight from the adapter, without the
        // ListView having to lay it out.
        View first = agenda.getAdapter().getView(0, null, agenda);
        assertEquals("主旨大意题", ((TextView) first.findViewById(R.id.agendaTitleView)).getText().toString());
        assertEquals("初一英语阅读专题课", ((TextView) first.findViewById(R.id.agendaSubtitleView)).getText().toString());
        View second = agenda.getAdapter().getView(1, null, agenda);
        assertEquals("角平分线", ((TextView) second.findViewById(R.id.agendaTitleView)).getText().toString());
    }

    // A lesson of a two-semester offer: its overview's "add to cart" asks how to buy it (the
    // backend's purchase options): this lesson alone, or both semesters with the offer's label,
    // which opens the offer's page.
    @Test
    public void aTwoSemesterLessonsAddToCartOffersBothSemestersOnTheirPage() throws Exception {
        // No lessons are added here; the test only needs a signed-in student on lesson 5004's
        // overview.
        TutorBackend.reset();
        AppLauncher.signIn();
        Activity screen = AppLauncher.open("tutor/lesson/detail?lessonId=5004", LessonOverviewFragment.class)
                .requireActivity();
        View add = screen.findViewById(com.bramenia.tutor.module.lessonoverview.R.id.tutor_add_to_cart);
        TestApp.waitFor(add::isShown);
        add.performClick();
        // The purchase options appear in a popup window rather than a new page, so they are found
        // through the application's shadow.
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        TestApp.waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        View options = app.getLatestPopupWindow().getContentView();
        assertEquals("暑秋联报", ((TextView) options.findViewById(R.id.tutor_text_book_dual)).getText().toString());
        assertEquals("暑秋联报立减200元", ((TextView) options.findViewById(R.id.tutor_text_dual_discount)).getText().toString());
        // The single-lesson option stays visible beside the combined one.
        assertTrue(options.findViewById(R.id.tutor_book_single).isShown());
        options.findViewById(R.id.tutor_book_dual).performClick();
        // Choosing both semesters opens a browser page; its arguments, printed on failure, must
        // name the offer's path for lesson 5004.
        CommonBrowserFragment page = AppLauncher.startedPage(screen, ReusingActivity.class, CommonBrowserFragment.class);
        assertTrue(page.requireArguments().toString(), page.requireArguments().toString().contains("/lessons/duals/5004"));
    }
}
