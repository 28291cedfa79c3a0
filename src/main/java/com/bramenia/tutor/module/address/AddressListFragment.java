/*
 * Shows the delivery address list through the ListPageFragment base. The fragment serves
 * AddressListPresenter as both provider and data source: fetch asks AddressApi for the addresses,
 * and getItemView fills one row per address. A tap either returns the address to the caller or
 * opens the edit page. Every return from the edit page, whatever its result, makes the presenter
 * refresh.
 */
package com.bramenia.tutor.module.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.vallenix.tutor.base.fragment.ListPageFragment;
import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.legacy.widget.PageableAdapter;
import com.bramenia.tutor.module.address.api.AddressApi;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;

/**
 * 我的收货地址: the user's delivery addresses (at most ten, as the presenter keeps them) on
 * {@link AddressListPresenter}. A tap opens the address in {@link EditAddressFragment} (or, when
 * the list was opened to pick an order's address, returns it); the
 * button below adds a new one. The list loads again whenever the edit page comes back.
 */
public class AddressListFragment extends ListPageFragment<DeliveryAddress>
        implements AddressContracts.AddressListProvider, AddressContracts.AddressDataSource {

    /**
     * Shared by the add button and the row taps, so onActivityResult handles both in one branch.
     */
    private static final int REQUEST_EDIT_ADDRESS = 151;

    private AddressListPresenter presenter;

    /** Arguments of the list opened through the address module's FragmentRouter (AddressFragmentProvider). */
    public static Bundle createArgs(int primaryMode, boolean fromPayment, boolean fromOrder) {
        // The keys are plain strings read back through getArguments; onItemClick treats a true
        // fromOrder as pick mode.
        Bundle bundle = new Bundle();
        bundle.putInt("primaryMode", primaryMode);
        bundle.putBoolean("fromPayment", fromPayment);
        bundle.putBoolean("fromOrder", fromOrder);
        return bundle;
    }

    @Override
    protected BaseListPresenter<DeliveryAddress> getBaseListPresenter() {
        // Built once and reused. This fragment is passed both as the list provider and as the data
        // source whose fetch loads the addresses.
        if (presenter == null) {
            presenter = new AddressListPresenter(this, this);
        }
        return presenter;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tutor_fragment_address_list;
    }

    @Override
    protected void initViews(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.initViews(inflater, view, savedInstanceState);
        TitleNavigationFactory.setNavigationTitle(this, R.string.tutor_my_address);
        view.findViewById(R.id.addAddressButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes no arguments, so the edit page starts empty as a new address. The shared
                // request code makes the list reload when that page closes.
                launch(EditAddressFragment.class, null, REQUEST_EDIT_ADDRESS);
            }
        });
    }

    @Override
    public void fetch(ApiClient.ResultListener<ApiResponse> listener) {
        // Builds a new AddressApi for each fetch and hands it the caller's listener, which hears
        // the loaded addresses.
        new AddressApi(this).loadAddresses(listener);
    }

    @Override
    protected View getItemView(PageableAdapter adapter, int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when the adapter offers one and inflates a new row only
        // otherwise. Inflating with attachToRoot false leaves adding the row to the adapter view.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.tutor_view_address_list_item, parent, false);
        DeliveryAddress address = (DeliveryAddress) adapter.getItem(position);
        ((TextView) view.findViewById(R.id.addressName)).setText(address.getName());
        ((TextView) view.findViewById(R.id.addressPhone)).setText(address.getPhone());
        ((TextView) view.findViewById(R.id.addressDetail)).setText(address.getFullAddress());
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list hands the adapter's own position (its pull-to-refresh header already skipped),
        // so the item is read from the list's adapter.
        Object item = getAdapter().getItem(position);
        Bundle args = getArguments();
        // Pick mode needs arguments with enteredFromDeliveryInfo or fromOrder true. With no
        // arguments, or both false, a tap opens the editor instead. Items that are not a
        // DeliveryAddress do nothing in either case.
        if (item instanceof DeliveryAddress && args != null
                && (args.getBoolean("enteredFromDeliveryInfo") || args.getBoolean("fromOrder"))) {
            // Opened to pick an order's address (AddressService.selectPageArguments, or the edit
            // page's switch address): the tapped address goes back as the result.
            Intent intent = new Intent();
            // The caller reads the chosen address from the "address" extra of this intent.
            intent.putExtra("address", (DeliveryAddress) item);
            setResultAndFinish(Activity.RESULT_OK, intent);
        } else if (item instanceof DeliveryAddress) {
            // Opens the editor with the bundle from EditAddressFragment.createBundle, under the
            // same request code as adding.
            launch(EditAddressFragment.class, EditAddressFragment.createBundle((DeliveryAddress) item), REQUEST_EDIT_ADDRESS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code, a cancel included, triggers the refresh, and the super call is skipped
        // for this request code.
        if (requestCode == REQUEST_EDIT_ADDRESS) {
            // Saved, updated or deleted: the list is read again from the server.
            presenter.refresh();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected LoadListHints createHints() {
        return new EmptyAddressStateProvider(this);
    }
}
