/*
 * Shows a welcome screen with a login-or-register button and reacts to the login result. Every
 * lifecycle override only builds an AspectJ join point and passes a closure to TutorAspect; the
 * real bodies live in the companion's aroundBody statics, which call the private super helpers.
 * onCreate stores the frogLogger argument, or a no-op logger, and onResume uses it to log
 * loginDisplay. onActivityResult consumes results for LOGIN_REGISTER_REQUEST_CODE and refreshes
 * HomeActivity on success.
 */
package com.bramenia.tutor.module.usercenter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.vallenix.tutor.base.fragment.BaseViewFragment
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.ResourceIds
import com.bramenia.tutor.activity.HomeActivity
import com.bramenia.tutor.infra.frog.FrogLogger
import com.bramenia.tutor.infra.frog.FrogLoggers
import com.zensazo.tutor.R
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.Conversions
import org.aspectj.runtime.reflect.Factory

open class WelcomeFragment : BaseViewFragment() {
    /**
     * Null until the onCreate body runs; from then on it holds the passed logger or the no-op
     * fallback.
     */
    private var logger: FrogLogger? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // There is no super.onCreate call here: it runs only through superOnCreate, which
        // onCreateImpl_aroundBody0 calls.
        val joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)
        TutorAspect.getInstance().weaveTutor(SettingsCreateClosure(arrayOf<Any?>(this, savedInstanceState, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    override val layoutId: Int get() {
        // The woven result is an Object, so Conversions.intValue unboxes it;
        // getLayoutResIdImpl_aroundBody0 supplies R.layout.fragment_welcome.
        return Conversions.intValue(TutorAspect.getInstance().weaveTutor(SettingsCountClosure(arrayOf<Any?>(this, Factory.makeJP(getLayoutJoinPoint, this, this))).linkClosureAndJoinPoint(69648)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The join point carries both the view and the bundle as arguments, in that order.
        val joinPoint = Factory.makeJP(onViewCreatedJoinPoint, this, this, view, savedInstanceState)
        TutorAspect.getInstance().weaveTutor(SettingsViewCreatedClosure(arrayOf<Any?>(this, view, savedInstanceState, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    override fun onResume() {
        TutorAspect.getInstance().weaveTutor(SettingsResumeClosure(arrayOf<Any?>(this, Factory.makeJP(onResumeJoinPoint, this, this))).linkClosureAndJoinPoint(69648))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Join point arguments are Objects, so both ints are boxed with Conversions.intObject and
        // passed as one array together with data.
        val joinPoint = Factory.makeJP(onActivityResultJoinPoint, this, this, arrayOf<Any?>(Conversions.intObject(requestCode), Conversions.intObject(resultCode), data))
        TutorAspect.getInstance().weaveTutor(SettingsActivityResultClosure(arrayOf<Any?>(this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    /**
     * Each superX helper exists because the companion's static bodies cannot call super on the
     * fragment themselves; being private, they are reached only from the companion.
     */
    private fun superOnCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    private fun superOnViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun superOnResume() {
        super.onResume()
    }

    private fun superOnActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * Results carrying this request code are handled here and never reach
         * super.onActivityResult.
         */
        private const val LOGIN_REGISTER_REQUEST_CODE = 101
        /**
         * All five static parts are set once by initJoinPoints from the companion init, when the
         * class loads.
         */
        private var onCreateJoinPoint: JoinPoint.StaticPart? = null
        private var getLayoutJoinPoint: JoinPoint.StaticPart? = null
        private var onViewCreatedJoinPoint: JoinPoint.StaticPart? = null
        private var onResumeJoinPoint: JoinPoint.StaticPart? = null
        private var onActivityResultJoinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = Factory("WelcomeFragment.kt", WelcomeFragment::class.java)
            onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.bramenia.tutor.module.usercenter.WelcomeFragment", "android.os.Bundle", "savedInstanceState", "", "void"), 28)
            getLayoutJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getLayoutResId", "com.bramenia.tutor.module.usercenter.WelcomeFragment", "", "", "", "int"), 33)
            onViewCreatedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onViewCreated", "com.bramenia.tutor.module.usercenter.WelcomeFragment", "android.view.View:android.os.Bundle", "view:savedInstanceState", "", "void"), 0)
            onResumeJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.bramenia.tutor.module.usercenter.WelcomeFragment", "", "", "", "void"), 44)
            onActivityResultJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityResult", "com.bramenia.tutor.module.usercenter.WelcomeFragment", "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 49)
        }

        @JvmStatic
        fun onCreateImpl_aroundBody0(fragment: WelcomeFragment, savedInstanceState: Bundle?, joinPoint: JoinPoint) {
            fragment.superOnCreate(savedInstanceState)
            fragment.logger = ArgumentHelper.getArgument(fragment.arguments, "frogLogger") as FrogLogger?
            val logger = fragment.logger
            // Fall back to a no-op logger when none was passed in
            fragment.logger = logger ?: FrogLoggers.noop()
        }

        @JvmStatic
        fun getLayoutResIdImpl_aroundBody0(fragment: WelcomeFragment, joinPoint: JoinPoint): Int {
            return R.layout.fragment_welcome
        }

        @JvmStatic
        fun onViewCreatedImpl_aroundBody2(fragment: WelcomeFragment, view: View, savedInstanceState: Bundle?, joinPoint: JoinPoint) {
            // By now requireView has a view to return; the lookup must find a PressableTextView or
            // the cast throws ClassCastException, and the button gets a LoginClickListener bound
            // to this fragment.
            fragment.superOnViewCreated(view, savedInstanceState)
            (fragment.requireView().findViewById<View>(ResourceIds.ViewIds.loginOrRegister) as PressableTextView).setOnClickListener(LoginClickListener(fragment))
        }

        @JvmStatic
        fun onResumeImpl_aroundBody4(fragment: WelcomeFragment, joinPoint: JoinPoint) {
            fragment.superOnResume()
            val frogLogger = fragment.logger
            // Logs loginDisplay on every resume; the ?. only matters if onResume ran before the
            // onCreate body set the logger.
            frogLogger?.event("loginDisplay")
        }

        @JvmStatic
        fun onActivityResultImpl_aroundBody6(fragment: WelcomeFragment, requestCode: Int, resultCode: Int, data: Intent?, joinPoint: JoinPoint) {
            // Example: code 101 with RESULT_OK inside HomeActivity refreshes its fragments; 101
            // with RESULT_CANCELED does nothing at all; any other code, such as 400, goes to
            // super.onActivityResult.
            if (requestCode == LOGIN_REGISTER_REQUEST_CODE) {
                val activity = fragment.activity
                // Only a successful login inside HomeActivity tells the activity to show its
                // fragments.
                if (resultCode == Activity.RESULT_OK && activity is HomeActivity) {
                    activity.refreshFragments()
                }
            } else {
                fragment.superOnActivityResult(requestCode, resultCode, data)
            }
        }
    }
}
