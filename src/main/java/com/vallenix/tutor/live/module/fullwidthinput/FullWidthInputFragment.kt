/*
 * Base class for full-width input screens that report to a host activity. A subclass's
 * onCreateView must set fullWidthInputBar before any handler method runs. Events are delivered
 * only between onStart and onStop. Every finish path first sets the bar's result flag and then
 * calls the host's onInputFinished. The host can then read isResultOK and getResultIntent.
 */
package com.vallenix.tutor.live.module.fullwidthinput

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.vallenix.tutor.live.ui.AwareKeyDownEditText
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

abstract class FullWidthInputFragment : Fragment(), FullWidthInputHandler {
    protected lateinit var inputContent: String
    /**
     * Set in onAttach. The cast throws if the context does not implement FullWidthInputHost.
     */
    protected lateinit var fullWidthInputActivity: FullWidthInputHost
    protected lateinit var fullWidthInputBar: FullWidthInputBarView

    /**
     * Policy hooks for subclasses. Each one is passed on as the cancel flag of one finish path.
     */
    protected open val isCancelOnBack: Boolean = true

    protected open val isKeyboardDismissAllowed: Boolean = true

    protected open val isSendOnEmptyAllowed: Boolean = true

    companion object {}

    override fun onAttach(context: Context) {
        fullWidthInputActivity = context as FullWidthInputHost
        super.onAttach(context)
    }

    override fun onStart() {
        super.onStart()
        // Registering here and unregistering in onStop means events posted while the fragment is
        // stopped are not received.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onEvent(event: AwareKeyDownEditText.BackKeyPressedEvent) {
        finishInput(isCancelOnBack)
    }

    protected fun finishInput(cancelInput: Boolean) {
        // The flag must be set before the host is told, because the host reads isResultOK when it
        // handles the finish.
        fullWidthInputBar.setIsResultOK(!cancelInput)
        fullWidthInputActivity.onInputFinished()
    }

    protected open fun loadArguments() {
        // A missing argument becomes an empty string, so the lateinit field is always set after
        // this call.
        inputContent = arguments?.getString("extra_input_content") ?: ""
    }

    override fun getResultIntent(): Intent {
        val intent = Intent()
        intent.putExtra("extra_input_content", fullWidthInputBar.getInputContent())
        // Runs after the base extra is added, so a subclass can add its own extras.
        putResultExtras(intent)
        return intent
    }

    protected open fun putResultExtras(intent: Intent) {}

    override fun submitResult() {
        // The flag is used as the cancel value, so with the default true the result is not OK.
        finishInput(isKeyboardDismissAllowed)
    }

    override fun cancelResult() {
        // With the default true, the result is likewise marked not OK.
        finishInput(isSendOnEmptyAllowed)
    }

    override fun getInputView(): View? = fullWidthInputBar.getInputView()
    override fun isResultOK(): Boolean = fullWidthInputBar.isResultOK()

    abstract class BaseInputEvent(private val cancelInput: Boolean) {
        fun isCancelInput() = cancelInput
    }
}
