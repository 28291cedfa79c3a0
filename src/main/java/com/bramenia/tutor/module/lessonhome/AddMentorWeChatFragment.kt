/*
 * Shows a mentor's avatar, name, description and two styled instruction steps. A button tap logs a
 * click event, shows a status dialog, waits one second and then hands the stored WeChat value to
 * launchWeChat. The companion's newInstance only builds the arguments Bundle, and every value is
 * read back from arguments under the same keys. Both setup methods look views up through
 * requireView, so they must run from onViewCreated.
 */
package com.bramenia.tutor.module.lessonhome

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.avatar.loadAvatar
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.module.lessonhome.helper.launchWeChat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddMentorWeChatFragment : BaseFragment() {
    companion object {
        private val TAG = AddMentorWeChatFragment::class.java.simpleName
        /**
         * Each key is prefixed with the class's simple name, which keeps it distinct from other
         * entries in the same Bundle.
         */
        private val KEY_LESSON_ID = TAG + ".LESSON_ID"
        private val KEY_AVATAR_URL = TAG + ".ARG_AVATAR_URL"
        private val KEY_NAME = TAG + ".ARG_NAME"
        private val KEY_DESC = TAG + ".ARG_DESC"
        private val KEY_WE_CHAT = TAG + ".ARG_WE_CHAT"

        /**
         * Returns the arguments Bundle, not a fragment; for example newInstance(7, url, name,
         * desc, id) yields a Bundle whose lesson-id entry is 7.
         */
        fun newInstance(lessonId: Int, avatarUrl: String, name: String, desc: String, weChat: String): Bundle {
            return Bundle().apply {
                putInt(KEY_LESSON_ID, lessonId)
                putString(KEY_AVATAR_URL, avatarUrl)
                putString(KEY_NAME, name)
                putString(KEY_DESC, desc)
                putString(KEY_WE_CHAT, weChat)
            }
        }
    }

    /**
     * Zero when arguments are null or the entry is not an Int; it is set in onViewCreated before
     * any click can log it.
     */
    private var lessonId: Int = 0

    override val layoutId: Int
        get() = LessonHomeResources.LayoutIds.tutor_layout_fragment_add_mentor_we_chat

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lessonId = arguments?.get(KEY_LESSON_ID) as? Int ?: 0
        setupView()
        setAddWeChatClick()
    }

    private fun setupView() {
        // bind avatar
        val avatar = requireView().findViewById<ImageView>(LessonHomeResources.IdRes.mentorAvatar)
        // A missing avatar argument becomes an empty string, which is still passed through
        // getThumbnailUrl.
        avatar.loadAvatar(ApiUrls.getThumbnailUrl(arguments?.get(KEY_AVATAR_URL) as? String ?: ""))
        // bind name
        val name = requireView().findViewById<FakeBoldTextView>(LessonHomeResources.IdRes.mentorName)
        name.text = arguments?.get(KEY_NAME) as? String ?: ""
        // bind desc
        val desc = requireView().findViewById<TextView>(LessonHomeResources.IdRes.mentorDesc)
        desc.text = arguments?.get(KEY_DESC) as? String ?: ""
        // bind step one
        val stepOne = requireView().findViewById<TextView>(LessonHomeResources.IdRes.stepOne)
        // setBold is chained right after the middle part here, but after the right part in step
        // two, so reordering the chain may change which text is styled.
        stepOne.text = SpannableBuilder.create()
                .append(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_add_we_chat_step_one_left))
                .append(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_add_we_chat_step_one_middle))
                .setBold()
                .append(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_add_we_chat_step_one_right))
                .text
        // bind step two
        val stepTwo = requireView().findViewById<TextView>(LessonHomeResources.IdRes.stepTwo)
        stepTwo.text = SpannableBuilder.create()
                .append(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_add_we_chat_step_two_left))
                .appendDefaultSpace()
                .append(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_lesson_add_we_chat_step_two_right))
                .setBold()
                .text
    }

    private fun setAddWeChatClick() {
        // bind button
        val copyBtn = requireView().findViewById<PressableTextView>(LessonHomeResources.IdRes.copyAndAdd)
        copyBtn.setOnClickListener {
            logFrogWithLessonId("/click/addWechat/copyWechat")
            // Runs on Dispatchers.Main because it shows and dismisses a dialog; GlobalScope ties
            // the coroutine to no lifecycle, so it keeps running after the view is gone.
            GlobalScope.launch(Dispatchers.Main) {
                showStatusDialog(LessonHomeResources.StringRes.tutor_lesson_add_we_chat_copy_success)
                // wait 1s before handing over to the helper
                delay(1000)

                // After the delay the fragment may be detached, so a null context ends the
                // coroutine before launchWeChat is called.
                val ctx = context ?: return@launch
                val weChat = arguments?.get(KEY_WE_CHAT) as? String ?: ""
                // The dialog shown above is dismissed only from this callback, which is handed to
                // launchWeChat.
                launchWeChat(ctx, weChat) {
                    dismissStatusDialog()
                }
            }
        }
    }

    private fun logFrogWithLessonId(url: String) {
        // Reports the event by opening the given path through RouteBuilder, with the cached
        // lessonId attached as a parameter.
        RouteBuilder.create().put("lessonId", lessonId).openUrl(url)
    }
}
