package com.vallenix.tutor.base.navigation

import androidx.annotation.IdRes
import androidx.annotation.StringRes
import com.vallenix.tutor.base.fragment.BaseViewFragment
import com.bramenia.tutor.infra.fragment.base.R
import com.bramenia.tutor.infra.navigation.TitleNavigation

/**
 * The title bar ([TitleNavigation]) of a fragment's page, and its title; called as
 * TitleNavigationFactory.setTitle(fragment, ...) from Java and Kotlin alike.
 */
object TitleNavigationFactory {

    /**
     * 获取 TitleNavigation, 头部导航器
     */
    @JvmStatic
    fun getNavigation(fragment: BaseViewFragment): TitleNavigation {
        // Hard cast: throws if the view is missing or is not a TitleNavigation.
        return getNavigation(fragment, R.id.titleBar)
    }

    /**
     * 找到对应的 TitleNavigation
     */
    @JvmStatic
    fun getNavigation(fragment: BaseViewFragment, @IdRes id: Int): TitleNavigation {
       // A null or mismatched view makes this cast throw.
       return fragment.findViewById2(id) as TitleNavigation
    }

    /**
     * 设置 [TitleNavigation] Title
     */
    @JvmStatic
    fun setNavigationTitle(fragment: BaseViewFragment, title: CharSequence?) {
        (fragment.findViewById2(R.id.titleBar) as? TitleNavigation)?.run {
            // The safe cast makes this a no-op on fragments without a title bar.
            setTitle(title)
        }
    }

    /**
     * 设置 [TitleNavigation] Title
     */
    @JvmStatic
    fun setNavigationTitle(fragment: BaseViewFragment, @StringRes titleRes: Int) {
        (fragment.findViewById2(R.id.titleBar) as? TitleNavigation)?.run {
            // Same no-op behaviour as the CharSequence overload when the title bar is absent.
            setTitleRes(titleRes)
        }
    }

    /*
     * The other names callers use (create / setTitle / attach / setup...): the same lookups as above.
     */

    /**
     * The fragment's title bar, [R.id.titleBar].
     */
    @JvmStatic
    fun create(fragment: BaseViewFragment): TitleNavigation = getNavigation(fragment)

    @JvmStatic
    fun create(fragment: BaseViewFragment, @IdRes id: Int): TitleNavigation = getNavigation(fragment, id)

    @JvmStatic
    fun setTitle(fragment: BaseViewFragment, title: CharSequence?) = setNavigationTitle(fragment, title)

    @JvmStatic
    fun setTitle(fragment: BaseViewFragment, @StringRes titleRes: Int) = setNavigationTitle(fragment, titleRes)

    /** Sets up the page's title bar with the given title. */
    @JvmStatic
    fun attach(fragment: BaseViewFragment, @StringRes titleRes: Int) = setNavigationTitle(fragment, titleRes)

    @JvmStatic
    fun setup(fragment: BaseViewFragment, @StringRes titleRes: Int) = setNavigationTitle(fragment, titleRes)

    @JvmStatic
    fun setupTitle(fragment: BaseViewFragment, @StringRes titleRes: Int) = setNavigationTitle(fragment, titleRes)

    @JvmStatic
    fun setupDefault(fragment: BaseViewFragment, @StringRes titleRes: Int) = setNavigationTitle(fragment, titleRes)
}
