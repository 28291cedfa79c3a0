package com.vallenix.tutor.base.navigation

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.vallenix.tutor.base.fragment.BaseViewFragment
import com.bramenia.tutor.infra.fragment.base.R
import com.bramenia.tutor.infra.navigation.TitleNavigation

/**
 * 获取 TitleNavigation, 头部导航器
 */
fun BaseViewFragment.getNavigation(): TitleNavigation {
    // Hard cast: throws if the view is missing or is not a TitleNavigation.
    return getNavigation(R.id.titleBar)
}

/**
 * 找到对应的 TitleNavigation
 */
fun BaseViewFragment.getNavigation(@IdRes id: Int): TitleNavigation {
   // A null or mismatched view makes this cast throw.
   return findViewById2(id) as TitleNavigation
}

/**
 * 设置 [TitleNavigation] Title
 */
fun BaseViewFragment.setNavigationTitle(title: CharSequence?) {
    (findViewById2(R.id.titleBar) as? TitleNavigation)?.run {
        // The safe cast makes this a no-op on fragments without a title bar.
        setTitle(title)
    }
}

/**
 * 设置 [TitleNavigation] Title
 */
fun BaseViewFragment.setNavigationTitle(@StringRes titleRes: Int) {
    (findViewById2(R.id.titleBar) as? TitleNavigation)?.run {
        // Same no-op behaviour as the CharSequence overload when the title bar is absent.
        setTitleRes(titleRes)
    }
}
