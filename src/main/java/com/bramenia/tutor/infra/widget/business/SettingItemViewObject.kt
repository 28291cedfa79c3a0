/*
 * Carries one value: whether a setting item's switch is checked.
 */
package com.bramenia.tutor.infra.widget.business

data class SettingItemViewObject(
    val switchButtonChecked: Boolean
)
