/*
 * Opens a URL in any app that handles ACTION_VIEW, and shows a toast when no app does. The public
 * launchSystemBrowser builds a join point and passes TutorAspect a LaunchBrowserClosure. The
 * overload that also takes a JoinPoint holds the actual intent launch.
 */
package com.bramenia.tutor.module.webview.exampic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.util.ToastUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 启动系统浏览器辅助类
 */
public class BrowserHelper {
    /**
     * One static join point description, created once at class load.
     */
    private static JoinPoint.StaticPart launchPoint;

    static {
        initJoinPoints();
    }

    /**
     * 初始化JoinPoint
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("BrowserHelper.java", BrowserHelper.class);
        launchPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "launchSystemBrowser",
                        "com.bramenia.tutor.module.webview.helper.BrowserHelper",
                        "android.app.Activity:java.lang.String:java.lang.String",
                        "activity:url:toastOnFailed", "", "void"),
                20);
    }

    /**
     * 发送Intent启动系统浏览器加载URL
     * @param activity Context
     * @param url URL
     * @param toastOnFailed 启动失败时显示的信息
     */
    public static void launchSystemBrowser(Activity activity, String url, String toastOnFailed) throws Throwable {
        // this and target are null because the method is static. The state order activity, url,
        // message, join point matches LaunchBrowserClosure.
        JoinPoint joinPoint = Factory.makeJP(launchPoint, null, null,
                new Object[]{activity, url, toastOnFailed});
        TutorAspect aspect = TutorAspect.getInstance();
        Object[] state = {activity, url, toastOnFailed, joinPoint};
        aspect.weaveTutor(new LaunchBrowserClosure(state).linkClosureAndJoinPoint(65536));
    }

    static final void launchSystemBrowser(Activity activity, String url, String toastOnFailed, JoinPoint joinPoint) {
        try {
            // Only ActivityNotFoundException is caught, so a missing handler turns into a toast
            // showing toastOnFailed; any other exception propagates.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, toastOnFailed);
        }
    }
}
