/*
 * A text view wired like the image view: a LoadingCompositeAbility built from BlockAdminAbility,
 * CoolDownAbility and LoadingAbility decides enable changes, touch handling and text assignment,
 * and draws over the view. The controller is bound to the view in the initializer. It hears about
 * enable changes and click results after the superclass has handled them. It is cancelled when the
 * view is detached. The class is open, so subclasses inherit this routing.
 */
package com.vallenix.tutor.live.ui.widget.interactive

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.vallenix.tutor.live.ui.widget.interactive.ability.BlockAdminAbility
import com.vallenix.tutor.live.ui.widget.interactive.ability.ContentHolder
import com.vallenix.tutor.live.ui.widget.interactive.ability.CoolDownAbility
import com.vallenix.tutor.live.ui.widget.interactive.ability.LoadingAbility
import com.vallenix.tutor.live.ui.widget.interactive.ability.LoadingCompositeAbility

open class InteractiveTextView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), ContentHolder<CharSequence>, LoadingView {

    /**
     * Writing content calls setText, which ends in the two-argument override below, so the
     * controller sees it too.
     */
    override var content: CharSequence?
        get() = text
        set(value) = setText(value)

    // Nullable: the super constructor may call the overridden methods before this is set.
    private var controller: LoadingCompositeAbility<CharSequence>? = (
            LoadingCompositeAbility<CharSequence>(
                    listOf(
                            BlockAdminAbility(this),
                            CoolDownAbility(this),
                            LoadingAbility(this)
                    )
            )).apply {
        // Attributes are read and the view bound as content holder before the controller handles
        // any call.
        initAttributes(context, attrs)
        setContentHolder(this@InteractiveTextView)
    }

    override fun setEnabled(enabled: Boolean) {
        // An active controller can veto the change, leaving enabled untouched and skipping
        // onHidden.
        if (controller?.isActiveWith(enabled) == true) {
            return
        }
        super.setEnabled(enabled)
        controller?.onHidden(enabled)
    }

    override fun performClick(): Boolean {
        val result = super.performClick()
        // The controller learns the click result only after the listener has run.
        controller?.onShown(result)
        return result
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        controller?.cancel()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches are not consumed while the controller is active, so no click can start.
        if (controller?.isActive() == true) {
            return false
        }
        return super.onTouchEvent(event)
    }

    /**
     * Overriding the two-argument form catches the one-argument setText as well, since TextView
     * routes it here.
     */
    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // A true result means the controller took the text, and the displayed text is left as it
        // is.
        if (controller?.trySetContent(text) == true) {
            return
        }
        super.setText(text, type)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        // The controller paints after the text, so its overlay is drawn last.
        controller?.draw(canvas)
    }

    override fun setLoading(loading: Boolean) {
        controller?.setLoading(loading)
    }

}
