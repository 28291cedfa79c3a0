/*
 * Reads the student's coupons through CouponApi2 against the backend started before each test,
 * parsing the page's list field into Coupon objects. The filter's value and an order id select
 * which coupons come back. CouponListFragment is driven in a bare host to check its entry to the
 * used and expired coupons.
 */
package com.bramenia.tutor.module.coupon.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.android.volley.Request;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.BaseApi;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.helper.JsonHelper;
import com.bramenia.tutor.module.coupon.CouponListFragment;
import com.bramenia.tutor.module.coupon.InvalidCouponListFragment;
import com.bramenia.tutor.module.coupon.base.model.Coupon;
import com.bramenia.tutor.module.coupon.base.model.CouponCategory;
import com.bramenia.tutor.module.coupon.base.model.CouponType;
import com.bramenia.tutor.module.coupon.model.CouponFilter;
import androidx.fragment.app.FragmentActivity;
import com.google.gson.reflect.TypeToken;
import com.zensazo.tutor.R;
import com.zensazo.tutor.TestApp;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Coupons: the student's coupons as the coupon list and the order's coupon choice ask for them
// (CouponApi2 against the backend's coupons), and how each one reads.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponListTest {

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
    }

    /** The coupons of one page, or the error's code. */
    private static Object coupons(int orderId, CouponFilter filter) throws InterruptedException {
        // Holds the parsed list or the failure's code; callers cast it to List, so a failure
        // surfaces as a ClassCastException.
        AtomicReference<Object> result = new AtomicReference<>();
        new CouponApi2(ApiLogger.getInstance()).requestCoupons(null, 20, orderId, filter.getValue(),
                new BaseApi.Listener<ApiResponse>() {
                    @Override
                    public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
                        // Only the list field of the response's data object is parsed; the rest of
                        // the page is not read here.
                        result.set(JsonHelper.parseListElement(response.data.getAsJsonObject().get("list"),
                                new TypeToken<List<Coupon>>() { }.getType()));
                    }

                    @Override
                    public void onFailure(Request<ApiResponse> request, NetApiException e) {
                        result.set(e.code);
                    }
                });
        TestApp.waitFor(() -> result.get() != null);
        return result.get();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void anOrdersUsableCouponsAreListedForIt() throws Exception {
        // Filtered as VALID for order 3001, a single coupon comes back.
        List<Coupon> usable = (List<Coupon>) coupons(3001, CouponFilter.VALID);

        assertEquals(1, usable.size());
        Coupon coupon = usable.get(0);
        assertEquals(801, coupon.getId());
        assertTrue(coupon.getValid());
        assertFalse(coupon.isUsed());
        assertFalse(coupon.isExpired());
        assertEquals(CouponType.LESSON_GENERAL, coupon.getType());
        assertEquals(CouponCategory.CASH, coupon.getCategory());
        // This cash coupon's value reads as its amount off: 立减20元.
        assertEquals("立减20元", coupon.getValueDesc());
    }

    @SuppressWarnings("unchecked")
    @Test
    public void usedAndExpiredCouponsAreListedApartAndReadAsSuch() throws Exception {
        List<Coupon> invalid = (List<Coupon>) coupons(0, CouponFilter.INVALID);

        assertEquals(2, invalid.size());
        // The invalid list holds the used coupon first and the expired one second, and each reads
        // as one of the two states, not both.
        assertTrue(invalid.get(0).isUsed());
        assertFalse(invalid.get(0).isExpired());
        assertTrue(invalid.get(1).isExpired());
        assertFalse(invalid.get(1).getValid());

        // ALL gives four, more than the two invalid coupons and the one usable for order 3001
        // together.
        assertEquals(4, ((List<Coupon>) coupons(0, CouponFilter.ALL)).size());
    }

    @Test
    public void theListsEntryOpensTheUsedAndExpiredCoupons() throws Exception {
        // A bare FragmentActivity set up through its lifecycle hosts the list; commitNow attaches
        // it at once, so requireView works on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CouponListFragment page = new CouponListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        View entry = page.requireView().findViewById(R.id.couponHistoryEntry);
        // It shows once the valid coupons' page tells that used or expired ones are there too.
        TestApp.waitFor(() -> entry.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, entry.getVisibility());

        entry.performClick();
        // The entry starts an activity rather than swapping fragments in place; the fragment to
        // show travels in its fragment_name extra.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(InvalidCouponListFragment.class.getName(), started.getStringExtra("fragment_name"));
    }
}
