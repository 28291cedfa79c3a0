/*
 * Receives calls from page script and routes them to native handlers. Each bridge method decodes
 * its text argument with parseBean on the calling thread and posts the delegate call to the main
 * looper through run. Most methods then call end, so the page's named callback receives [0,{}].
 * Because end also posts, that reply is queued behind the delegate task on the same looper.
 * Delegates are plain fields read only when the posted task runs, so the delegate present at that
 * moment is the one called; evalJs builds the javascript: URL that calls back into the page.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bramenia.android.common.data.UnProguard;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ByteConverter;
import com.bramenia.tutor.infra.debug.LogEvent;
import com.bramenia.tutor.module.webview.base.helper.BrowserViewExtensionsKt;
import com.bramenia.tutor.module.webview.jsinterface.bean.AddToCartBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.BaseBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.CameraBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.CaptureBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.LoginBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.NavbarTipInfoBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.NavigateNativeBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.NavigatorBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.PaymentBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.PlayPrestudyVideoBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.PreviewImageBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareImageBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeInitBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.SpeakGradeStopBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.SyncCookieBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.TopBarTransitionBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.UploadExamPicBean2;
import com.bramenia.tutor.module.webview.jsinterface.bean.UploadImageBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.VisibilityChangeBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.WXMiniProgramShareBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.WechatMiniProgramBean;
import com.bramenia.tutor.module.webview.jsinterface.bean.ZippedWebViewBean;
import com.bramenia.tutor.module.webview.jsinterface.callback.CameraDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.CaptureDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.CartDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.ChooseImageDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.NavbarDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.NavigatorDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.OpenZippedWebViewDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.PaymentDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.PlayPrestudyVideoDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.PreviewImageDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.RegisterDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.ShareImageDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.ShareInfoUrlDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.ShareLinkDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.ShareWXMiniProgramDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.SpeakGraderDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.SyncCookieDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.TopBarTransitionDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.UploadExamPicDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.UploadImageDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.VisibilityChangeDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.WechatMiniProgramDelegate;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zensazo.android.common.app.env.Logger2;

import kotlin.Unit;

/**
 * The JS bridge of the app's web pages, added to a BrowserView under the name "WebView". Each
 * {@code @JavascriptInterface} method takes one Base64 text holding {"arguments": [bean],
 * "callback": name}, parses the bean and hands it on the UI thread to the delegate that the
 * browser fragment registered; {@link #evalJs} calls a page function back with a Base64 payload.
 */
public class WebViewInterface implements UnProguard {
    /**
     * Used both as the log tag and inside the evalJs log event path.
     */
    static final String TAG = WebViewInterface.class.getSimpleName();

    /**
     * Bound to the main looper in the constructor, so every task passed to run executes on the
     * main thread, whichever thread built this object or called the bridge.
     */
    private final Handler uiThreadHandler;
    /**
     * Target of every callback URL that evalJs loads.
     */
    final WebView webView;

    /**
     * Delegate fields stay null until their setter is called. Each bridge method checks its
     * delegate for null inside the posted task, so a call with no delegate set is dropped without
     * error, though end still replies to the page where it is called.
     */
    ShareLinkDelegate shareLinkDelegate;
    CaptureDelegate captureDelegate;
    ShareImageDelegate shareImageDelegate;
    ShareInfoUrlDelegate shareInfoUrlDelegate;
    RegisterDelegate registerDelegate;
    NavbarDelegate navbarDelegate;
    NavigatorDelegate navigatorDelegate;
    UploadExamPicDelegate uploadExamPicDelegate;
    PreviewImageDelegate previewImageDelegate;
    ChooseImageDelegate chooseImageDelegate;
    CameraDelegate cameraDelegate;
    UploadImageDelegate uploadImageDelegate;
    TopBarTransitionDelegate topBarTransitionDelegate;
    PaymentDelegate paymentDelegate;
    SpeakGraderDelegate speakGraderDelegate;
    CartDelegate cartDelegate;
    VisibilityChangeDelegate visibilityChangeDelegate;
    WechatMiniProgramDelegate wechatMiniProgramDelegete;
    OpenZippedWebViewDelegate openZippedWebViewDelegate;
    SyncCookieDelegate syncCookieDelegate;
    PlayPrestudyVideoDelegate playPrestudyVideoDelegate;
    ShareWXMiniProgramDelegate shareWXMiniProgramDelegate;

    /**
     * Null when the WebView's context is not an Activity; then finish and openSchema do nothing
     * and canOpenSchema returns false.
     */
    private WebAppApi deprecatedWebAppApi;

    public WebViewInterface(WebView webView) {
        this.webView = webView;
        uiThreadHandler = new Handler(Looper.getMainLooper());
        // Only an Activity context can back the old API; any other context leaves
        // deprecatedWebAppApi null.
        if (webView.getContext() instanceof Activity) {
            deprecatedWebAppApi = new WebAppApi((Activity) webView.getContext());
        }
    }

    /**
     * Setters only store the reference, so a delegate can be replaced or cleared at any time, and
     * already posted tasks see whichever one is set when they run.
     */
    public void setShareLinkDelegate(ShareLinkDelegate shareLinkDelegate) {
        this.shareLinkDelegate = shareLinkDelegate;
    }

    public void setCaptureDelegate(CaptureDelegate captureDelegate) {
        this.captureDelegate = captureDelegate;
    }

    public void setShareImageDelegate(ShareImageDelegate shareImageDelegate) {
        this.shareImageDelegate = shareImageDelegate;
    }

    public void setShareInfoUrlDelegate(ShareInfoUrlDelegate shareInfoUrlDelegate) {
        this.shareInfoUrlDelegate = shareInfoUrlDelegate;
    }

    public void setRegisterDelegate(RegisterDelegate registerDelegate) {
        this.registerDelegate = registerDelegate;
    }

    public void setNavbarDelegate(NavbarDelegate navbarDelegate) {
        this.navbarDelegate = navbarDelegate;
    }

    public void setNavigatorDelegate(NavigatorDelegate navigatorDelegate) {
        this.navigatorDelegate = navigatorDelegate;
    }

    public void setUploadExamPicDelegate(UploadExamPicDelegate uploadExamPicDelegate) {
        this.uploadExamPicDelegate = uploadExamPicDelegate;
    }

    public void setPreviewImageDelegate(PreviewImageDelegate previewImageDelegate) {
        this.previewImageDelegate = previewImageDelegate;
    }

    public void setChooseImageDelegate(ChooseImageDelegate chooseImageDelegate) {
        this.chooseImageDelegate = chooseImageDelegate;
    }

    public void setCameraDelegate(CameraDelegate cameraDelegate) {
        this.cameraDelegate = cameraDelegate;
    }

    public void setUploadImageDelegate(UploadImageDelegate uploadImageDelegate) {
        this.uploadImageDelegate = uploadImageDelegate;
    }

    public void setTopBarTransitionDelegate(TopBarTransitionDelegate topBarTransitionDelegate) {
        this.topBarTransitionDelegate = topBarTransitionDelegate;
    }

    public void setPaymentDelegate(PaymentDelegate paymentDelegate) {
        this.paymentDelegate = paymentDelegate;
    }

    public void setSpeakGraderDelegate(SpeakGraderDelegate speakGraderDelegate) {
        this.speakGraderDelegate = speakGraderDelegate;
    }

    public void setCartDelegate(CartDelegate cartDelegate) {
        this.cartDelegate = cartDelegate;
    }

    public void setVisibilityChangeDelegate(VisibilityChangeDelegate visibilityChangeDelegate) {
        this.visibilityChangeDelegate = visibilityChangeDelegate;
    }

    public void setWechatMiniProgramDelegete(WechatMiniProgramDelegate wechatMiniProgramDelegete) {
        this.wechatMiniProgramDelegete = wechatMiniProgramDelegete;
    }

    public void setOpenZippedWebViewDelegate(OpenZippedWebViewDelegate openZippedWebViewDelegate) {
        this.openZippedWebViewDelegate = openZippedWebViewDelegate;
    }

    public void setSyncCookieDelegate(SyncCookieDelegate syncCookieDelegate) {
        this.syncCookieDelegate = syncCookieDelegate;
    }

    public void setPlayPrestudyVideoDelegate(PlayPrestudyVideoDelegate playPrestudyVideoDelegate) {
        this.playPrestudyVideoDelegate = playPrestudyVideoDelegate;
    }

    public void setShareWXMiniProgramDelegate(ShareWXMiniProgramDelegate shareWXMiniProgramDelegate) {
        this.shareWXMiniProgramDelegate = shareWXMiniProgramDelegate;
    }

    // Share.

    @JavascriptInterface
    public void setShareWindow2(String param) {
        // No end call follows; openShareView is the only effect, and a bean that failed to decode
        // reaches it as null.
        final ShareInfoUrlBean bean = parseBean(param, ShareInfoUrlBean.class);
        run(() -> {
            if (shareInfoUrlDelegate != null) {
                shareInfoUrlDelegate.openShareView(bean);
            }
        });
    }

    @JavascriptInterface
    public void setShareButton(String param) {
        final ShareInfoUrlBean bean = parseBean(param, ShareInfoUrlBean.class);
        run(() -> {
            if (shareInfoUrlDelegate != null) {
                shareInfoUrlDelegate.setupShareView(bean);
            }
        });
        // Queued after the delegate task, so the page's callback fires only once setupShareView
        // has run on the main thread.
        end(bean);
    }

    @JavascriptInterface
    public void shareAsImage(String param) {
        final ShareImageBean bean = parseBean(param, ShareImageBean.class);
        run(() -> {
            if (shareImageDelegate != null) {
                shareImageDelegate.shareImage(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void setShareAsImage(String param) {
        final ShareImageBean bean = parseBean(param, ShareImageBean.class);
        run(() -> {
            if (shareImageDelegate != null) {
                shareImageDelegate.setShareImage(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void shareWXMiniProgram(String param) {
        final WXMiniProgramShareBean bean = parseBean(param, WXMiniProgramShareBean.class);
        run(() -> {
            // Unlike most handlers, this one does not pass on a null bean from undecodable text,
            // and end(null) then sends nothing either.
            if (shareWXMiniProgramDelegate != null && bean != null) {
                shareWXMiniProgramDelegate.shareWXMiniProgram(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void OnGetShareDescription(String description) {
        // Takes the plain string, not Base64 JSON, and calls the delegate directly on the bridge
        // thread instead of posting to the main thread.
        if (shareLinkDelegate != null) {
            shareLinkDelegate.setShareLinkDescription(description);
        }
    }

    @JavascriptInterface
    public void OnGetShareIcon(String icon) {
        if (shareLinkDelegate != null) {
            shareLinkDelegate.setShareLinkIcon(icon);
        }
    }

    @JavascriptInterface
    public void OnGetShareImage(String image) {
        if (shareLinkDelegate != null) {
            shareLinkDelegate.setShareLinkImage(image);
        }
    }

    // Account.

    @JavascriptInterface
    public void login(String param) {
        final LoginBean bean = parseBean(param, LoginBean.class);
        // No end call follows, so the page gets no completion reply from this method.
        run(() -> {
            if (registerDelegate != null) {
                registerDelegate.enter(bean);
            }
        });
    }

    @JavascriptInterface
    public void syncCookie(String param) {
        final SyncCookieBean bean = parseBean(param, SyncCookieBean.class);
        run(() -> {
            if (syncCookieDelegate != null) {
                // A failed parse still reaches the delegate, with a null URL.
                syncCookieDelegate.syncCookie(bean != null ? bean.getUrl() : null);
            }
        });
        end(bean);
    }

    // Title bar.

    @JavascriptInterface
    public void setTitle(String param) {
        final NavbarTipInfoBean bean = parseBean(param, NavbarTipInfoBean.class);
        run(() -> {
            if (navbarDelegate != null) {
                navbarDelegate.setBarTitle(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void setLeftButton(String param) {
        final NavbarTipInfoBean bean = parseBean(param, NavbarTipInfoBean.class);
        run(() -> {
            if (navbarDelegate != null) {
                navbarDelegate.setLeftBtn(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void setRightButton(String param) {
        final NavbarTipInfoBean bean = parseBean(param, NavbarTipInfoBean.class);
        run(() -> {
            if (navbarDelegate != null) {
                navbarDelegate.setRightBtn(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void toast(String param) {
        // toast reuses NavbarTipInfoBean and the navbar delegate rather than a type of its own.
        final NavbarTipInfoBean bean = parseBean(param, NavbarTipInfoBean.class);
        run(() -> {
            if (navbarDelegate != null) {
                navbarDelegate.toasts(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void setTopBarTransition(String param) {
        final TopBarTransitionBean bean = parseBean(param, TopBarTransitionBean.class);
        // No completion callback is sent for top-bar transitions.
        run(() -> {
            if (topBarTransitionDelegate != null) {
                topBarTransitionDelegate.onTransitionUpdated(bean);
            }
        });
    }

    // Navigation.

    @JavascriptInterface
    public void back(String param) {
        final NavigatorBean bean = parseBean(param, NavigatorBean.class);
        run(() -> {
            if (navigatorDelegate != null) {
                // The bean's fields are never read; it is parsed only so end can reply to its
                // callback.
                navigatorDelegate.back();
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void closeWebView(String param) {
        // Shares back's behaviour entirely, including the completion callback.
        back(param);
    }

    @JavascriptInterface
    public void openWebView(String param) {
        final NavigatorBean bean = parseBean(param, NavigatorBean.class);
        run(() -> {
            // The bean check is needed because its URL and title are read; without it a failed
            // parse would throw inside the main-thread task.
            if (navigatorDelegate != null && bean != null) {
                navigatorDelegate.openWebView(bean.getUrl(), bean.getTitle());
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void jsLoadComplete(String param) {
        final BaseBean bean = parseBean(param, BaseBean.class);
        run(() -> {
            if (navigatorDelegate != null) {
                navigatorDelegate.onJsLoadComplete();
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void navigateNative(String param) {
        final NavigateNativeBean bean = parseBean(param, NavigateNativeBean.class);
        run(() -> {
            if (navigatorDelegate != null && bean != null) {
                // Reads two bean fields, so a null bean is skipped rather than dereferenced.
                navigatorDelegate.navigateNative(bean.getNativeUrl(), bean.isCloseWebView());
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void launchWechatMiniProgram(String param) {
        final WechatMiniProgramBean bean = parseBean(param, WechatMiniProgramBean.class);
        run(() -> {
            if (wechatMiniProgramDelegete != null) {
                wechatMiniProgramDelegete.launchWechatMiniProgram(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void openZippedWebView(String param) {
        final ZippedWebViewBean bean = parseBean(param, ZippedWebViewBean.class);
        run(() -> {
            if (openZippedWebViewDelegate != null && bean != null) {
                openZippedWebViewDelegate.openZippedWebView(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void onVisibilityChange(String param) {
        final VisibilityChangeBean bean = parseBean(param, VisibilityChangeBean.class);
        run(() -> {
            if (visibilityChangeDelegate != null) {
                visibilityChangeDelegate.onVisibilityChange(bean);
            }
        });
        end(bean);
    }

    // Images, camera, uploads.

    @JavascriptInterface
    public void examPicUpload(String param) {
        final UploadExamPicBean2 bean = parseBean(param, UploadExamPicBean2.class);
        run(() -> {
            if (uploadExamPicDelegate != null) {
                uploadExamPicDelegate.uploadExamPic2(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void previewImage(String param) {
        final PreviewImageBean bean = parseBean(param, PreviewImageBean.class);
        run(() -> {
            if (previewImageDelegate != null) {
                previewImageDelegate.previewImages(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void chooseImage(String param) {
        final ChooseImageBean bean = parseBean(param, ChooseImageBean.class);
        run(() -> {
            if (chooseImageDelegate != null) {
                chooseImageDelegate.chooseImage(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void camera(String param) {
        final CameraBean bean = parseBean(param, CameraBean.class);
        run(() -> {
            if (cameraDelegate != null) {
                cameraDelegate.takePhoto(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void uploadImage(String param) {
        final UploadImageBean bean = parseBean(param, UploadImageBean.class);
        run(() -> {
            if (uploadImageDelegate != null) {
                uploadImageDelegate.uploadImage(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void capture(String param) {
        final CaptureBean bean = parseBean(param, CaptureBean.class);
        // Sends no completion callback, unlike the neighbouring image calls.
        run(() -> {
            if (captureDelegate != null) {
                captureDelegate.webviewCapture(bean);
            }
        });
    }

    // Speech recognition.

    @JavascriptInterface
    public void initSpeechRecognize(String param) {
        final SpeakGradeInitBean bean = parseBean(param, SpeakGradeInitBean.class);
        run(() -> {
            if (speakGraderDelegate != null) {
                speakGraderDelegate.initSpeechRecognize(bean);
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void startSpeechRecognize(String param) {
        // Uses the bare BaseBean, since only the callback name is needed here.
        final BaseBean bean = parseBean(param, BaseBean.class);
        run(() -> {
            if (speakGraderDelegate != null) {
                speakGraderDelegate.startSpeechRecognize();
            }
        });
        end(bean);
    }

    @JavascriptInterface
    public void stopSpeechRecognize(String param) {
        final SpeakGradeStopBean bean = parseBean(param, SpeakGradeStopBean.class);
        run(() -> {
            if (speakGraderDelegate != null) {
                speakGraderDelegate.stopSpeechRecognize(bean);
            }
        });
        end(bean);
    }

    // Buying and videos.

    @JavascriptInterface
    public void pay2(String param) {
        final PaymentBean bean = parseBean(param, PaymentBean.class);
        // Neither the payment call nor the cart call sends a completion callback from this class.
        run(() -> {
            if (paymentDelegate != null) {
                paymentDelegate.webviewPayment(bean);
            }
        });
    }

    @JavascriptInterface
    public void addToCart(String param) {
        final AddToCartBean bean = parseBean(param, AddToCartBean.class);
        run(() -> {
            if (cartDelegate != null) {
                cartDelegate.addToCart(bean);
            }
        });
    }

    @JavascriptInterface
    public void playPrestudyVideo(String param) {
        final PlayPrestudyVideoBean bean = parseBean(param, PlayPrestudyVideoBean.class);
        run(() -> {
            if (playPrestudyVideoDelegate != null) {
                playPrestudyVideoDelegate.playPrestudyVideo(bean);
            }
        });
        end(bean);
    }

    // Deprecated functions of the old web app API.

    @JavascriptInterface
    public void finish() {
        // Runs directly on the bridge thread, not through run.
        if (deprecatedWebAppApi != null) {
            deprecatedWebAppApi.finish();
        }
    }

    @JavascriptInterface
    public boolean canOpenSchema(String schemaUri) {
        // Answered synchronously, so the page gets the boolean as the call's return value; it is
        // false whenever there is no old API object.
        return deprecatedWebAppApi != null && deprecatedWebAppApi.canOpenSchema(schemaUri);
    }

    @JavascriptInterface
    public void openSchema(final String schemaUri) {
        // Posted to the main thread, unlike finish and canOpenSchema; schemaUri is passed on as
        // received, without Base64 decoding.
        run(() -> {
            if (deprecatedWebAppApi != null) {
                deprecatedWebAppApi.openSchema(schemaUri);
            }
        });
    }

    // Calls back the page.

    /** Tells the page that a call has been handled: its callback gets [0, {}]. */
    private void end(BaseBean bean) {
        // A null bean means the text failed to decode, so there is no callback name and the page
        // gets no reply.
        if (bean == null) {
            return;
        }
        // With no callback in the JSON the name is null; toJsStringLiteral turns it into the text
        // null, and the page calls window["null"] only if such a property exists.
        evalJs(bean.callback, null, "{}");
    }

    /** Calls the page function {@code functionName} with the arguments as one Base64 JSON array. */
    public void evalJs(final String functionName, final Object[] args) {
        run(() -> {
            // The whole args array is serialised as one JSON value and sent as the page function's
            // single string argument.
            String listParamString = GsonHelper.toJson(args);
            // Line breaks are removed so the Base64 text stays on one line in the javascript: URL.
            final String base64 = ByteConverter.encode(listParamString.getBytes(), 0).replaceAll("\n", "");
            BrowserViewExtensionsKt.execute(webView, () -> {
                // The name becomes a quoted window property key, so a name like a.b looks up one
                // property literally named a.b, not a nested path.
                String callback = toJsStringLiteral(functionName);
                webView.loadUrl(String.format("javascript:if(window[%s]){window[%s](\"%s\")}", callback, callback, base64));
                return Unit.INSTANCE;
            });
        });
    }

    /**
     * Calls the page function {@code functionName} with [error, param] as Base64: error null gives
     * [0,param], else [&quot;error&quot;,param]; param is raw JSON text. The call is logged.
     */
    public void evalJs(final String functionName, final String error, final String param) {
        run(() -> {
            // param is spliced in as raw text, so it must already be valid JSON. For example,
            // error null and param {} give [0,{}], while a null param becomes the text null and
            // gives [0,null]. A non-null error is encoded by GsonHelper.toJson2 and placed first.
            String paramString = error == null ? "[0," + param + "]" : "[" + GsonHelper.toJson2(error) + "," + param + "]";
            // For [0,{}] the Base64 text is WzAse31d, which the page function receives and must
            // decode itself.
            final String base64 = ByteConverter.encode(paramString.getBytes(), 0).replaceAll("\n", "");
            BrowserViewExtensionsKt.execute(webView, () -> {
                String callback = toJsStringLiteral(functionName);
                webView.loadUrl(String.format("javascript:if(window[%s]){window[%s](\"%s\")}", callback, callback, base64));
                // Every reply through this overload, including each end call, is also sent as a
                // log event; a null error is logged as the text null.
                LogEvent.create("/event/webapp/" + TAG + "/evalJs").put("callback", functionName)
                        .put("error", error != null ? error : "null").put("param", param).put("base64", base64).send();
                return Unit.INSTANCE;
            });
        });
    }

    // Quotes a value as a JavaScript string literal, escaping every character outside
    // [A-Za-z0-9_$.], so a callback name can neither end the string nor add script.
    static String toJsStringLiteral(String value) {
        // String.valueOf turns a null name into the text null, so the result is the quoted word
        // null rather than an exception.
        String text = String.valueOf(value);
        StringBuilder builder = new StringBuilder("\"");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Characters in this set can neither close a double-quoted literal nor start an
            // escape, so they are copied unchanged.
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '$' || c == '.') {
                builder.append(c);
            } else {
                // Any other char is written as a backslash-u escape with four lowercase hex digits
                // of its UTF-16 value. For a-b, the a and b stay and the dash becomes the escape
                // ending 002d; a double quote (0x22) is escaped the same way, so it never closes
                // the literal.
                builder.append(String.format("\\u%04x", (int) c));
            }
        }
        return builder.append('"').toString();
    }

    private void run(Runnable runnable) {
        // Handler.post queues the task at the end of the main message queue, so tasks run in the
        // order the bridge posted them. post's result is ignored, so a task refused by a quitting
        // looper is lost without notice.
        uiThreadHandler.post(runnable);
    }

    // Parses the Base64 JSON {"arguments": [bean], "callback": name}; null when the text is not
    // such JSON.
    @SuppressWarnings("unchecked")
    static <T extends BaseBean> T parseBean(String param, Class<T> clazz) {
        BaseBean bean;
        try {
            // Text that decodes and parses but lacks "arguments" still gives an empty bean, not
            // null; null comes only from an exception in this block.
            String jsonStr = new String(ByteConverter.decode(param, 0));
            JsonObject jo = GsonHelper.fromJson(jsonStr, JsonObject.class);
            bean = parseBean(jo, clazz);
            // The callback is set even on the empty bean, so end can reply to a call that carried
            // no arguments. A JSON null or object callback makes Gson's getAsString throw, which
            // turns the whole result null.
            if (jo != null && jo.has("callback")) {
                bean.callback = jo.get("callback").getAsString();
            }
        } catch (Exception e) {
            // The failure is logged with an empty message, and the call goes on with a null bean.
            Logger2.error(TAG, "", e);
            bean = null;
        }
        // The unchecked cast holds because each branch yields either null or the instance of clazz
        // built by the other overload.
        return (T) bean;
    }

    // The first element of "arguments" as the bean; an empty bean when there is none.
    @SuppressWarnings("unchecked")
    static <T extends BaseBean> T parseBean(JsonObject jo, Class<T> clazz) {
        BaseBean bean = null;
        if (jo != null) {
            JsonElement arguments = jo.get("arguments");
            // Only the first array element is used and any extra ones are ignored; a missing,
            // non-array or empty "arguments" falls through to the empty bean.
            if (arguments != null && arguments.isJsonArray() && arguments.getAsJsonArray().size() > 0) {
                bean = GsonHelper.fromJson(arguments.getAsJsonArray().get(0), clazz);
            }
        }
        // Falling back to an empty bean means delegates get an object with unset fields instead of
        // null when the page sent no arguments.
        if (bean == null) {
            bean = createEmptyBean(clazz);
        }
        return (T) bean;
    }

    static <T extends BaseBean> T createEmptyBean(Class<T> clazz) {
        // Builds the bean from "{}", so no field is read from JSON and callback starts null.
        return GsonHelper.fromJson("{}", clazz);
    }
}
