/*
 * Disables its view and reports itself active when the feature is switched on and the current role
 * is admin, so a composite treats the widget as blocked for admins.
 */
package com.vallenix.tutor.live.ui.widget.interactive.ability

import android.util.AttributeSet
import android.content.Context
import android.view.View
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.helper.RoleHelper
import com.vallenix.tutor.live.ui.widget.interactive.StyledAttrs
import java.lang.ref.WeakReference

/**
 * 屏蔽管理角色使用互动组件的能力.
 * 开启后, 若当前角色满足 [RoleHelper.isAdmin], 组件被禁用并视为激活.
 */
class BlockAdminAbility<T>(
    view: View,
) : Ability<T> {

    /**
     * Assigning true for an admin disables the view immediately, including the assignment made in
     * initAttributes; assigning false leaves isEnabled as it is.
     */
    var enabled = false
        set(value) {
            field = value
            if (value && isRoleAllowed()) {
                viewRef.get()?.isEnabled = false
            }
        }

    private val viewRef: WeakReference<View> = WeakReference(view)

    override fun initAttributes(context: Context?, attrs: AttributeSet?) {
        StyledAttrs.withStyledAttributes(context, attrs, R.styleable.live_BlockAdminAbility) {
            enabled = it.getBoolean(R.styleable.live_BlockAdminAbility_live_enable_block_admin, enabled)
        }
    }

    override fun isActive() = enabled && isRoleAllowed()

    private fun isRoleAllowed(): Boolean {
        return RoleHelper.isAdmin()
    }

    /**
     * Unlike isActive, this also requires the passed flag to be true.
     */
    override fun isActiveWith(content: Boolean) = enabled && isRoleAllowed() && content

    override fun cancel() = Unit
}
