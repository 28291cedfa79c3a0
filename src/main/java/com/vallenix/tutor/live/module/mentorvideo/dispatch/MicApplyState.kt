/*
 * Empties a user-data message in place by reflection. Declared fields of type PersonalizedState
 * are filtered through the given closure, primitive fields are left as they are, and every other
 * field is set to null.
 */
package com.vallenix.tutor.live.module.mentorvideo.dispatch

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.common.userdata.PersonalizedState

object  MicApplyState{

    internal fun release(closure: PersonalizedStateClosure, data: IUserData) {
        clearFields(closure, data)
    }

    private fun clearFields(closure: PersonalizedStateClosure,data: IUserData ) {
        // Only fields declared by the runtime class itself are visited, not inherited ones. The
        // first exception ends the loop, so any later fields stay unchanged.
        try {
            val fields = data.javaClass.declaredFields
            for (field in fields) {
                field.isAccessible = true
                val type = field.type
                if (PersonalizedState::class.java == type){
                    val it = field.get(data) as PersonalizedState
                    closure.handle(it)
                } else if (field.type.isPrimitive){

                }else {
                    field.set(data,null)
                }
            }
        } catch (e:Exception){
            e.printStackTrace()
        }

    }


}
