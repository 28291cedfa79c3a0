/*
 * Function object that, when invoked, calls PermissionHelper2.pickImage for the fragment with the
 * stored request code, running that step through TutorAspect. invoke() only delegates to
 * runPickImage(), which builds a join point from the static part and wraps an inline AroundClosure
 * instead of a named closure class.
 */
package com.bramenia.tutor.module.webview.fragment

import com.vallenix.tutor.varys.aspect.TutorAspect

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

internal class PickImagePermissionAction(
    private val fragment: CommonWebInterfaceBrowserFragment,
    private val requestCode: Int
) : () -> Unit {

    companion object {
        private lateinit var staticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }

        fun runPickImageAdvice(action: PickImagePermissionAction, joinPoint: JoinPoint) {
            PermissionHelper2.pickImage(action.fragment, action.requestCode)
        }

        private fun initStaticPart() {
            val factory = Factory("CommonWebInterfaceBrowserFragment.kt", PickImagePermissionAction::class.java)
            staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "invoke", "com.bramenia.tutor.module.webview.fragment.CommonWebInterfaceBrowserFragment\$pickImageWithPermissionDesc\$1", "", "", "", "void"), 385)
        }
    }

    override fun invoke() {
        runPickImage()
    }

    fun runPickImage() {
        // Execution is routed through the woven aspect closure.
        val joinPoint = Factory.makeJP(staticPart, this, this)
        // The anonymous closure casts its state array back to the action and the join point, so
        // the array order here must match those two casts; it returns null since the advised
        // method returns void.
        TutorAspect.getInstance().weaveTutor(object : AroundClosure(arrayOf(this, joinPoint)) {
            override fun run(args: Array<Any?>?): Any? {
                runPickImageAdvice(state[0] as PickImagePermissionAction, state[1] as JoinPoint)
                return null
            }
        }.linkClosureAndJoinPoint(69648))
    }
}
