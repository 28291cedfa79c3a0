/*
 * Lets another module install an engine error interceptor, or clear it with null.
 */
package com.vallenix.tutor.live.room.engine2

interface InterceptorSettable {

    fun setErrorInterceptor(errorInterceptor: ErrorInterceptor?)
}
