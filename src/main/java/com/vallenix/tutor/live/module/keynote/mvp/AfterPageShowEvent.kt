/*
 * Data event holding the id of a page once it is shown.
 */
package com.vallenix.tutor.live.module.keynote.mvp

data class AfterPageShowEvent(val pageId: Int) {
}
