/*
 * Holds one trigger string, empty by default, on top of LiveBaseBean.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean

import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean

class SetOnSimulateEndBean (val trigger: String = ""): LiveBaseBean()
