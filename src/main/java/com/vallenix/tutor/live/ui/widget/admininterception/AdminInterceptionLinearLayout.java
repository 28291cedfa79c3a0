/*
 * LinearLayout that, when RoleHelper reports an admin role, disables itself at construction,
 * ignores later setEnabled calls and intercepts every touch so its children never receive one.
 */
package com.vallenix.tutor.live.ui.widget.admininterception;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.vallenix.tutor.live.common.helper.RoleHelper;

/**
 * 管理员角色时禁用的页面布局
 * 令该布局不响应任何触控事件
 */
public class AdminInterceptionLinearLayout extends LinearLayout {

    public AdminInterceptionLinearLayout(final Context context) {
        super(context);
        applyInterceptionState();
    }

    public AdminInterceptionLinearLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        applyInterceptionState();
    }

    public AdminInterceptionLinearLayout(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        applyInterceptionState();
    }

    /**
     * 根据角色状态，改变是否接受事件
     */
    private void applyInterceptionState() {
        if (RoleHelper.isAdmin()) {
            // Calls super.setEnabled directly because the overridden setEnabled below drops every
            // request while the role is admin.
            super.setEnabled(false);
        }
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // For admins the call is dropped entirely, so code that tries to re-enable the layout
        // leaves it disabled.
        if (!RoleHelper.isAdmin()) {
            super.setEnabled(enabled);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent event) {
        if (RoleHelper.isAdmin()) {
            // Returning true takes the gesture away from the children, so the layout's own
            // onTouchEvent handles it instead.
            return true;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }
}
