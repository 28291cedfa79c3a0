/*
 * Drives the delivery-address flows end to end against the test backend started before every test.
 * Saves go through AddressApi with a DataHandler. Lists are read by running AddressListPresenter
 * with AddressManager into the recording ListScreen. The edit page is hosted in a bare
 * FragmentActivity and driven through its views. Each helper blocks on TestApp.waitFor until its
 * callback has fired, so assertions see finished results. The fixed list positions hold only if
 * every test starts from the same two addresses the backend already holds.
 */
package com.bramenia.tutor.module.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.R;

import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.network.domainretry.DomainManager;
import com.bramenia.tutor.module.address.api.AddressApi;
import com.bramenia.tutor.module.address.model.ChooseItem;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;
import com.zensazo.tutor.TestApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Addresses: the delivery-address list (AddressListPresenter through the woven aspect and
// AddressManager) and saving an address (AddressApi), against the backend's address book.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddressListTest {

    /** The address list screen as the presenter drives it. */
    static final class ListScreen implements AddressContracts.AddressListProvider {
        /**
         * Copy of the last list passed to showData or showDataWithMore; it stays null if neither
         * ran, so reading its size then throws.
         */
        List<DeliveryAddress> shown;
        /**
         * Boxed so that null means showDataWithMore was never called; asserting Boolean.FALSE
         * therefore also checks that the with-more variant was the one used.
         */
        Boolean hasMore;
        boolean empty;
        boolean error;
        /**
         * Set by hideLoading and used by load() as the sign that the request finished, whether it
         * ended in data, empty or error.
         */
        boolean loadingHidden;

        @Override public void onLoadStart(String msg) { }
        @Override public void showData(List<DeliveryAddress> items) { shown = new ArrayList<>(items); }
        @Override public void showDataWithMore(List<DeliveryAddress> items, boolean more) {
            shown = new ArrayList<>(items);
            hasMore = more;
        }
        @Override public void appendData(List<DeliveryAddress> items) { }
        @Override public void appendDataWithMore(List<DeliveryAddress> items, boolean more) { }
        @Override public void restoreData(List<DeliveryAddress> items) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { loadingHidden = true; }
        @Override public void showEmpty() { empty = true; }
        @Override public void showError() { error = true; }
    }

    @Before
    public void start() throws Exception {
        TestApp.startWithBackend();
    }

    /**
     * Runs one presenter load against a fresh AddressManager and returns only after hideLoading,
     * so error, empty and shown are final when the caller reads them.
     */
    private static ListScreen load() throws InterruptedException {
        ListScreen screen = new ListScreen();
        new AddressListPresenter(screen, new AddressManager(ApiLogger.getInstance())).load();
        TestApp.waitFor(() -> screen.loadingHidden);
        return screen;
    }

    /**
     * Builds an unsaved address with fixed areas; getFullAddress joins areas and street with
     * spaces, so street "文三路 90 号" gives "浙江省 杭州市 西湖区 文三路 90 号".
     */
    private static DeliveryAddress address(String name, String phone, String street) {
        DeliveryAddress a = new DeliveryAddress();
        a.setName(name);
        a.setPhone(phone);
        a.setAreas(Arrays.asList("浙江省", "杭州市", "西湖区"));
        a.setAddress(street);
        return a;
    }

    /** Saves through the app's AddressApi; returns the saved address, or the error's code. */
    private static Object save(DeliveryAddress a) throws InterruptedException {
        // Holds either the saved DeliveryAddress or the failure's code; both callbacks set it, so
        // the wait below ends on success or failure.
        AtomicReference<Object> result = new AtomicReference<>();
        new AddressApi(ApiLogger.getInstance()).saveAddressV3(a, new DataHandler<>(result::set, e -> {
            result.set(e.code);
            return true;
        }, DeliveryAddress.class));
        TestApp.waitFor(() -> result.get() != null);
        return result.get();
    }

    @Test
    public void theListShowsTheSavedAddresses() throws Exception {
        // A failed save returns its code instead, so this cast throws rather than reaching the
        // assertions.
        DeliveryAddress saved = (DeliveryAddress) save(address("李华", "13900000002", "文三路 90 号"));
        assertEquals("浙江省 杭州市 西湖区 文三路 90 号", saved.getFullAddress());

        ListScreen screen = load();

        assertFalse(screen.error);
        assertFalse(screen.empty);
        // The two addresses the backend already holds come first, so the one just saved is third,
        // at index 2.
        assertEquals(3, screen.shown.size());
        assertEquals("北京市 北京市 海淀区 中关村大街 1 号 2 单元 301", screen.shown.get(0).getFullAddress());
        assertEquals("李华", screen.shown.get(2).getName());
        assertEquals(saved.getId(), screen.shown.get(2).getId());
        assertEquals("北京市", screen.shown.get(0).getProvince());
        assertEquals(Boolean.FALSE, screen.hasMore);
    }

    @Test
    public void theEditPageAddsAnAddress() throws Exception {
        // As the app's domain setup does: the event log (frog), which the page logs to, gets its client.
        ServiceLocator.getLogSink().log(RuntimeEnvironment.getApplication(), DomainManager.getDomainSet().frogService);
        // A bare FragmentActivity set up through its lifecycle hosts the page; commitNow attaches
        // it synchronously, so the views looked up below already exist.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EditAddressFragment page = new EditAddressFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ((EditText) host.findViewById(R.id.name)).setText("王五");
        ((EditText) host.findViewById(R.id.phone)).setText("13900000005");
        ((EditText) host.findViewById(R.id.detail_location)).setText("文一路 1 号");
        // The region chooser's answer.
        page.onActivityResult(143, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("area", new ArrayList<>(Arrays.asList("浙江省", "杭州市", "西湖区"))));

        // Tapping the right nav button saves the form; the wait ends when the page finishes its
        // host.
        host.findViewById(R.id.navRight).performClick();
        TestApp.waitFor(host::isFinishing);

        // The saved address is handed back to the caller in the result intent under "address".
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        DeliveryAddress saved = (DeliveryAddress) shadowOf(host).getResultIntent().getSerializableExtra("address");
        assertEquals("浙江省 杭州市 西湖区 文一路 1 号", saved.getFullAddress());
        // A fresh load lists the new address third, after the two existing ones.
        assertEquals(saved.getId(), load().shown.get(2).getId());
    }

    // The region chooser's places come from the backend's region tree file once it is refreshed;
    // a municipality (one city) still has its districts in pinyin order.
    @Test
    public void theRefreshedRegionsListAMunicipalitysDistrictsInPinyinOrder() throws Exception {
        // The refresh runs in the background; the wait needs both a recorded refresh time and the
        // manager no longer refreshing before the regions are read.
        RegionTreeManager.refreshRegionTree();
        TestApp.waitFor(() -> new RegionTreeRepo().getLastRefreshTime() > 0 && !RegionTreeManager.INSTANCE.isRefreshing());

        // runBlocking lets the Java test call the suspending await: the lambda receives the
        // continuation and passes it straight to await.
        List<ChooseItem> provinces = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> new RegionRepository().loadRegions().await(cont));

        ChooseItem shanghai = null;
        // Keeps the last province named 上海市; if none matches, shanghai stays null and the next
        // line throws.
        for (ChooseItem province : provinces) {
            if (province.getName().equals("上海市")) {
                shanghai = province;
            }
        }
        // As a municipality, Shanghai has a single city, so its districts are that first child's
        // children.
        List<ChooseItem> districts = shanghai.getChildren().get(0).getChildren();
        assertEquals(Arrays.asList("浦东新区", "徐汇区"),
                Arrays.asList(districts.get(0).getName(), districts.get(1).getName()));
    }

    @Test
    public void atMostTenAddressesAreShown() throws Exception {
        // Ten saves with phones 13900000010 to 13900000019; the class check turns a failed save,
        // which returns its code, into an assertion failure.
        for (int k = 0; k < 10; k++) {
            assertEquals(DeliveryAddress.class, save(address("收件人" + k, "1390000001" + k, "路 " + k + " 号")).getClass());
        }

        ListScreen screen = load();

        // Twelve addresses exist (two existing plus ten) but ten are shown: the existing ones at 0
        // and 1, then 收件人0 to 收件人7 at 2 to 9, leaving out 收件人8 and 收件人9.
        assertEquals(10, screen.shown.size());
        assertEquals("北京市 北京市 海淀区 中关村大街 1 号 2 单元 301", screen.shown.get(0).getFullAddress());
        assertEquals("收件人7", screen.shown.get(9).getName());
        // Although two saved addresses are left out, hasMore stays FALSE, so the list offers no
        // further page.
        assertEquals(Boolean.FALSE, screen.hasMore);
    }
}
