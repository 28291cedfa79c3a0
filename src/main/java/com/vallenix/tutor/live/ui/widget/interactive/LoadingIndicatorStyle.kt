/*
 * Two styles, light and dark, for a loading indicator.
 */
package com.vallenix.tutor.live.ui.widget.interactive

enum class LoadingIndicatorStyle {

    Light,
    Dark

}
