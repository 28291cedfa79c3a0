/*
 * Base of every channel message, holding the type tag used to pick its subclass.
 */
package com.bramenia.android.module.hollywood_actor.dispatcher

import com.vallenix.tutor.common.model.BaseData

abstract class Message(val type: String) : BaseData()
