/*
 * Logs each IUserData whose type is outside a fixed skip set by building an AspectJ join point for
 * log and passing a UserDataClosure holding the logger, the data and that join point to
 * LiveAspect.
 */
package com.vallenix.tutor.live.module.cornerstone

import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.varys.aspect.LiveAspect
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

object UserDataVarysLogger {
    private val logStaticPart: JoinPoint.StaticPart

    init {
        val factory = Factory("UserDataVarysLogger.kt", UserDataVarysLogger::class.java)
        // Built once at object initialisation and reused as the static part of every join point
        // made in _log.
        logStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("12", "log", "com.vallenix.tutor.live.module.cornerstone.UserDataVarysLogger", "com.vallenix.tutor.engine.agent.userdata.IUserData", "userData", "", "void"), 36)
    }

    /**
     * Items of these types are filtered out by shouldLog before any join point or closure is
     * created.
     */
    private val ignoredTypes = setOf(142, 1013, 320, 222, 1051)

    @JvmStatic
    fun log(userData: IUserData) {
        if (shouldLog(userData)) _log(userData)
    }

    private fun shouldLog(userData: IUserData): Boolean = !ignoredTypes.contains(userData.type)

    private fun _log(userData: IUserData) {
        val joinPoint = Factory.makeJP(logStaticPart, this, this, userData)
        LiveAspect.getInstance().weaveLive(UserDataClosure(arrayOf<Any>(this, userData, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    // Body of the logged call, run through UserDataClosure
    @JvmStatic
    fun logAroundBody(logger: UserDataVarysLogger, userData: IUserData, joinPoint: JoinPoint) {
    }
}
