/*
 * Root type of widget data; payloads and converters bound their data type parameter by it.
 */
package com.vallenix.tutor.live.engine.common.userdata.widget

import com.vallenix.tutor.live.common.data.BaseData

abstract class WidgetData : BaseData()
