/*
 * A concrete BaseInputEvent whose cancelInput flag defaults to false; JvmOverloads also gives Java
 * a no-argument constructor.
 */
package com.vallenix.tutor.live.module.fullwidthinput

import com.vallenix.tutor.live.module.fullwidthinput.FullWidthInputFragment.BaseInputEvent
import kotlin.jvm.JvmOverloads

class FullWidthInputDefault @JvmOverloads constructor(cancelInput: Boolean = false) : BaseInputEvent(cancelInput)
