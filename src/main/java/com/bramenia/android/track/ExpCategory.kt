/*
 * A Category singleton that reports its source as "Exp".
 */
package com.bramenia.android.track

object ExpCategory : Category() {

    override fun getSource(): String {
        return "Exp"
    }

}
