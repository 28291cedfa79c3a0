/*
 * Carries an optional replay blank-filling action, with the cancel flag held by the base input
 * event.
 */
package com.vallenix.tutor.live.module.fullwidthinput

import com.vallenix.tutor.live.module.replayquiz.widget.BlankFillingQuizAction

class BlankFillingActionEvent @JvmOverloads constructor(val actionType: BlankFillingQuizAction? = null,
                                                        cancelInput: Boolean = false) : FullWidthInputFragment.BaseInputEvent(cancelInput)
