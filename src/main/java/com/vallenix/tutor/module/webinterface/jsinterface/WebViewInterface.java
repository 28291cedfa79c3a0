/*
 * A JavaScript bridge that lets page script call native features through a WebView, passing each
 * request to delegates the host screen registers. Most entry points take a Base64-encoded JSON
 * string. parseBean decodes it into a typed bean and copies out the callback name. The entry point
 * then wraps the bean in a task and posts it to the main thread. Many entry points then post a
 * second task that calls the page's callback with "{}". Both tasks go through the same main-thread
 * Handler, so the feature task always runs before that callback is evaluated. A few older entry
 * points pass through to a WebAppApi, which exists only when the WebView's context is an Activity.
 */
package com.vallenix.tutor.module.webinterface.jsinterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.common.interfaces.UnProguard;
import com.vallenix.tutor.module.webinterface.jsinterface.delegate.CameraDelegate;
import com.vallenix.tutor.module.webinterface.jsinterface.delegate.CaptureDelegate;
import com.vallenix.tutor.module.webinterface.jsinterface.delegate.ChooseImageDelegate;
import com.vallenix.tutor.module.webinterface.jsinterface.delegate.NavbarTipDelegate;
import com.vallenix.tutor.module.webinterface.jsinterface.delegate.NavigatorDelegate;
import com.vallenix.tutor.module.webinterface.jsinterface.delegate.PaymentDelegate;
import com.vallenix.tutor.module.webinterface.jsinterface.delegate.PreviewImageDelegate;
import com.vallenix.tutor.module.webinterface.jsinterface.delegate.RegisterDelegate;
import com.vallenix.tutor.module.webinterface.jsinterface.delegate.ShareImageDelegate;
import com.vallenix.tutor.module.webinterface.jsinterface.delegate.ShareInfoUrlDelegate;
import com.vallenix.tutor.module.webinterface.jsinterface.delegate.ShareLinkDelegate;
import com.vallenix.tutor.module.webinterface.jsinterface.delegate.TopBarTransitionDelegate;
import com.vallenix.tutor.module.webinterface.jsinterface.delegate.UploadExamPicDelegate;
import com.vallenix.tutor.module.webinterface.jsinterface.delegate.UploadImageDelegate;
import com.vallenix.tutor.module.webinterface.jsinterface.bean.BaseBean;
import com.vallenix.tutor.module.webinterface.jsinterface.bean.CameraBean;
import com.vallenix.tutor.module.webinterface.jsinterface.bean.CaptureBean;
import com.vallenix.tutor.module.webinterface.jsinterface.bean.ChooseImageBean;
import com.vallenix.tutor.module.webinterface.jsinterface.bean.NavbarTipInfoBean;
import com.vallenix.tutor.module.webinterface.jsinterface.bean.NavigateNativeBean;
import com.vallenix.tutor.module.webinterface.jsinterface.bean.NavigatorBean;
import com.vallenix.tutor.module.webinterface.jsinterface.bean.PaymentBean;
import com.vallenix.tutor.module.webinterface.jsinterface.bean.PreviewImageBean;
import com.vallenix.tutor.module.webinterface.jsinterface.bean.ShareImageBean;
import com.vallenix.tutor.module.webinterface.jsinterface.bean.ShareInfoUrlBean;
import com.vallenix.tutor.module.webinterface.jsinterface.bean.TopBarTransitionBean;
import com.vallenix.tutor.module.webinterface.jsinterface.bean.UploadExamPicBean;
import com.vallenix.tutor.module.webinterface.jsinterface.bean.UploadImageBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zensazo.android.common.app.log.Logger;

import org.jivesoftware.smack.util.Base64;

public class WebViewInterface implements UnProguard
{
    private static final String TAG = WebViewInterface.class.getSimpleName();
    /**
     * Bridge methods are called off the main thread, so every UI-touching task is posted through
     * this main-looper Handler.
     */
    private Handler uiThreadHandler;

    WebView webView;

    private ShareLinkDelegate shareLinkDelegate;
    /**
     * Delegates stay package-private so that task classes in this package, which are built with
     * this instance, can reach them. Any delegate may still be null if its setter was never
     * called.
     */
    CaptureDelegate captureDelegate;
    ShareImageDelegate shareImageDelegate;
    ShareInfoUrlDelegate shareInfoUrlDelegate;
    RegisterDelegate registerDelegate;
    NavbarTipDelegate navbarTipDelegate;
    NavigatorDelegate navigatorDelegate;
    UploadExamPicDelegate uploadExamPicDelegate;
    PreviewImageDelegate previewImageDelegate;
    ChooseImageDelegate chooseImageDelegate;
    CameraDelegate cameraDelegate;
    UploadImageDelegate uploadImageDelegate;
    TopBarTransitionDelegate topBarTransitionDelegate;
    PaymentDelegate paymentDelegate;

    /**
     * Null when the WebView's context is not an Activity; every deprecated entry point checks it
     * before use.
     */
    WebAppApi deprecatedWebAppApi;

    @UiThread
    public WebViewInterface(WebView webView)
    {
        this.webView = webView;
        // Bound to the main looper explicitly, so posting works no matter which thread builds this
        // object.
        uiThreadHandler = new Handler(Looper.getMainLooper());
        if (webView.getContext() instanceof Activity)
        {
            deprecatedWebAppApi = new WebAppApi((Activity) webView.getContext());
        }
    }


    public void setShareLinkDelegate(ShareLinkDelegate shareLinkDelegate)
    {
        this.shareLinkDelegate = shareLinkDelegate;
    }

    public void setCaptureDelegate(CaptureDelegate captureDelegate)
    {
        this.captureDelegate = captureDelegate;
    }

    public void setShareImageDelegate(ShareImageDelegate shareImageDelegate)
    {
        this.shareImageDelegate = shareImageDelegate;
    }

    public void setShareInfoUrlDelegate(ShareInfoUrlDelegate shareInfoUrlDelegate)
    {
        this.shareInfoUrlDelegate = shareInfoUrlDelegate;
    }

    public void setRegisterDelegate(RegisterDelegate registerDelegate)
    {
        this.registerDelegate = registerDelegate;
    }

    public void setNavbarDelegate(NavbarTipDelegate navbarTipDelegate)
    {
        this.navbarTipDelegate = navbarTipDelegate;
    }

    public void setNavigatorDelegate(NavigatorDelegate navigatorDelegate)
    {
        this.navigatorDelegate = navigatorDelegate;
    }

    public void setUploadExamPicDelegate(UploadExamPicDelegate uploadExamPicDelegate)
    {
        this.uploadExamPicDelegate = uploadExamPicDelegate;
    }

    public void setPreviewImageDelegate(PreviewImageDelegate previewImageDelegate)
    {
        this.previewImageDelegate = previewImageDelegate;
    }

    public void setChooseImageDelegate(ChooseImageDelegate chooseImageDelegate)
    {
        this.chooseImageDelegate = chooseImageDelegate;
    }

    public void setCameraDelegate(CameraDelegate cameraDelegate)
    {
        this.cameraDelegate = cameraDelegate;
    }

    public void setUploadImageDelegate(UploadImageDelegate uploadImageDelegate)
    {
        this.uploadImageDelegate = uploadImageDelegate;
    }

    public void setTopBarTransitionDelegate(TopBarTransitionDelegate topBarTransitionDelegate)
    {
        this.topBarTransitionDelegate = topBarTransitionDelegate;
    }

    @JavascriptInterface
    public void setShareWindow2(String param)
    {
        final ShareInfoUrlBean bean = parseBean(param, ShareInfoUrlBean.class);
        // No immediate "{}" callback is posted here, unlike setShareButton, which takes the same
        // bean type.
        run(new ShareWindow2Task(this, bean));
    }

    @JavascriptInterface
    public void setShareButton(String param)
    {
        final ShareInfoUrlBean bean = parseBean(param, ShareInfoUrlBean.class);
        run(new ShareButtonTask(this, bean));
        // If the param could not be parsed, the bean is null: the task is still posted with null,
        // but end posts no callback.
        end(bean);
    }

    @JavascriptInterface
    public void login(String param)
    {
        final BaseBean bean = parseBean(param, BaseBean.class);
        // login posts no immediate callback.
        run(new LoginTask(this, bean));
    }

    @JavascriptInterface
    public void setTitle(String param)
    {
        final NavbarTipInfoBean bean = parseBean(param, NavbarTipInfoBean.class);
        run(new SetTitleTask(this, bean));
        end(bean);
    }

    @JavascriptInterface
    public void setLeftButton(String param)
    {
        final NavbarTipInfoBean bean = parseBean(param, NavbarTipInfoBean.class);
        run(new SetLeftButtonTask(this, bean));
        end(bean);
    }

    @JavascriptInterface
    public void setRightButton(String param)
    {
        final NavbarTipInfoBean bean = parseBean(param, NavbarTipInfoBean.class);
        run(new SetRightButtonTask(this, bean));
        end(bean);
    }

    @JavascriptInterface
    public void examPicUpload(String param)
    {
        final UploadExamPicBean bean = parseBean(param, UploadExamPicBean.class);
        run(new ExamPicUploadTask(this, bean));
        end(bean);
    }

    @JavascriptInterface
    public void previewImage(String param)
    {
        final PreviewImageBean bean = parseBean(param, PreviewImageBean.class);
        run(new PreviewImageTask(this, bean));
        end(bean);
    }

    @JavascriptInterface
    public void chooseImage(String param)
    {
        final ChooseImageBean bean = parseBean(param, ChooseImageBean.class);
        run(new ChooseImageTask(this, bean));
        end(bean);
    }

    @JavascriptInterface
    public void camera(String param)
    {
        final CameraBean bean = parseBean(param, CameraBean.class);
        run(new CameraTask(this, bean));
        end(bean);
    }

    @JavascriptInterface
    public void uploadImage(String param)
    {
        final UploadImageBean bean = parseBean(param, UploadImageBean.class);
        run(new UploadImageTask(this, bean));
        end(bean);
    }

    @JavascriptInterface
    public void toast(String param)
    {
        final NavbarTipInfoBean bean = parseBean(param, NavbarTipInfoBean.class);
        run(new ToastTask(this, bean));
        end(bean);
    }

    @JavascriptInterface
    public void back(String jo)
    {
        final NavigatorBean bean = parseBean(jo, NavigatorBean.class);
        // The parsed bean is used only for its callback name; BackTask gets no arguments from the
        // page.
        run(new BackTask(this));
        end(bean);
    }

    @JavascriptInterface
    public void openWebView(String jo)
    {
        final NavigatorBean bean = parseBean(jo, NavigatorBean.class);
        run(new OpenWebViewTask(this, bean));
        end(bean);
    }

    @JavascriptInterface
    public void jsLoadComplete(String param)
    {
        final BaseBean bean = parseBean(param, BaseBean.class);
        run(new JsLoadCompleteTask(this));
        end(bean);
    }

    @JavascriptInterface
    public void closeWebView(String jo)
    {
        // Treated exactly as back, including the "{}" callback.
        back(jo);
    }

    @JavascriptInterface
    public void capture(String param)
    {
        final CaptureBean bean = parseBean(param, CaptureBean.class);
        // Like setTopBarTransition, pay2 and openSchema, capture posts no "{}" callback from this
        // method.
        run(new CaptureTask(this, bean));
    }

    @JavascriptInterface
    public void shareAsImage(String param)
    {
        final ShareImageBean bean = parseBean(param, ShareImageBean.class);
        run(new ShareAsImageTask(this, bean));
        end(bean);
    }

    @JavascriptInterface
    public void setShareAsImage(String param)
    {
        final ShareImageBean bean = parseBean(param, ShareImageBean.class);
        run(new SetShareAsImageTask(this, bean));
        end(bean);
    }


    @JavascriptInterface
    public void OnGetShareDescription(String description)
    {
        // These share hooks take the raw string without Base64 decoding and call the delegate
        // directly on the bridge thread, not through the Handler.
        Logger.debug("description");
        if (shareLinkDelegate != null)
        {
            shareLinkDelegate.onShareDescription(description);
        }
    }

    @JavascriptInterface
    public void OnGetShareIcon(String icon)
    {
        Logger.debug("icon");
        if (shareLinkDelegate != null)
        {
            shareLinkDelegate.onShareIcon(icon);
        }
    }

    @JavascriptInterface
    public void OnGetShareImage(String image)
    {
        Logger.debug("image");
        if (shareLinkDelegate != null)
        {
            shareLinkDelegate.onShareImage(image);
        }
    }

    // Deprecated functions.
    @JavascriptInterface
    public void finish()
    {
        if (deprecatedWebAppApi != null)
        {
            deprecatedWebAppApi.finish();
        }
    }

    /**
     * This is the only entry point that returns a value, and it answers on the bridge thread.
     * Without an Activity context it always reports false.
     */
    @JavascriptInterface
    public boolean canOpenSchema(String schemaUri)
    {
        if (deprecatedWebAppApi != null)
        {
            return deprecatedWebAppApi.canOpenSchema(schemaUri);
        }
        else
        {
            return false;
        }
    }

    @JavascriptInterface
    public void openSchema(String schemaUri)
    {
        // The schema URI is passed to the task as given, with no decoding.
        run(new OpenSchemaTask(this, schemaUri));
    }

    @JavascriptInterface
    public void navigateNative(String param)
    {
        NavigateNativeBean b = parseBean(param, NavigateNativeBean.class);
        run(new NavigateNativeTask(this, b));
        // Unlike the other entry points, the bean here is not declared final, but it flows the
        // same way: task first, then the "{}" callback.
        end(b);
    }

    @JavascriptInterface
    public void setTopBarTransition(String param)
    {
        final TopBarTransitionBean bean = parseBean(param, TopBarTransitionBean.class);
        run(new SetTopBarTransitionTask(this, bean));
    }

    public void setPaymentDelegate(PaymentDelegate paymentDelegate)
    {
        this.paymentDelegate = paymentDelegate;
    }

    @JavascriptInterface
    public void pay2(String param)
    {
        final PaymentBean b = parseBean(param, PaymentBean.class);
        run(new PayTask(this, b));
    }

    private void end(BaseBean b)
    {
        // A null bean means parsing failed, and then no callback is sent. A bean with no
        // "callback" key still reaches evalJs, with a null function name.
        if (b == null) return;
        // The page's callback is called with the fixed value "{}" only as an acknowledgement;
        // results from the task itself are not carried here.
        evalJs(b.callback, null, "{}");
    }

    public void evalJs(String functionName, Object[] args)
    {
        // The function name and arguments are only handed to a task here; building and running the
        // script happens later on the main thread.
        run(new EvalJsArrayTask(this, args, functionName));
    }

    public void evalJs(String functionName, String varLeft, String varRight)
    {
        run(new EvalJsStringTask(this, varLeft, varRight, functionName));
    }

    private void run(Runnable runnable)
    {
        // Tasks run in the order they were posted, which is what guarantees the feature task runs
        // before the callback from end.
        uiThreadHandler.post(runnable);
    }

    private static <T extends BaseBean> T parseBean(String param, Class<T> clazz)
    {
        BaseBean bean;
        try
        {
            // The decoded bytes are turned into a String with the platform default charset.
            String jsonStr = new String(Base64.decode(param));
            Logger.debug("js param : ");
            JsonObject jo = JsonHelper.fromJson(jsonStr, JsonObject.class);
            // For input like {"arguments":[A,B],"callback":"cb"}, the bean is built from A alone,
            // B is ignored, and callback becomes "cb".
            bean = parseBean(jo, clazz);

            if (jo.has("callback"))
            {
                // If "callback" is not a JSON primitive, getAsString throws. The catch below then
                // discards the whole bean.
                bean.callback = jo.get("callback").getAsString();
            }
        }
        catch (Exception e)
        {
            Logger.error(TAG, "", e);
            // Any failure, whether in Base64 decoding, JSON parsing or reading the callback, gives
            // null rather than an empty bean, so callers must handle null.
            bean = null;
        }
        return (T) bean;
    }

    @NonNull
    private static <T extends BaseBean> T parseBean(JsonObject jo, Class<T> clazz)
    {
        BaseBean bean;
        if (jo == null)
        {
            bean = createEmptyBean(clazz);
        }
        else
        {
            JsonElement arguments = jo.get("arguments");
            // A missing "arguments" key or a non-array value falls back to an empty bean instead
            // of failing.
            if (arguments == null || !arguments.isJsonArray())
            {
                bean = createEmptyBean(clazz);
            }
            else
            {
                int n = arguments.getAsJsonArray().size();
                if (n <= 0)
                {
                    bean = createEmptyBean(clazz);
                }
                else
                {
                    // Only the first array element is mapped onto the bean class; a null result
                    // from mapping is replaced by an empty bean.
                    bean = JsonHelper.fromJson(arguments.getAsJsonArray().get(0), clazz);
                    if (bean == null)
                    {
                        bean = createEmptyBean(clazz);
                    }
                }
            }
        }
        return (T) bean;
    }

    @NonNull
    private static <T extends BaseBean> T createEmptyBean(Class<T> clazz)
    {
        // The empty bean is made by parsing "{}" into the class, so its fields keep their Java
        // defaults and callback is unset until the caller fills it.
        return (T) JsonHelper.fromJson("{}", clazz);
    }
}
