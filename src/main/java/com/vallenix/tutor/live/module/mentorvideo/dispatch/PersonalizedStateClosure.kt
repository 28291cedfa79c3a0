/*
 * Drops widget entries from a PersonalizedState's proto when ProtoWidgetKeyClosure blocks their
 * key. handle builds a filtered copy of the widget list and writes it back into the proto's
 * private list field, so the caller's own message object is changed. It runs both from onBlocked
 * and directly from MicApplyState, for states nested inside other messages.
 */
package com.vallenix.tutor.live.module.mentorvideo.dispatch

import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.vallenix.tutor.live.engine.common.userdata.PersonalizedState

internal class PersonalizedStateClosure : CommandChain<PersonalizedState, Unit>() {
    private val widgetKeys = ProtoWidgetKeyClosure()

    override fun isBlocking(): Boolean = true

    override fun getTrait(o: PersonalizedState) {
        onTrait(o)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        widgetKeys.setEnabled(enabled)
    }

    protected fun onTrait(command: PersonalizedState) = Unit

    override fun onBlocked(o: PersonalizedState) {
        handle(o)
    }

    internal fun handle(command: PersonalizedState) {
        // A state without a proto is left untouched.
        val proto = command.proto?: return
        val newList = filterWidgets(proto.widgetPersonalizedStateList)
        replaceWidgets(proto,newList)
    }

    private fun filterWidgets(widgetPersonalizedState_ : List<CommonProto.WidgetPersonalizedStateProto>):List<CommonProto.WidgetPersonalizedStateProto>{
        val newList = mutableListOf<CommonProto.WidgetPersonalizedStateProto>()
        // Example: keys A, null and B, where send(B) returns true, give a list holding only A.
        // Entries with a null key are always dropped.
        for (state in widgetPersonalizedState_) {
            val key = state.widgetKey
            if (key == null){
                continue
            } else {
                // 被拦截的 widget 从列表中移除
                if (!widgetKeys.send(key)){
                    newList.add(state)
                }
            }
        }
        return  newList
    }

    private fun replaceWidgets(proto:CommonProto.PersonalizedStateProto,list:List<CommonProto.WidgetPersonalizedStateProto>){
        try {
            // getDeclaredField throws rather than returning null when the field is absent, so a
            // missing field ends in the catch and the proto keeps its original list.
            val field = proto.javaClass.getDeclaredField("widgetPersonalizedState_")
            field?.isAccessible = true
            field[proto] = list
        } catch (e:Exception){
            e.printStackTrace()
        }
    }
}
