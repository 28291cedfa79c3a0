/*
 * Finds who called into a JsInterface method from a captured stack trace and uses that caller's
 * class and method name as the trait. A frame counts as the JsInterface entry when its class is
 * ProtoBufferJsInterface or JsonBeanJsInterface by full name and its method is isDisabled or run,
 * in any combination.
 */
package com.vallenix.tutor.live.module.mentorvideo.dispatch

import com.vallenix.tutor.live.jsinterface.ProtoBufferJsInterface
import com.vallenix.tutor.live.module.webapp.jsinterface.JsonBeanJsInterface

class WebCommandFilter : CommandChain<Array<StackTraceElement>, Pair<String, String>>() {
    private val classNames: Array<String>

    private val methodNames: Array<String>

    init {
        classNames = arrayOf(ProtoBufferJsInterface::class.java.name, JsonBeanJsInterface::class.java.name)
        methodNames = arrayOf("isDisabled", "run")
    }


    override fun getTrait(o: Array<StackTraceElement>): Pair<String, String>? {
        return findCaller(o)
    }

    protected fun findCaller(command: Array<StackTraceElement>): Pair<String, String>? {
        val callerIndex = findJsInterfaceIndex(command)
        if (callerIndex == -1) {
            return null
        }

        // Frames run from innermost to outermost, so the element after the match is the method
        // that called it. For [..., JsonBeanJsInterface.isDisabled, Caller.check, ...] the trait
        // is (Caller's class name, "check"). No match, or a match on the last frame, gives null.
        if (command.size > callerIndex+1) {
            val element = command.get(callerIndex+1)
            return Pair<String, String>(element.className, element.methodName)
        }
        return null
    }

    private fun findJsInterfaceIndex(stacks:Array<StackTraceElement>):Int{
        var index = 0
        var find = false
        for (element in stacks) {
            if (this.classNames.contains(element.className) && this.methodNames.contains(element.methodName)) {
                find = true
                break
            }
            index++
        }
        return if (find) {
            index
        } else {
            -1
        }
    }
}
