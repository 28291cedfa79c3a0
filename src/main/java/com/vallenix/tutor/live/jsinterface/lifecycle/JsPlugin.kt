/*
 * Holds a nullable callback name, exposed as a plain Java field.
 */
package com.vallenix.tutor.live.jsinterface.lifecycle

open class JsPlugin {
    @JvmField
    var callback: String? = null
}
