/*
 * Derives a generated implementation class name by flattening a nested class name and appending
 * _Impl.
 */
package com.vallenix.tutor.live.persistence

/**
 * description: Implementation Class Name Resolver for Class Name
 */
object ImplClassNameResolver {

    fun getImplClassName(clazz: Class<*>): String {
        val originName = clazz.canonicalName
        val packageName = clazz.`package`.name
        return packageName + "." + buildImplName(originName, packageName)
    }

    fun buildImplName(originName: String, packageName: String): String {
        // For example, canonical name a.b.Outer.Inner in package a.b gives Outer_Inner_Impl; an
        // empty package uses the whole name.
        val subName = if (packageName.isEmpty()) originName else originName.substring(packageName.length + 1)
        val name = subName.replace(".", "_")
        return name + "_Impl"
    }
}
