/*
 * Decides whether a native action reached from the web bridge should be suppressed, either at once
 * through shouldDisable or later through a Runnable returned by wrap. Both paths skip every check
 * while the WebCommandFilter is disabled. Otherwise they hand a captured stack trace to the
 * filter's send and treat a true result as blocked. shouldDisable also lets through any call whose
 * stack passes an anonymous run method of either JsInterface class.
 */
package com.vallenix.tutor.live.module.mentorvideo.dispatch

import com.vallenix.tutor.live.jsinterface.ProtoBufferJsInterface
import com.vallenix.tutor.live.module.webapp.jsinterface.JsonBeanJsInterface
import java.util.regex.Pattern

/**
 * 判断来自JsInterface的命令动作是否合法
 */
internal class MentorVideoWebCommandProcessor (
    private val filter: WebCommandFilter) {
    private val protoName = ProtoBufferJsInterface::class.java.simpleName
    private val jsonName = JsonBeanJsInterface::class.java.simpleName
    /**
     * Matches frames such as ProtoBufferJsInterface$2.run(...) in StackTraceElement.toString().
     * find accepts the match anywhere in the string, so the package prefix and the file position
     * do not matter.
     */
    private val pattern = Pattern.compile("($protoName|$jsonName)\\$[0-9]+\\.run")

    /**
     * 过滤器未启用，或调用栈中含有 JsInterface 内部 Runnable 的栈帧时返回 false，
     * 否则由过滤器判断当前调用栈是否被拦截
     */
    fun shouldDisable(): Boolean {
        if (!filter.isEnabled) {
            return false
        }

        val trace = Thread.currentThread().stackTrace

        //先排除含有 JsInterface 内部 Runnable 的栈帧
        if (hasJsInterfaceFrame(trace)) {
            return false
        }

        return filter.send(trace)
    }

    fun wrap(runnable: Runnable): Runnable {
        if (!filter.isEnabled) {
            return runnable
        }
        return GuardedRunnable(runnable)
    }

    inner class GuardedRunnable(private val delegate: Runnable) : Runnable {
        /**
         * Set when wrap builds the object, so run judges the stack of the thread that wrapped the
         * task, not the thread that later executes it.
         */
        private val stackTrace: Array<StackTraceElement> = Thread.currentThread().stackTrace

        override fun run() {
            if (!filter.isEnabled) {
                delegate.run()
                return
            }
            // 创建时的调用栈未被过滤器拦截才执行
            if (!filter.send(stackTrace)) {
                // A blocked task is dropped without notice; nothing is retried or reported.
                delegate.run()
            }
        }
    }

    private fun hasJsInterfaceFrame(array:Array<StackTraceElement>):Boolean{
        for (stackTraceElement in array){
            val ret = stackTraceElement.toString()
            val matcher = pattern.matcher(ret)
            if (matcher.find()) {
                return true
            }
        }
        return false
    }
}
