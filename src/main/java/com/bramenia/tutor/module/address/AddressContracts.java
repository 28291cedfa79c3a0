/*
 * Groups the interfaces the address list relies on: a data source that fetches one API response
 * for a result listener, an empty listener marker, and a list-view callback typed to delivery
 * addresses.
 */
package com.bramenia.tutor.module.address;

import com.vallenix.tutor.base.mvp.presenter.BaseListPresenter;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.module.model.misc.DeliveryAddress;

public class AddressContracts {

    public interface AddressDataSource {
        void fetch(ApiClient.ResultListener<ApiResponse> listener);
    }

    public interface AddressListListener {

    }

    public interface AddressListProvider extends BaseListPresenter.ListViewCallback<DeliveryAddress> {

    }

}
