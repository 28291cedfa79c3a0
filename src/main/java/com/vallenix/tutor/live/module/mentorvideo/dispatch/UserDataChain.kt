/*
 * Routes IUserData messages by their runtime class to per-type closures: both StudentEnterResult
 * variants, PersonalizedState, and the two widget-state types whose keys go to WidgetKeyClosure.
 * The trait is the exact class, so a subclass of a registered type does not match its parent's
 * entry. getPayload decides what each closure receives, and that must match the input type the
 * closure declares.
 */
package com.vallenix.tutor.live.module.mentorvideo.dispatch

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.NotifyEsRescheduled
import com.vallenix.tutor.live.engine.common.userdata.PersonalizedState
import com.vallenix.tutor.live.engine.common.userdata.WidgetGroupState
import com.vallenix.tutor.live.engine.common.userdata.WidgetPersonalizedState
import com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult

/**
 * 处理用户UserData数据的闭包
 */
internal class UserDataChain : CommandChain<IUserData, Class<*>>() {


    /**
     * NotifyEsRescheduled is the only class placed in traits; no handler is registered for it
     * here.
     */
    init {
        traits = setOf(NotifyEsRescheduled::class.java)
        // The two StudentEnterResult classes share a simple name, so the group one is written
        // fully qualified. The unqualified name in payloadOf refers to the normal one.
        registerHandlers(setOf(com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult::class.java), StudentEnterClosure())
        registerHandlers(setOf(com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult::class.java), ClickClosure())
        registerHandlers(setOf(PersonalizedState::class.java), PersonalizedStateClosure())
        registerHandlers(setOf(WidgetPersonalizedState::class.java, WidgetGroupState::class.java), WidgetKeyClosure())
    }

    override fun getPayload(o: IUserData): Any? = payloadOf(o)

    override fun getTrait(o: IUserData): Class<*> = traitOf(o)

    protected fun traitOf(command: IUserData): Class<*> {
        return command.javaClass
    }


    protected fun payloadOf(command: IUserData): Any? {
        return when (command){
            is  StudentEnterResult->{
                command
            }
            is  com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult->{
                command
            }
            is  PersonalizedState->{
                command
            }
            is  WidgetPersonalizedState->{
                command.widgetKey
            }
            is WidgetGroupState->{
                command.widgetKey
            }
            else -> super.getPayload(command)
        }
    }

}
