/*
 * Applies a web page's left and right title-button settings to a TitleNavigation. Each public
 * extension makes an AspectJ join point from a static part prepared once at class load and passes
 * receiver, web view, bean and join point to TutorAspect in a closure instead of changing the
 * navigation itself. applyLeftButton and applyRightButton do the work: they hide the side, or set
 * a click listener and then pick an icon from base64 image, text or a default drawable, in that
 * order. The JVM class name matches the declaring type written into the method signatures.
 */
@file:JvmName("NavigationHelper")

package com.bramenia.tutor.module.webview.share

import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.Base64InputStream
import android.util.TypedValue
import com.vallenix.tutor.varys.aspect.TutorAspect
import com.bramenia.android.common.webview.base.IWebViewLike
import com.bramenia.android.common.webview.bean.SetLeftButtonBean
import com.bramenia.android.common.webview.bean.SetRightButtonBean
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.bramenia.tutor.module.webview.R
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import java.io.ByteArrayInputStream

/**
 * Builds one static part per extension, describing its name, parameter types and names, and void
 * return, for the join points made on each call.
 */
private fun initPointcuts() {
    // the file class, which Kotlin code cannot name directly
    val factory = Factory("TitleNavigationExtension.kt", object {}.javaClass.enclosingClass)
    leftButtonPointcut = factory.makeSJP(
        "method-execution", factory.makeMethodSig(
            "19", "setLeftButtonWithBean",
            "com.bramenia.tutor.module.webview.helper.bean.NavigationHelper",
            "com.bramenia.tutor.infra.navigation.TitleNavigation:com.bramenia.android.common.webview.base.IWebViewLike:com.bramenia.android.common.webview.bean.SetLeftButtonBean",
            "\$this\$setLeftButtonWithBean:webView:bean",
            "",
            "void"
        ), 0
    )
    rightButtonPointcut = factory.makeSJP(
        "method-execution", factory.makeMethodSig(
            "19", "setRightButtonWithBean",
            "com.bramenia.tutor.module.webview.helper.bean.NavigationHelper",
            "com.bramenia.tutor.infra.navigation.TitleNavigation:com.bramenia.android.common.webview.base.IWebViewLike:com.bramenia.android.common.webview.bean.SetRightButtonBean",
            "\$this\$setRightButtonWithBean:webView:bean",
            "",
            "void"
        ), 0
    )
}

fun TitleNavigation.setLeftButtonWithBean(webView: IWebViewLike, bean: SetLeftButtonBean) {
    // hands the call to the aspect, which runs applyLeftButton through the closure
    val joinPoint = Factory.makeJP(leftButtonPointcut, null, null, arrayOf(this, webView, bean))
    TutorAspect.getInstance().weaveTutor(ReplayClosure(arrayOf(this, webView, bean, joinPoint)).linkClosureAndJoinPoint(0x10000))
}

fun TitleNavigation.setRightButtonWithBean(webView: IWebViewLike, bean: SetRightButtonBean) {
    // hands the call to the aspect, which runs applyRightButton through the closure
    val joinPoint = Factory.makeJP(rightButtonPointcut, null, null, arrayOf(this, webView, bean))
    TutorAspect.getInstance().weaveTutor(ImageClickClosure(arrayOf(this, webView, bean, joinPoint)).linkClosureAndJoinPoint(0x10000))
}

internal fun applyLeftButton(navigation: TitleNavigation, webView: IWebViewLike, bean: SetLeftButtonBean, joinPoint: JoinPoint) {
    // A hidden side returns early, so its listener and icon are left as they were.
    if (bean.hidden) {
        navigation.hideLeft()
        return
    }
    // Without a trigger the listener is set to null, which clears any earlier handler.
    navigation.onLeftClickListener = if (bean.hasTrigger()) LeftClickLambda(bean, webView) else null
    when {
        bean.image.isNotBlank() -> {
            // the image arrives as base64 text
            val imageBase64 = bean.image
            // Base64InputStream decodes the bytes as the drawable reads them, and use closes it
            // once decoding ends. If the data cannot be decoded, createFromResourceStream yields
            // null.
            val byteArrayInputStream = ByteArrayInputStream(imageBase64.toByteArray())
            Base64InputStream(byteArrayInputStream, Base64.DEFAULT).use {
                val typedValue = TypedValue()
                // The drawable factory reads this density to scale the decoded bitmap.
                typedValue.density = 360
                val drawable = Drawable.createFromResourceStream(navigation.resources, typedValue, it, "leftIcon")
                navigation.setLeftImage(drawable)
            }
        }
        // An image wins over text. For example, a blank image with text "Back" shows "Back", and
        // blank image and text fall back to the back-arrow drawable.
        bean.text.isNotBlank() -> navigation.setLeftText(bean.text)
        else -> navigation.setLeftImage(R.drawable.tutor_icon_navbar_back_black)
    }
}

internal fun applyRightButton(navigation: TitleNavigation, iWebViewLike: IWebViewLike, bean: SetRightButtonBean, joinPoint: JoinPoint) {
    if (bean.hidden) {
        navigation.hideRight()
        return
    }

    // Unlike the left side, a listener is always installed here, whatever the trigger.
    navigation.onRightClickListener = RightClickLambda(bean, iWebViewLike)
    when {
        bean.image.isNotBlank() -> {
            // the image arrives as base64 text
            val imageBase64 = bean.image
            val byteArrayInputStream = ByteArrayInputStream(imageBase64.toByteArray())
            Base64InputStream(byteArrayInputStream, Base64.DEFAULT).use {
                val typedValue = TypedValue()
                typedValue.density = 360
                val drawable = Drawable.createFromResourceStream(navigation.resources, typedValue, it, "rightIcon")
                navigation.setRightImage(drawable)
            }
        }
        bean.text.isNotBlank() -> navigation.setRightText(bean.text)
        else -> navigation.setRightImageRes(R.drawable.tutor_icon_navbar_share_right)
    }
}

/**
 * Both are read by the public extensions and set by initPointcuts through the initializer below,
 * which runs in the file class's static initializer before any function here executes.
 */
private lateinit var leftButtonPointcut: JoinPoint.StaticPart
private lateinit var rightButtonPointcut: JoinPoint.StaticPart
// fills the static parts once, when the file class loads
private val pointcuts = initPointcuts()
