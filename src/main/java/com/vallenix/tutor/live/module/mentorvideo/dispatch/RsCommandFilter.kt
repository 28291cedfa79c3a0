/*
 * Sorts Android Message objects by whether their obj implements IUserData. UserDataChain is
 * registered for the true case and receives the obj cast to IUserData as its payload.
 */
package com.vallenix.tutor.live.module.mentorvideo.dispatch

import android.os.Message
import com.vallenix.tutor.engine.agent.userdata.IUserData

class RsCommandFilter : CommandChain<Message, Boolean>() {
    init {
        traits = setOf(false)
        // obj 实现了 IUserData 的消息交给 UserDataChain 处理
        registerHandlers(setOf(true), UserDataChain())
    }

    override fun getTrait(o: Message): Boolean = isUserData(o)

    override fun getPayload(o: Message): IUserData = toUserData(o)

    protected fun isUserData(command: Message): Boolean {
        if (command.obj != null) {
            // Class.getInterfaces lists only the interfaces declared directly on the object's
            // class, so an obj that gets IUserData through a superclass or a parent interface
            // yields false.
            val interfaces = command.obj.javaClass.interfaces

            return interfaces.contains(IUserData::class.java)
        }
        return false
    }

    protected fun toUserData(command: Message): IUserData {
        return command.obj as IUserData
    }

}
