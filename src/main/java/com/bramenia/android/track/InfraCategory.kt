/*
 * A Category singleton that reports its source as "Infra".
 */
package com.bramenia.android.track

object InfraCategory : Category() {

    override fun getSource(): String {
        return "Infra"
    }
}
