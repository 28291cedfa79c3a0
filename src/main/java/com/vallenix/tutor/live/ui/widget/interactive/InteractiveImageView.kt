/*
 * An image view whose touch, enabled state, drawing and content changes are routed through a
 * LoadingCompositeAbility built from a BlockAdminAbility and a LoadingAbility. Each override first
 * asks the controller. Enable changes and content assignments can be taken over entirely, and
 * touches are refused while the controller reports active. The controller draws over the view
 * after normal drawing. It is cancelled when the view leaves its window.
 */
package com.vallenix.tutor.live.ui.widget.interactive

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.vallenix.tutor.live.ui.widget.interactive.ability.BlockAdminAbility
import com.vallenix.tutor.live.ui.widget.interactive.ability.ContentHolder
import com.vallenix.tutor.live.ui.widget.interactive.ability.LoadingAbility
import com.vallenix.tutor.live.ui.widget.interactive.ability.LoadingCompositeAbility

class InteractiveImageView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), ContentHolder<Drawable>, LoadingView {

    /**
     * content reads and writes the drawable, so assignments pass through the setImageDrawable
     * override below.
     */
    override var content: Drawable?
        get() = drawable
        set(value) = setImageDrawable(value)

    // Nullable: the super constructor may call the overridden methods before this is set.
    private var controller: LoadingCompositeAbility<Drawable>? = (
            LoadingCompositeAbility<Drawable>(
                    listOf(
                            BlockAdminAbility(this),
                            LoadingAbility(this)
                    )
            )).apply {
        // The controller is configured from the XML attributes and bound to this view as its
        // content holder before any override uses it.
        initAttributes(context, attrs)
        setContentHolder(this@InteractiveImageView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here stops controller work once the view is detached.
        controller?.cancel()
    }

    override fun setEnabled(enabled: Boolean) {
        // When the controller reports active for the requested state, the call is dropped
        // entirely: the view's enabled flag stays as it was and onHidden is not called.
        if (controller?.isActiveWith(enabled) == true) {
            return
        }
        super.setEnabled(enabled)
        controller?.onHidden(enabled)
    }

    override fun performClick(): Boolean {
        val result = super.performClick()
        // The controller is told the click result only after the normal click handling has run.
        controller?.onShown(result)
        return result
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        // The controller draws after the view's own content, so its output lies on top.
        controller?.draw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning false while the controller is active means the view does not consume the
        // touch, so a click cannot be started.
        if (controller?.isActive() == true) {
            return false
        }
        return super.onTouchEvent(event)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // When trySetContent returns true, the drawable is not applied to the image now.
        if (controller?.trySetContent(drawable) == true) {
            return
        }
        super.setImageDrawable(drawable)
    }

    override fun setLoading(loading: Boolean) {
        controller?.setLoading(loading)
    }

}
