/*
 * RoomMediator throws this for registration problems only when running in test mode.
 */
package com.vallenix.tutor.live.mediator

class RoomMediatorException(message: String) : Exception(message)
