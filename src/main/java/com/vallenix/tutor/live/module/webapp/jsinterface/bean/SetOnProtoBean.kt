/*
 * Holds a list of integer types and a trigger string, each empty by default.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean

class SetOnProtoBean (
        val types: List<Int> = emptyList(),
        val trigger: String = ""
): LiveBaseBean()
