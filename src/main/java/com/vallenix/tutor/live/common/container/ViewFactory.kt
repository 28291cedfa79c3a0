/*
 * Creates a ContainerHolder subtype by reflection. It loads the class named by
 * ImplClassNameResolver for the requested class. It then invokes the first public constructor
 * whose parameter count and types accept the given arguments, passing those arguments in order. If
 * no constructor fits, the caller gets a NoSuchElementException naming the requested class.
 */
package com.vallenix.tutor.live.common.container

import com.vallenix.tutor.live.persistence.ImplClassNameResolver
import java.lang.reflect.Constructor

object ViewFactory {

    @JvmStatic
    @Throws(NoSuchElementException::class)
    fun <T> create(clazz: Class<T>, constructorParams: List<Any?>): T
            where  T: ContainerHolder<*> {
        val constructors = Class
                .forName(ImplClassNameResolver.getImplClassName(clazz))
                .constructors
        val constructor = try {
            constructors.first { constructor -> constructor.matchesParams(constructorParams) }
        } catch (e: NoSuchElementException) {
            throw NoSuchElementException("constructor of " + clazz.canonicalName + " not found, please check")
        }
        return constructor.newInstance(*constructorParams.toTypedArray()) as T
    }

    private fun Constructor<*>.matchesParams(list: List<Any?>): Boolean {
        val paramTypes = parameterTypes
        if (paramTypes.size != list.size) return false
        paramTypes.indices.forEach { i ->
            val c = paramTypes[i]
            // Primitive parameters are accepted without checking the argument. A null argument
            // never matches a reference parameter, because isInstance(null) is false.
            if (!c.isPrimitive && !paramTypes[i].isInstance(list[i])) return false
        }
        return true
    }
}
