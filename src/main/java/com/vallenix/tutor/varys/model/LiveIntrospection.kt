/*
 * Formats call values for live records. BaseData becomes Gson JSON and MotionEvent becomes its
 * action and integer coordinates. Collections get no element-by-element walk. Any text longer than
 * 2048 characters is cut.
 */
package com.vallenix.tutor.varys.model

import android.view.MotionEvent
import com.vallenix.tutor.common.model.BaseData
import com.vallenix.tutor.varys.helper.GsonSerializer

class LiveIntrospection : CallRecord() {

    override fun formatValue(value: Any?): String {
        val descriptiveValue = value?.describe() ?: "null"
        // For example, a 3000-character description keeps its first 2048 characters and then the
        // omit marker.
        return if (descriptiveValue.length > STRING_LENGTH_CAP) {
            "${descriptiveValue.substring(0, STRING_LENGTH_CAP)}...omit "
        } else {
            descriptiveValue
        }
    }

    private fun Any.describe(): String {
        return when(this) {
            is BaseData -> {
                try {
                    GsonSerializer.toJson(this)
                } catch (ex: Exception) {
                    // A Gson failure falls back to the generic object text.
                    formatObject(this)
                }
            }
            is MotionEvent -> "android.view.MotionEvent { " +
                    "action=${MotionEvent.actionToString(action)}, x=${x.toInt()}, y=${y.toInt()}}"
            else -> formatObject(this)
        }
    }

    override val isCountable: Boolean
        get() = true

    companion object {
        private const val STRING_LENGTH_CAP = 2048
    }
}
