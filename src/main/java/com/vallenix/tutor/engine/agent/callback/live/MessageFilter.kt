/*
 * A sender that reports whether it can accept commands and whether each send succeeded.
 */
package com.vallenix.tutor.engine.agent.callback.live

interface MessageFilter<Command> {
    fun isAvailable(): Boolean
    fun send(command: Command): Boolean
}
