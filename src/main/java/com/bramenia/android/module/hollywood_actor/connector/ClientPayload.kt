/*
 * Describes this device: empty name by default, model and uuid taken from DeviceUtils.
 */
package com.bramenia.android.module.hollywood_actor.connector

import com.bramenia.android.common.util.DeviceUtils

class ClientPayload(val name: String = "",
                    val model: String = DeviceUtils.getModel(),
                    val uuid: String = DeviceUtils.getIMEI())
    : Payload()
