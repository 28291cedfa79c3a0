/*
 * Builds a confirm dialog from an inflated layout in which every part starts hidden, and chained
 * setters reveal the title, the description or custom content, and the buttons. Each setter
 * returns this, and the views' visibility is the state that create() later reads. create() must
 * run after the setters. It checks which parts are visible, restyles the description and the
 * button backgrounds to match, applies the status-bar and eye-shield helpers, and returns the
 * Dialog. show() simply calls create() and then shows the dialog.
 */
package com.bramenia.android.common.dialog

import android.annotation.TargetApi
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.text.Layout
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.AppResources
import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.helper2.setFakeBold
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.common.util.StatusBarUtils

/**
 * 通用确认对话框.
 *
 * 标题与描述(或自定义内容)需至少显示其一, 按钮也需至少显示其一, 否则 [create] 会抛出异常.
 *
 * [setContentView] 与 [setDescription] 的显示隐藏是互斥的. 建议同时只显示其中一项就好了.
 * 前者可以填入自定制的 View, 后者仅有描述内容.
 *
 * A common confirm dialog.
 *
 * At least one of title, description or custom content, and at least one button, must be shown,
 * otherwise [create] throws an exception.
 *
 * Please note that [setContentView] and [setDescription] are mutual exclusive. Should only set one
 * of these.
 */
class ConfirmDialog private constructor(
        /**
         * 对话框.
         */
        private val dialog: Dialog,
        /**
         * 对话框的内容 View, 默认由 [AppResources.layout.tutor_view_common_confirm_dialog] 布局生成.
         */
        private val contentView: View
) {
    /**
     * Creates its own Dialog with the given theme and inflates the layout with no parent, so the
     * root's layout params are not resolved against any parent.
     */
    @JvmOverloads
    constructor(
            context: Context,
            customLayoutId: Int = AppResources.layout.tutor_view_common_confirm_dialog,
            style: Int = android.R.style.Theme_Translucent_NoTitleBar
    ) : this(Dialog(context, style), LayoutInflater.from(context).inflate(customLayoutId, null))

    /**
     * Inflates with the supplied dialog's context, so the views take that dialog's theme.
     */
    @JvmOverloads
    constructor(
            customDialog: Dialog,
            customLayoutId: Int = AppResources.layout.tutor_view_common_confirm_dialog
    ) : this(customDialog, LayoutInflater.from(customDialog.context).inflate(customLayoutId, null))

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so the dialog gets
     * its content before the view lookups below run.
     */
    init {
        dialog.setContentView(contentView)
    }

    /**
     * Every lookup uses a safe cast, so a custom layout that lacks an id or uses another view type
     * yields null. Every later use is null-safe, and validate treats a missing view as not
     * visible.
     */
    private val titleView = contentView.findViewById<View>(AppResources.id.confirm_dialog_title) as? TextView

    private val titleDivider = contentView.findViewById<View>(AppResources.id.confirm_dialog_title_desc_divider)

    private val contentContainer = contentView.findViewById<View>(AppResources.id.content_container) as? ViewGroup

    private val dialogLayout = contentView.findViewById<View>(AppResources.id.dialogLayout) as? LinearLayout

    /**
     * This is a var because setContentView sets it to null, which turns later description calls
     * and description styling into no-ops.
     */
    private var descriptionView = contentView.findViewById<View>(AppResources.id.confirm_dialog_description) as? TextView

    private val positiveButton = contentView.findViewById<View>(AppResources.id.confirm_button_positive) as? TextView

    private val negativeButton = contentView.findViewById<View>(AppResources.id.confirm_button_negative) as? TextView

    private val buttonDivider = contentView.findViewById<View>(AppResources.id.confirm_button_divider_middle)

    /**
     * Everything starts GONE, so only parts revealed by a setter are shown. The dialog also starts
     * non-cancelable, so the back key, outside touches and clicks on the root are ignored until
     * setCancelable(true).
     */
    init {
        titleView?.visibility = View.GONE
        titleDivider?.visibility = View.GONE
        contentContainer?.visibility = View.GONE
        descriptionView?.visibility = View.GONE
        positiveButton?.visibility = View.GONE
        negativeButton?.visibility = View.GONE
        buttonDivider?.visibility = View.GONE
        setCancelable(false)
    }

    /**
     * 设定对话框标题.
     */
    @JvmOverloads
    fun setTitle(sequence: CharSequence?, gravity: Int = Gravity.CENTER) = this.also {
        titleView?.apply {
            // Null or blank text such as "  " hides the title, so a later blank call undoes an
            // earlier title.
            if (sequence == null || sequence.isBlank()) visibility = View.GONE
            else {
                visibility = View.VISIBLE
                text = sequence
                this.gravity = gravity
            }
        }
    }

    /**
     * 设置描述.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @JvmOverloads
    fun setDescription(sequence: CharSequence?, gravity: Int = Gravity.CENTER, breakStrategy: Int = Layout.BREAK_STRATEGY_HIGH_QUALITY) = this.also {
        // If descriptionView is null (after setContentView or when absent from the layout),
        // nothing changes here except descriptionSet.
        descriptionView?.apply {
            if (sequence == null || sequence.isBlank()) {
                visibility = View.GONE
                // The container's visibility follows the description, so a blank description
                // leaves no empty container on screen.
                contentContainer?.visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                contentContainer?.visibility = View.VISIBLE
                text = sequence
                this.gravity = gravity
                // 换行策略, 默认值 [Layout.BREAK_STRATEGY_HIGH_QUALITY].
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // breakStrategy exists only from API M, and this guard skips it on older
                    // devices.
                    this.breakStrategy = breakStrategy
                }
            }
        }
        // This flag is set even for blank text. For example, setDescription("") followed by
        // setContentView(v), in either order, still fails the third check in validate.
        descriptionSet = true
    }

    private var descriptionSet = false

    /**
     * [setContentView] 与 [setDescription] 二选一, 某种意义上是互斥的. 当然
     * 填入一个自定义的 View 就好了, 覆盖问题将不存在.
     */
    fun setContentView(contentView: View) = this.also {
        // Clears the container's existing children, so the default description is dropped. If the
        // container is missing, nothing is shown, but contentViewSet is still set.
        contentContainer?.apply {
            removeAllViews()
            descriptionView = null
            addView(contentView)
            visibility = View.VISIBLE
        }
        contentViewSet = true
    }

    private var contentViewSet = false

    /**
     * The arguments are (left, right, top, bottom), and the call reorders them into
     * View.setPadding's (left, top, right, bottom). Any padding call also forces top gravity.
     */
    fun setPadding(left: Int, right: Int, top: Int, bottom: Int) = this.also {
        dialogLayout?.setPadding(left, top, right, bottom)
        dialogLayout?.gravity = Gravity.TOP
    }

    /**
     * 设置按钮文字与回调, 默认回调会关闭对话框.
     */
    @JvmOverloads
    fun setPositiveButton(sequence: CharSequence? = "确定", bold: Boolean = false, doSomething: (DialogInterface.() -> Unit)? = { dismiss() })
            = this.also { bindButton(positiveButton, sequence, doSomething, dialog, bold) }

    @Deprecated("Use lambda-as-last-param style version")
    @JvmOverloads
    fun setPositiveButton(doSomething: (DialogInterface.() -> Unit)?, sequence: CharSequence? = "确定", bold: Boolean = false)
            = this.also { bindButton(positiveButton, sequence, doSomething, dialog, bold) }

    /**
     * The default callback dismisses the dialog. Passing null shows the button, but clicks then do
     * nothing.
     */
    @JvmOverloads
    fun setNegativeButton(sequence: CharSequence? = "取消", bold: Boolean = false, doSomething: (DialogInterface.() -> Unit)? = { dismiss() })
            = this.also { bindButton(negativeButton, sequence, doSomething, dialog, bold) }

    @Deprecated("Use lambda-as-last-param style version")
    @JvmOverloads
    fun setNegativeButton(doSomething: (DialogInterface.() -> Unit)?, sequence: CharSequence? = "取消", bold: Boolean = false)
            = this.also { bindButton(negativeButton, sequence, doSomething, dialog, bold) }

    /**
     * Blank text hides the button and clears its listener, so an earlier callback cannot fire.
     * Otherwise the bold style is applied before the text is set.
     */
    private fun bindButton(button: TextView?, sequence: CharSequence?, doSomething: (DialogInterface.() -> Unit)?, dialog: DialogInterface, bold: Boolean) {
        button?.apply {
            if (sequence == null || sequence.isBlank()) {
                visibility = View.GONE
                setOnClickListener(null)
            } else {
                visibility = View.VISIBLE
                setFakeBold(bold)
                text = sequence
                setOnClickListener(ButtonClickListener(sequence, bold, doSomething, dialog))
            }
        }
    }

    /**
     * On click, the callback runs with the dialog as its receiver, so dismiss() inside the lambda
     * dismisses this dialog.
     */
    private class ButtonClickListener(private val sequence: CharSequence?, private val bold: Boolean, private val doSomething: (DialogInterface.() -> Unit)?, private val dialog: DialogInterface) : View.OnClickListener {
        override fun onClick(view: View?) {
            doSomething?.invoke(dialog)
        }
    }

    /**
     * Replaces any previous dismiss listener. A null lambda still installs a listener that does
     * nothing.
     */
    fun setOnDismissListener(doSomething: (DialogInterface.() -> Unit)?) = this.also {
        dialog.setOnDismissListener { doSomething?.invoke(dialog) }
    }

    /**
     * One flag drives three behaviours: the back key, outside touches, and clicks on the root
     * content view.
     */
    @JvmOverloads
    fun setCancelable(cancelable: Boolean, onCancelListener: DialogInterface.OnCancelListener = DialogInterface.OnCancelListener { }) = this.also {
        dialog.setCancelable(cancelable)
        dialog.setCanceledOnTouchOutside(cancelable)
        dialog.setOnCancelListener(onCancelListener)

        if (!cancelable) {
            contentView.setOnClickListener(null)
        } else {
            // A click on the root uses dismiss, not cancel, so onCancelListener does not run for
            // these clicks.
            contentView.setOnClickListener { if (cancelable) dialog.dismiss() }
        }
    }

    /**
     * Validation runs first, so a misconfigured dialog throws IllegalStateException before any
     * styling or helper is applied.
     */
    fun create(): Dialog {

        validate()

        applyDescriptionStyle()
        applyButtonStyle()

        StatusBarUtils.setTransparentStatusBar(dialog.window)

        EyeShieldHelper.setEyeShield(dialog)

        return dialog
    }

    fun show() = create().show()

    private fun validate() {

        // A missing view counts as not visible, because null never equals View.VISIBLE.
        check(titleView?.visibility == View.VISIBLE ||
                descriptionView?.visibility == View.VISIBLE ||
                contentContainer?.visibility == View.VISIBLE) {
            "Title and description are both empty, or titleView and descriptionView are not found."
        }

        check(positiveButton?.visibility == View.VISIBLE ||
                negativeButton?.visibility == View.VISIBLE) {
            "Positive and negative hints are both empty, or positiveButton and negativeButton are not found."
        }

        // This check fails only when both setContentView and setDescription were called, whatever
        // text was passed.
        check(!contentViewSet || !descriptionSet) {
            "Contentview and description are both set to show, one of them will be covered."
        }
    }

    private fun applyDescriptionStyle() {
        // There are three cases. A description under a title gets 13dip text, gray 03, 5dp spacing
        // and a visible divider. A description without a title gets 15dip text, gray 01 and 8dp
        // spacing. With no visible description, including after setContentView, the divider is
        // hidden.
        descriptionView?.visibility?.takeIf { it == View.VISIBLE }?.also {
            titleView?.visibility?.takeIf { it == View.VISIBLE }?.also {
                // 标题存在, 描述在下方
                titleDivider?.visibility = View.VISIBLE
                descriptionView?.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                    setTextColor(ResourceUtils.getColor(AppResources.color.tutor_color_std_Gray_03))
                    setLineSpacing(ScreenUtils.dp2px(5.0f).toFloat(), 1f)
                }
            } ?: run {
                // 标题不存在
                titleDivider?.visibility = View.GONE
                descriptionView?.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    setTextColor(ResourceUtils.getColor(AppResources.color.tutor_color_std_Gray_01))
                    setLineSpacing(ScreenUtils.dp2px(8.0f).toFloat(), 1f)
                }
            }
        } ?: run {
            titleDivider?.visibility = View.GONE
        }
    }

    private fun applyButtonStyle() {

        // With both buttons visible, they get the left and right backgrounds plus the middle
        // divider. With only the positive button, it gets the single-button background. Otherwise
        // the negative button gets that background, since validate guarantees at least one button
        // is visible.
        positiveButton?.visibility?.takeIf { it == View.VISIBLE }?.also {
            negativeButton?.visibility?.takeIf { it == View.VISIBLE }?.also {
                // 有两个按钮
                positiveButton?.setBackgroundResource(AppResources.drawable.tutor_selector_dialog_common_button_left)
                negativeButton?.setBackgroundResource(AppResources.drawable.tutor_selector_dialog_common_button_right)
                buttonDivider?.visibility = View.VISIBLE
            } ?: run {
                // 仅有一个确认按钮
                positiveButton?.setBackgroundResource(AppResources.drawable.tutor_selector_dialog_single_button)
                buttonDivider?.visibility = View.GONE
            }
        } ?: run {
            // 没有确认按钮, 至多有一个取消按钮
            negativeButton?.setBackgroundResource(AppResources.drawable.tutor_selector_dialog_single_button)
            buttonDivider?.visibility = View.GONE
        }
    }
}
