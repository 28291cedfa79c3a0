package com.bramenia.tutor.module.cart.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.bramenia.tutor.infra.api.retrofit.RetrofitClient;
import com.bramenia.tutor.model.common.product.ProductVariant;
import com.bramenia.tutor.module.cart.model.CartDetail;
import com.bramenia.tutor.module.cart.model.CartEntryGroup;
import com.bramenia.tutor.module.cart.model.CartGroupType;
import com.bramenia.tutor.module.cart.model.CartListItem;
import com.bramenia.tutor.module.cart.model.ProductVariantRequestBody;
import com.zensazo.tutor.TestApp;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Cart: the cart of the chosen product variants (LessonService.getCardDetail, as the cart's
// repository creates it, against the backend's products), grouped by sale state and priced.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CartDetailTest {

    private LessonService service;

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
        service = RetrofitClient.INSTANCE.createRetrofit().create(LessonService.class);
    }

    private CartDetail cart(ProductVariant... variants) throws InterruptedException {
        Set<ProductVariant> keys = new LinkedHashSet<>(List.of(variants));
        ProductVariantRequestBody body = new ProductVariantRequestBody(keys);
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> service.getCardDetail(body, cont));
    }

    private static List<CartListItem> lessons(CartEntryGroup group) {
        assertEquals(1, group.getCartEntries().size());
        return group.getCartEntries().get(0).getLessons();
    }

    @Test
    public void theCartGroupsItsLessonsBySaleStateAndPricesWhatIsOnSale() throws Exception {
        CartDetail detail = cart(new ProductVariant(6003, 2), new ProductVariant(6001, 1),
                new ProductVariant(6002, 1), new ProductVariant(6001, 1));

        List<CartEntryGroup> groups = detail.getCartEntryGroups();
        assertEquals(2, groups.size());
        assertEquals(CartGroupType.ON_SALE, groups.get(0).getCartGroupType());
        List<CartListItem> onSale = lessons(groups.get(0));
        assertEquals("a variant added twice is in the cart once", 2, onSale.size());
        assertEquals("初一数学暑期系统班", onSale.get(0).getName());
        assertEquals(new ProductVariant(6001, 1), onSale.get(0).getProductVariant());
        assertEquals(CartGroupType.EXPIRED, groups.get(1).getCartGroupType());
        assertEquals(new ProductVariant(6003, 2), lessons(groups.get(1)).get(0).getProductVariant());

        assertEquals("598.00", detail.getTotalPrice());
        assertEquals("598.00", detail.getRealPrice());
        assertFalse(detail.isWithDiscount());
    }
}
