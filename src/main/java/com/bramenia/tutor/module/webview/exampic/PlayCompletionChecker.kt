/*
 * Decides whether an Intent reports finished playback by routing the check through TutorAspect
 * advice. The object's init builds one static join point, and each isPlayCompleted call pairs the
 * intent with a fresh join point inside an IntentCheckClosure, then unboxes the advice's result to
 * a Boolean.
 */
package com.bramenia.tutor.module.webview.exampic

import android.content.Intent

import com.vallenix.tutor.varys.aspect.TutorAspect

import kotlin.jvm.JvmStatic

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

/**
 * 判断是否播放完成
 */
object PlayCompletionChecker {
    private var processResultJoinPoint: JoinPoint.StaticPart? = null

    init {
        // Must run before any isPlayCompleted call, which object initialization guarantees.
        initJoinPoints()
    }

    private fun initJoinPoints() {
        val factory = Factory("PlayTranscodedVideoHelper.kt",
                PlayCompletionChecker::class.java)
        // The advice sees the signature processActivityResult(Intent data): boolean on
        // PlayTranscodedVideoHelper, not this object's own methods.
        processResultJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION,
                factory.makeMethodSig("19", "processActivityResult",
                        "com.bramenia.tutor.module.webview.helper.PlayTranscodedVideoHelper", "android.content.Intent", "data", "", "boolean"),
                0)
    }

    @JvmStatic
    fun isPlayCompleted(intent: Intent): Boolean {
        // There is no this or target, so the intent is the only argument.
        val joinPoint = Factory.makeJP(processResultJoinPoint, null, null, intent)
        return Conversions.booleanValue(TutorAspect.getInstance().weaveTutor(IntentCheckClosure(arrayOf(intent, joinPoint)).linkClosureAndJoinPoint(0x10000)))
    }

    // Called from IntentCheckClosure when the woven advice proceeds.
    @JvmStatic
    internal fun readPlayCompleted(intent: Intent, joinPoint: JoinPoint): Boolean {
        // An intent without the extra counts as not completed.
        return intent.getBooleanExtra("PLAY_COMPLETED", false)
    }
}
