/*
 * Answers address fetch requests by handing the caller's result listener to an AddressApi built
 * from the given auth provider.
 */
package com.bramenia.tutor.module.address

import com.bramenia.tutor.infra.api.base.ApiClient
import com.bramenia.tutor.infra.api.base.ApiResponse
import com.bramenia.tutor.infra.api.base.AuthProvider
import com.bramenia.tutor.module.address.api.AddressApi

class AddressManager(apiManager: AuthProvider) : AddressContracts.AddressDataSource {

    /**
     * Built on first use, so creating the manager alone makes no API object.
     */
    private val addressApi by lazy { AddressApi(apiManager) }

    override fun fetch(listener: ApiClient.ResultListener<ApiResponse>) {
        addressApi.loadAddresses(listener)
    }
}
