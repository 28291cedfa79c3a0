package com.vallenix.tutor.varys.model

import com.bramenia.android.common.util.TimeUtils
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.reflect.CodeSignature

/**
 * 统一 CallRecord 转换 专家
 */
abstract class CallRecord {
    /**
     * Row id in the ring buffer table; RingBufferWriter assigns it before the insert.
     */
    var id: Long = 0
    /**
     * When the call started (ms); stored as last_update_time.
     */
    var lastUpdateTime: Long = 0
    var targetClass: String = ""
    var methodName: String = ""
    var parameters: Map<String, String> = mapOf()
    /**
     * Stays "Undefined" until recordReturnValue is called.
     */
    var result: String = "Undefined"
    /**
     * The object the method ran on (formatted), empty for static methods.
     */
    var currentScope: String = ""
    var currentThread: String = ""
    /**
     * Stack trace of a call that threw, empty otherwise.
     */
    var exceptionInfo: String = ""
    @Transient
    var category: VarysCategory = VarysCategory.UNKNOWN

    fun recordReturnValue(any: Any?) {
        result = formatValue(any)
    }

    abstract fun formatValue(value: Any?): String

    /**
     * Whether the duplicate filter counts this record; a record that is not countable always passes.
     */
    open val isCountable: Boolean
        get() = true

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
    open fun estimateSize(): Int = listOf(targetClass, currentScope, result)
            .plus(parameters.values)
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

            record.targetClass = methodSignature.declaringTypeName
            record.methodName = methodSignature.name
            // zip stops at the shorter list, so unmatched names or args are dropped.
            record.parameters = methodSignature.parameterNames
                    .zip(point.args.map { record.formatValue(it) })
                    .toMap()
            record.currentScope = point.getThis()?.let { record.formatValue(it) } ?: ""
            record.currentThread = Thread.currentThread().name
            record.lastUpdateTime = TimeUtils.currentTimeMillis()
            record.category = category

            return record
        }
    }
}
