package com.bramenia.tutor.module.cart.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramenia.tutor.infra.activity.ReusingActivity;
import com.bramenia.tutor.module.cart.CartAspect;
import com.bramenia.tutor.module.cart.R;
import com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewFragment;
import com.zensazo.tutor.AppLauncher;
import com.zensazo.tutor.ShadowMMKV;
import com.zensazo.tutor.TestApp;
import com.zensazo.tutor.backend.TutorBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Cart: two lessons put in the cart from their overviews are listed, ticked, on the cart page that
// the courses tab's cart button opens; unticking one keeps it listed and takes its price off the
// total (the cart detail lists the student's cart, priced over the selected variants).
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowMMKV.class, instrumentedPackages = "com.tencent.mmkv")
public class CartDetailTest {

    @BeforeClass
    public static void backend() throws Exception {
        TutorBackend.startAndPointApp();
    }

    /** Puts the lesson in the cart with its overview's "add to cart" (disabled once it is in). */
    private static void addFromOverview(int lessonId) throws Exception {
        Activity screen = AppLauncher.open("tutor/lesson/detail?lessonId=" + lessonId, LessonOverviewFragment.class)
                .requireActivity();
        View add = screen.findViewById(com.bramenia.tutor.module.lessonoverview.R.id.tutor_add_to_cart);
        TestApp.waitFor(add::isShown);
        add.performClick();
        TestApp.waitFor(() -> !add.isEnabled());
    }

    @Test
    public void theCartPageListsTheCartAndUntickingKeepsTheLessonAndDropsTheTotal() throws Exception {
        TutorBackend.reset();
        AppLauncher.signIn();
        addFromOverview(5002);
        addFromOverview(5005);
        Activity home = AppLauncher.run(RuntimeEnvironment.getApplication());
        home.findViewById(com.zensazo.tutor.R.id.channelsCart).performClick();
        CartAspect cart = AppLauncher.startedPage(home, ReusingActivity.class, CartAspect.class);
        RecyclerView list = cart.requireView().findViewById(R.id.cartList);
        TextView total = cart.requireView().findViewById(R.id.cartTotalPrice);
        TestApp.waitFor(() -> total.getText().length() > 0);
        assertEquals("初一英语阅读专题课", ((TextView) list.getChildAt(0).findViewById(R.id.cartLessonName)).getText().toString());
        assertEquals("初二数学几何专题", ((TextView) list.getChildAt(1).findViewById(R.id.cartLessonName)).getText().toString());
        assertEquals(cart.getString(R.string.tutor_cart_total_price, "248.00"), total.getText().toString());

        list.getChildAt(0).findViewById(R.id.cartLessonCheck).performClick();
        TestApp.waitFor(() -> total.getText().toString().contains("149.00"));
        assertEquals(cart.getString(R.string.tutor_cart_total_price, "149.00"), total.getText().toString());
        assertEquals("初一英语阅读专题课", ((TextView) list.getChildAt(0).findViewById(R.id.cartLessonName)).getText().toString());
        assertFalse(((CheckBox) list.getChildAt(0).findViewById(R.id.cartLessonCheck)).isChecked());
        assertTrue(((CheckBox) list.getChildAt(1).findViewById(R.id.cartLessonCheck)).isChecked());
    }
}
