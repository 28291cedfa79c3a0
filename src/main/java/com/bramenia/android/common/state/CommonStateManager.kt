/*
 * Holds one process-wide CommonState that init builds from the caller's values and Build
 * properties, and publishes each replacement through an Observable2. init must run first, because
 * the lateinit fields throw if read before they are set.
 */
package com.bramenia.android.common.state

import android.content.Context
import android.os.Build
import com.bramenia.android.common.deviceid.DeviceIdGenerator

/**
 * ##全局特定的状态
 */
object CommonStateManager {

    private lateinit var currentState: CommonState

    @JvmStatic
    lateinit var observable: Observable2<CommonState>
        private set

    private lateinit var userIdObservable: Observable2<Int>

    @JvmStatic
    fun init(
        context: Context,
        userId: Int,
        productId: Int,
        appVersion: String,
        /**
         * 主站 app 的 productId
         */
        hostProductId: Int,
        extension: Map<String, String>,
    ) {
        currentState = CommonState(
            userId = userId,
            deviceId = "${DeviceIdGenerator.getFallbackId(context)}",
            productId = productId,
            hostProductId = hostProductId,
            osVersion = Build.VERSION.RELEASE,
            appVersion = appVersion,
            model = Build.MODEL,
            manufacturer = Build.MANUFACTURER,
            extension = extension,
        )

        observable = Observable2(currentState)
        userIdObservable = Observable2(currentState.userId)
    }

    @JvmStatic
    @Synchronized
    fun setUserId(id: Int) {
        // The state is replaced, not mutated, so an earlier snapshot given to an observer never
        // changes.
        currentState = currentState.copy(userId = id)
        observable.setValue(currentState)
        userIdObservable.setValue(currentState.userId)
    }

    @JvmStatic
    @Synchronized
    fun putExtension(key: String, value: String) {
        // The map is copied so that the previous state's map is left unchanged. An existing key is
        // overwritten.
        val extension = currentState.extension.toMutableMap().apply {
            put(key, value)
        }
        currentState = currentState.copy(extension = extension)
        observable.setValue(currentState)
    }
}
