/*
 * Maps service classes to the module instances that provide them. registerService reads a module's
 * ServiceBindings providers and stores the module under each one it implements, through
 * putService. getService returns whatever is stored under the exact class asked for. Any misuse
 * goes through reportWarning.
 */
package com.vallenix.tutor.live.mediator

import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.bramenia.android.common.configuration.Config
import com.bramenia.android.common.log.CommonLog
import com.bramenia.android.common.log.CommonLogManager

class RoomMediator : ServiceRegistry {

    companion object {
    }


    /**
     * Keyed by the exact Class object, so a lookup by a supertype or subtype of a stored key finds
     * nothing.
     */
    private val services = mutableMapOf<Class<*>, Any>()

    fun <T : Any> putService(serviceClass: Class<T>, service: T) {
        // Outside test mode a repeat overwrites the earlier service; in test mode the throw comes
        // first, so the first one stays.
        if (services.containsKey(serviceClass)) {
            reportWarning("service [${serviceClass.simpleName}] is registered! make sure the service is unique")
        }

        services[serviceClass] = service
    }

    override fun registerService(service: Any, hasAnnotation: Boolean) {
        val annotation = service.javaClass.getAnnotation(ServiceBindings::class.java)
        if (annotation != null) {
            annotation.providers.forEach {
                val cls = it.java
                // A module listing providers A and B but implementing only A is stored under A,
                // and B raises a warning.
                if (cls.isInstance(service)) {
                    putService(cls as Class<Any>, service)
                } else {
                    reportWarning("RoomModule [${service.javaClass.simpleName}] not implement declared Service [${cls.simpleName}]")
                }
            }
        } else if (hasAnnotation) {
            // When hasAnnotation is false, an unannotated module is skipped with no warning.
            reportWarning("service [${service.javaClass.simpleName}] not annotated by RoomServiceProvider")
        }
    }

    override fun <T> getService(serviceClass: Class<T>): T? {
        return services[serviceClass] as? T
    }

    // Throws in test mode, otherwise only logs the warning
    private fun reportWarning(message: String) {
        if (Config.isTestMode()) {
            throw RoomMediatorException(message)
        } else {
            logWarning(message)
        }
    }

    private fun logWarning(message: String) {
        val log = CommonLog
                .Builder("RoomMediator/warning")
                .putExtra("value", message)
                .build()
        CommonLogManager.dispatchLog(log)
    }

}
