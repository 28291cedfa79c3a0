/*
 * Builds a full-screen, translucent consent dialog whose body text links the service agreement,
 * the privacy policy and the children's privacy policy to in-app web pages. show() binds the
 * layout, buttons and spans and then displays the dialog. The positive button dismisses the dialog
 * before calling its callback. The negative button only calls its callback and leaves dismissal to
 * that callback. Each link opens a web view through the service locator's router, using the
 * activity passed to the constructor.
 */
package com.bramenia.tutor.helper

import android.app.Dialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.helper2.setFakeBold
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.text.span.ClickSpanMovementMethod
import com.bramenia.android.common.text.span.ColorClickableSpan
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.ResourceIds
import com.bramenia.tutor.infra.activity.BaseActivity
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.zensazo.tutor.R

private typealias Callback = (dialog: DialogInterface) -> Unit

class PolicyDialog(private val activity: BaseActivity,
                   private val positiveCallback: Callback,
                   private val negativeCallback: Callback) {
    private val dialog = Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar)
    private val contentView: View = LayoutInflater.from(activity).inflate(R.layout.tutor_dialog_policy, null)
    private val positiveButton: TextView = contentView.findViewById<TextView>(R.id.confirm_button_positive)!!
    private val negativeButton: TextView = contentView.findViewById<TextView>(R.id.confirm_button_negative)!!

    private fun bindContent() {
        dialog.apply {
            // With both flags off, back presses and touches outside the dialog do not close it, so
            // the user has to choose a button.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            setContentView(contentView)
        }

        positiveButton.apply {
            setText(ResourceUtils.getString(R.string.tutor_agreement))
            setFakeBold(true)
            setOnClickListener {
                dialog.dismiss()
                positiveCallback(dialog)
            }
        }
        negativeButton.apply {
            setText(ResourceUtils.getString(R.string.tutor_disagree_and_exit))
            setOnClickListener {
                negativeCallback(dialog)
            }
        }

        dialog.context.getString(R.string.tutor_user_agreement_and_privacy_policy_p1).let { text ->
            val firstRangeEnd = text.indexOf('》') + 1
            contentView.findViewById<LineHeightTextView>(ResourceIds.ViewIds.firstParagraph)!!.setText(
                    SpannableBuilder.createFrom(text)
                            // 《服务协议》
                            .setRange(text.indexOf('《'), firstRangeEnd)
                            .setSpan(createLinkSpan(AgreementUrls.getServiceAgreementAssetUrl(), R.string.tutor_user_service_agreement))
                            // 《隐私政策》
                            .setRange(text.indexOf('《', firstRangeEnd), text.indexOf('》', firstRangeEnd) + 1)
                            .setSpan(createLinkSpan(AgreementUrls.getPrivacyPolicyAssetUrl(), R.string.tutor_policy))
                            // 《未成年人隐私政策》
                            .setRange(text.lastIndexOf('《'), text.lastIndexOf('》') + 1)
                            .setSpan(createLinkSpan(AgreementUrls.getChildrenPrivacyPolicyAssetUrl(), R.string.tutor_privacy_policy_for_children_title))
                            .getText()
            )
        }

        // Without this movement method the clickable spans would be drawn but would not respond to
        // taps.
        contentView.findViewById<LineHeightTextView>(ResourceIds.ViewIds.firstParagraph)!!.movementMethod = ClickSpanMovementMethod.sharedInstance()

        StatusBarUtils.adjustStatusBar(dialog.window)
        EyeShieldHelper.setEyeShield(dialog)
    }

    /**
     * Each span keeps its URL and title resource. On a tap it builds a web-view bundle with the
     * resolved title and hands it to the router together with the dialog's activity.
     */
    private fun createLinkSpan(url: String, titleRes: Int) = object : ColorClickableSpan(0,
            ResourceUtils.getColor(R.color.tutor_color_std_Blue_02),
            ResourceUtils.getColor(R.color.tutor_color_805775A8)) {

        override fun onClick(widget: View) {
            ServiceLocator.getWebViewRouterApi().let {
                val bundle = it.createWebViewBundle(url, ResourceUtils.getString(titleRes))
                it.onPrepare(activity, bundle)
            }
        }
    }

    fun show() {
        bindContent()
        dialog.show()
    }
}
