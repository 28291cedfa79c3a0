/*
 * Callback interface with one method that takes no arguments.
 */
package com.vallenix.tutor.app.helper

interface OnCompleteListener {
    fun onComplete()
}
