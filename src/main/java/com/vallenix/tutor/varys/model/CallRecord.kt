package com.vallenix.tutor.varys.model

import com.bramenia.android.common.util.TimeUtils
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.reflect.CodeSignature

/**
 * 统一 CallRecord 转换 专家
 */
abstract class CallRecord {
    var startTime: Long = 0
    var endTime: Long = 0
    var target: String = ""
    var methodName: String = ""
    var params: Map<String, String> = mapOf()
    /**
     * Stays "Undefined" until recordReturnValue is called.
     */
    var returnValue: String = "Undefined"
    var thisObject: String = ""
    var threadName: String = ""
    var tag: String = ""
    var category: VarysCategory = VarysCategory.UNKNOWN

    fun recordReturnValue(any: Any?) {
        returnValue = formatValue(any)
    }

    abstract fun formatValue(value: Any?): String

    open fun isEnabled(): Boolean = true

    /**
     * Each element goes through formatValue, so nested values get the subclass's formatting.
     */
    protected fun formatIterable(iterable: Iterable<*>): String {
        return iterable.joinToString(prefix = "[", postfix = "]") { formatValue(it) }
    }

    protected fun formatMap(map: Map<*, *>): String {
        return map.entries.joinToString(prefix = "{", postfix = "}") { "${formatValue(it.key)}: ${formatValue(it.value)}" }
    }

    /**
     * Keeps toString when it already contains the canonical name. A leading simple name is swapped
     * for the canonical one; otherwise the canonical name is appended.
     */
    protected fun formatObject(any: Any): String {
        val value = any.toString()

        val canonicalName = any.javaClass.canonicalName ?: ""
        val simpleName = any.javaClass.simpleName ?: ""

        return when {
            value.contains(canonicalName) -> value
            simpleName.isNotEmpty() && value.startsWith(simpleName) -> {
                // e.g. "Foo{a=1}" from class a.b.Foo becomes "a.b.Foo{a=1}".
                canonicalName + value.substring(simpleName.length)
            }
            else -> "$any - ${any.javaClass.canonicalName}"
        }
    }

    /**
     * Counts characters of formatted strings only, not bytes, and ignores the other fields.
     */
    open fun estimateSize(): Int = listOf(target, thisObject, returnValue)
            .plus(params.values)
            .map { it.length }.sum()

    companion object Factory {
        @JvmStatic
        fun create(category: VarysCategory, point: ProceedingJoinPoint): CallRecord {
            // Unlisted categories get TutorIntrospection formatting while category keeps the
            // passed value.
            val record = when(category) {
                VarysCategory.TUTOR -> TutorIntrospection()
                VarysCategory.LIVE -> LiveIntrospection()
                else -> TutorIntrospection()
            }
            val methodSignature = point.signature as CodeSignature

            record.target = record.formatValue(point.target)
            record.methodName = methodSignature.name
            // zip stops at the shorter list, so unmatched names or args are dropped.
            record.params = methodSignature.parameterNames
                    .zip(point.args.map { record.formatValue(it) })
                    .toMap()
            record.thisObject = record.formatValue(point.getThis())
            record.threadName = Thread.currentThread().name
            // endTime stays 0 here.
            record.startTime = TimeUtils.currentTimeMillis()
            record.category = category

            return record
        }
    }
}
