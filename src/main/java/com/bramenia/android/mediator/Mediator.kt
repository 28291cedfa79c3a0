/*
 * When ServiceLocator finds no implementation, a do-nothing default is kept instead, so these
 * accessors never return null and callers need no checks.
 */
package com.bramenia.android.mediator

import com.bramenia.android.mediator.customerservice.CustomerServiceApi
import com.bramenia.android.mediator.customerservice.NoCustomerServiceApi
import com.bramenia.android.mediator.infra.performance.NoOpPerformanceService
import com.bramenia.android.mediator.infra.performance.PerformanceService

/**
 * Short access to the module services, resolved through ServiceLocator once and kept.
 */
object Mediator {

    /**
     * by lazy is synchronized by default, so concurrent first calls still resolve only once.
     */
    private val performanceService: PerformanceService by lazy {
        ServiceLocator.resolve(PerformanceService::class.java) ?: NoOpPerformanceService()
    }

    @JvmStatic
    fun performanceService(): PerformanceService = performanceService

    private val customerService: CustomerServiceApi by lazy {
        ServiceLocator.getCustomerServiceApi() ?: NoCustomerServiceApi()
    }

    @JvmStatic
    fun customerService(): CustomerServiceApi = customerService
}
