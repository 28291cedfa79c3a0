/*
 * Shows a screen that guides the user to follow a WeChat account. onCreate reads the lesson id and
 * the account name from the fragment's arguments. onViewCreated then fills the title and two step
 * texts and attaches the click listener to the copy button. When clicked, the listener opens a
 * route with the lesson id, shows a status dialog on the main thread, waits one second, then calls
 * launchWeChat. onCreate must run before setupView, which reads the lateinit name.
 */
package com.bramenia.tutor.module.lessonhome

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.lessonhome.helper.launchWeChat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubscribeWeChatFragment : BaseFragment() {
    private var lessonId: Int = 0
    /**
     * Set in onCreate, falling back to the app name string when the argument is missing or not a
     * String.
     */
    private lateinit var weChatAccountName: String

    override val layoutId: Int
        get() = LessonHomeResources.LayoutRes.tutor_layout_fragment_subscribe_we_chat

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setCopySubscribeClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument or one that is not an Int yields 0; arguments from
        // createArguments(42, "x") give 42.
        lessonId = arguments?.get(LESSON_ID_ARG) as? Int ?: 0
        weChatAccountName = arguments?.get(WE_CHAT_ACCOUNT_NAME_ARG) as? String
                ?: ResourceUtils.getString(LessonHomeResources.StringRes.tutor_app_name)
    }

    private fun setupView() {
        requireView().findViewById<FakeBoldTextView>(LessonHomeResources.IdRes.subscribeWeChat)
                .setText(ResourceUtils.getFormattedString(LessonHomeResources.StringRes.tutor_lesson_pre_ready_subscribe_we_chat_with_title,
                        weChatAccountName))

        requireView().findViewById<TextView>(LessonHomeResources.IdRes.stepOne)
                .setText(SpannableBuilder.create().run {
                    append(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_add_we_chat_step_one_left))
                    // setBold is chained onto the append of the bracketed label, the middle of the
                    // three segments.
                    append(
                            "【" +
                                    ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_copy_subscribe_we_chat) +
                                    "】"
                    ).setBold()
                    append(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_add_we_chat_step_one_right))
                    text
                })
        requireView().findViewById<TextView>(LessonHomeResources.IdRes.stepTwo)
                .setText(SpannableBuilder.create().run {
                    append(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_add_we_chat_step_two_left))
                    append(
                            ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_subscribe_step_two_right)
                    ).setBold()
                    text
                })
    }

    private fun setCopySubscribeClick() {
        requireView().findViewById<PressableTextView>(LessonHomeResources.IdRes.copyAndSubscribe)
                .setOnClickListener(CopyClickListener(this))
    }

    companion object {
        private val TAG = SubscribeWeChatFragment::class.java.simpleName

        /**
         * Prefixing keys with the class's simple name gives "SubscribeWeChatFragment.LESSON_ID".
         */
        private val LESSON_ID_ARG = "$TAG.LESSON_ID"

        private val WE_CHAT_ACCOUNT_NAME_ARG = "$TAG.WE_CHAT_ACCOUNT_NAME"

        /**
         * Builds the bundle that onCreate reads back, so it must be set as the fragment's
         * arguments before onCreate runs.
         */
        fun createArguments(lessonId: Int, weChatAccountName: String): Bundle = Bundle().also {
            it.putInt(LESSON_ID_ARG, lessonId)
            it.putString(WE_CHAT_ACCOUNT_NAME_ARG, weChatAccountName)
        }
    }

    /**
     * Keeps the fragment so the click reads its private lessonId and weChatAccountName at click
     * time.
     */
    private class CopyClickListener(private val fragment: SubscribeWeChatFragment) : View.OnClickListener {
        override fun onClick(it: View) {
            RouteBuilder.create().put("lessonId", fragment.lessonId).openUrl("/click/followWechatOfficialAccount/copyAccount")
            // Runs on the main dispatcher so the dialog calls happen on the UI thread; delay
            // suspends the coroutine without blocking that thread.
            GlobalScope.launch(Dispatchers.Main) {
                fragment.showStatusDialog(LessonHomeResources.StringRes.tutor_lesson_add_we_chat_subscribe_copy_success)
                delay(1000)
                // When context is null the let block is skipped, so launchWeChat is not called;
                // otherwise its callback dismisses the dialog.
                fragment.context?.let { launchWeChat(it, fragment.weChatAccountName) { fragment.dismissStatusDialog() } }
            }
        }
    }
}
