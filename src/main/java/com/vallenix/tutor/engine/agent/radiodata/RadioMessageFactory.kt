/*
 * Holds one table for the whole process that maps a wire type to the IRadioMessage class that
 * parses that type's content. The register calls fill the table, and createMessage reads it for
 * every incoming message. The enum lists the known types with their business groups, and
 * RadioDataParser reads those groups to fill in a missing business. Every register function in the
 * companion forwards to the single instance, so all of them change the same table.
 */
package com.vallenix.tutor.engine.agent.radiodata

import android.util.Log
import java.util.concurrent.ConcurrentHashMap

/**
 * Maps each radio message type to the [IRadioMessage] class that parses its content. Modules
 * register their classes before the room connects; a message whose type has no class is
 * delivered with its meta only (the parsed message is null).
 */
class RadioMessageFactory private constructor() {

    /**
     * The radio message types that the room's modules listen to: [type] is the message type on
     * the wire, [business] the business group that listeners filter on.
     */
    enum class RadioMessageType(val type: Int, val business: Int) {
        CHAT(1, 1),
        SYSTEM_MESSAGE(2, 1),
        GROUP_WEB_INTERACTION(101, 2),
        GROUP_PK_ROUND_MESSAGE(102, 2),
        ENGLISH_EXERCISE_OPTION_STAT_UPDATE(201, 3),
        ENCOURAGEMENT_IN_QUIZ(202, 3),
        RANK_MULTI_QUIZ_CORRECT_TOP_N(301, 4),
        RANK_SINGLE_QUIZ_CORRECT_TOP_N(302, 5),
        RANK_MULTI_QUIZ_CORRECT_MEMBER(303, 4),
        RANK_SINGLE_QUIZ_CORRECT_MEMBER(304, 5),
        PK_SIGNIN_RANK_MEMBER(401, 6),
        USER_FULL_ATTENDANCE_INFO(501, 7),
        USER_NON_FULL_ATTENDANCE_INFO(502, 7);

        companion object {
            /**
             * Scans all values in order and returns null for a type that no constant carries.
             */
            @JvmStatic
            fun fromType(type: Int): RadioMessageType? = values().firstOrNull { it.type == type }
        }
    }

    /**
     * Keyed by the raw wire type rather than the enum, so createMessage can look up a meta's int
     * directly. The concurrent map lets registration and lookup happen on different threads.
     */
    private val messageClasses = ConcurrentHashMap<Int, Class<out IRadioMessage>>()

    /**
     * A later registration for the same type replaces the earlier class.
     */
    fun register(type: RadioMessageType, clazz: Class<out IRadioMessage>) {
        messageClasses[type.type] = clazz
    }

    fun register(classes: Map<RadioMessageType, Class<out IRadioMessage>>) {
        classes.forEach { (type, clazz) -> register(type, clazz) }
    }

    fun isRegistered(type: Int): Boolean = messageClasses.containsKey(type)

    /**
     * Parses the meta's content with the class registered for its type: a new instance (through
     * its no-argument constructor) parses the bytes and returns the message. Null when no class is
     * registered or the class cannot be made or parse the content.
     */
    fun createMessage(meta: RadioMessageMeta): IRadioMessage? {
        val clazz = messageClasses[meta.type] ?: return null
        return try {
            // Each call creates a fresh instance, so instances are never shared between messages.
            // Any Exception thrown by the constructor or by parseMessage is logged with the type
            // and becomes null.
            clazz.newInstance().parseMessage(meta.content)
        } catch (e: Exception) {
            Log.w(TAG, "parse radio message of type ${meta.type} failed", e)
            null
        }
    }

    companion object {
        private const val TAG = "RadioMessageFactory"

        /**
         * Created once with the companion, so every caller reaches the same table.
         */
        @JvmStatic
        val instance: RadioMessageFactory = RadioMessageFactory()

        fun register(classes: Map<RadioMessageType, Class<out IRadioMessage>>) {
            instance.register(classes)
        }

        fun register(type: RadioMessageType, clazz: Class<out IRadioMessage>) {
            instance.register(type, clazz)
        }

        /**
         * Same as register(type, clazz), and exposed as a static method for Java callers.
         */
        @JvmStatic
        fun registerMessageType(type: RadioMessageType, clazz: Class<out IRadioMessage>) {
            instance.register(type, clazz)
        }
    }
}
