/*
 * Actions carried by blank-filling quiz events: go back a page, go forward a page, or submit.
 */
package com.vallenix.tutor.live.ui.widget.pressable

enum class BlankFillingQuizAction {
	UNKNOWN,
	PRE_QUESTION,
	NEXT_QUESTION,
	SUBMIT,
}
