/*
 * Data model holding a type tag, "WebAppBox" by default, and a payload string.
 */
package com.vallenix.tutor.exp.webview.router

import com.vallenix.tutor.common.model.BaseData

data class EntryProto(val type: String = "WebAppBox",
                      val payload:String = ""
)
: BaseData()
