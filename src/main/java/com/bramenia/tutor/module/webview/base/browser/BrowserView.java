/*
 * Extends Android's WebView so every page gets JavaScript and DOM storage turned on, a default
 * chrome client, and hooks that the page's owner can listen to. Each public or overridden method
 * builds an AspectJ join point and closure and passes them to TutorAspect.weaveTutor. The matching
 * static Advice method does the actual work and reaches WebView's own behaviour through the super$
 * helpers. The inner BrowserWebChromeClient feeds page events back into the view: titles go to
 * setTitle, progress goes to the listener, alerts and confirms go to showDialog, and file choosers
 * go out through the Navigator. The owner returns picker results by calling
 * canHandledByBrowserView and then onActivityResult.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's WebView. It keeps the page title, reports scroll changes and load progress to its
 * listeners, shows JavaScript alerts and confirms as dialogs, and runs the page's file chooser
 * through a {@link Navigator} that starts the picker activity for a result. Each method body runs
 * in an AspectJ around closure handed to TutorAspect, as in the other woven classes of this
 * module; the static *Advice methods hold the bodies.
 */
public class BrowserView extends WebView implements com.bramenia.android.common.webview.bridge.BridgeWebView {

    /** Request code of the file chooser started through the navigator. */
    public static final int REQUEST_CODE_FILE_CHOOSER = 0x5A1;

    /**
     * Holds one join point static part per advised method of the view, all filled once by
     * initStaticParts. Each call of that method then builds a fresh join point from its part.
     */
    private static JoinPoint.StaticPart initBrowserViewPart = null;
    private static JoinPoint.StaticPart onAttachedToWindowPart = null;
    private static JoinPoint.StaticPart getTitlePart = null;
    private static JoinPoint.StaticPart setTitlePart = null;
    private static JoinPoint.StaticPart onScrollChangedPart = null;
    private static JoinPoint.StaticPart setOnScrollChangedCallbackPart = null;
    private static JoinPoint.StaticPart addOnScrollChangedCallbackPart = null;
    private static JoinPoint.StaticPart removeOnScrollChangedCallbackPart = null;
    private static JoinPoint.StaticPart setNavigatorPart = null;
    private static JoinPoint.StaticPart setLoadProgressChangedListenerPart = null;
    private static JoinPoint.StaticPart setWebViewClientPart = null;
    private static JoinPoint.StaticPart setWebChromeClientPart = null;
    private static JoinPoint.StaticPart destroyPart = null;
    private static JoinPoint.StaticPart isDestroyedPart = null;
    private static JoinPoint.StaticPart showDialogPart = null;
    private static JoinPoint.StaticPart canHandledByBrowserViewPart = null;
    private static JoinPoint.StaticPart onActivityResultPart = null;

    static {
        // Runs before any instance exists, so the constructors' call to initBrowserView already
        // finds initBrowserViewPart set.
        initStaticParts();
    }

    /**
     * Null until the page reports a title or setTitle is called; while it is null, getTitle falls
     * back to WebView's own title.
     */
    private String title;
    /**
     * Set only by destroyAdvice and never reset, so isDestroyed stays true once destroy has run.
     */
    private boolean destroyed;
    /**
     * While this is null, file choosers are refused: onShowFileChooser returns false and
     * openFileChooser answers null.
     */
    private Navigator navigator;
    /**
     * Read anew on every progress event, so setting, replacing or clearing it takes effect on the
     * next event.
     */
    private LoadProgressChangedListener loadProgressChangedListener;
    /** The callback set by setOnScrollChangedCallback; added ones are kept apart in the list. */
    private OnScrollChangedCallback scrollChangedCallback;
    /**
     * Holds no nulls and no duplicates (by equals), and is called in the order the callbacks were
     * added; destroyAdvice clears it.
     */
    private final List<OnScrollChangedCallback> scrollChangedCallbacks = new ArrayList<>();
    /** The client last set, so a replaced chrome client is known to the view. */
    private WebChromeClient webChromeClient;
    /**
     * Holds the WebViewClient last passed to setWebViewClient, stored before it is handed on to
     * WebView.
     */
    private WebViewClient webViewClient;
    /** Pending file chooser callbacks: the Lollipop form takes an array, the older one a single uri. */
    ValueCallback<Uri[]> filePathCallback;
    /**
     * Holds at most one pending pick, answered and set back to null by onActivityResultAdvice.
     */
    ValueCallback<Uri> uploadMessage;

    /**
     * The WebView constructor finishes before initBrowserView runs, so getSettings is ready when
     * the settings are applied.
     */
    public BrowserView(Context context) {
        super(context);
        initBrowserView();
    }

    /**
     * Applies the same setup as the other constructors, whichever one a layout or caller uses.
     */
    public BrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBrowserView();
    }

    public BrowserView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBrowserView();
    }

    /**
     * Builds each method's signature from the Factory using a modifier string, name, declaring
     * class, colon-separated parameter types and names, an empty exception list and the return
     * type. It then wraps the signature as a method-execution static part.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("BrowserView.java", BrowserView.class);
        String cls = "com.bramenia.tutor.module.webview.base.browser.BrowserView";
        initBrowserViewPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initBrowserView", cls, "", "", "", "void"), 70);
        onAttachedToWindowPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onAttachedToWindow", cls, "", "", "", "void"), 80);
        getTitlePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getTitle", cls, "", "", "", "java.lang.String"), 95);
        setTitlePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setTitle", cls, "java.lang.String", "title", "", "void"), 100);
        onScrollChangedPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onScrollChanged", cls, "int:int:int:int", "l:t:oldl:oldt", "", "void"), 105);
        setOnScrollChangedCallbackPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setOnScrollChangedCallback", cls, "com.bramenia.tutor.module.webview.base.browser.BrowserView$OnScrollChangedCallback", "callback", "", "void"), 118);
        addOnScrollChangedCallbackPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "addOnScrollChangedCallback", cls, "com.bramenia.tutor.module.webview.base.browser.BrowserView$OnScrollChangedCallback", "callback", "", "void"), 122);
        removeOnScrollChangedCallbackPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "removeOnScrollChangedCallback", cls, "com.bramenia.tutor.module.webview.base.browser.BrowserView$OnScrollChangedCallback", "callback", "", "void"), 128);
        setNavigatorPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setNavigator", cls, "com.bramenia.tutor.module.webview.base.browser.BrowserView$Navigator", "navigator", "", "void"), 132);
        setLoadProgressChangedListenerPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setLoadProgressChangedListener", cls, "com.bramenia.tutor.module.webview.base.browser.BrowserView$LoadProgressChangedListener", "listener", "", "void"), 136);
        setWebViewClientPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setWebViewClient", cls, "android.webkit.WebViewClient", "client", "", "void"), 140);
        setWebChromeClientPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setWebChromeClient", cls, "android.webkit.WebChromeClient", "client", "", "void"), 145);
        destroyPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "destroy", cls, "", "", "", "void"), 150);
        isDestroyedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isDestroyed", cls, "", "", "", "boolean"), 160);
        showDialogPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showDialog", cls, "java.lang.String:android.webkit.JsResult", "message:result", "", "void"), 200);
        canHandledByBrowserViewPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "canHandledByBrowserView", cls, "int", "requestCode", "", "boolean"), 230);
        onActivityResultPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onActivityResult", cls, "int:int:android.content.Intent", "requestCode:resultCode:data", "", "void"), 235);
    }

    /**
     * Every wrapper in this class follows one pattern: the args array holds the target, then the
     * method arguments, then the join point last. A closure over that array is passed to
     * weaveTutor, and the result of weaveTutor becomes the method's result.
     */
    private void initBrowserView() {
        try {
            Object[] args = {this, Factory.makeJP(initBrowserViewPart, this, this)};
            TutorAspect.getInstance().weaveTutor(new BrowserViewResetClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect or the body threw, unchanged. The throw keyword is
            // there only because sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Plain settings every page needs; the page-specific ones (user agent, cookies) are applied by
     * TutorBrowserHelper.
     */
    static final void initBrowserViewAdvice(BrowserView browserView, JoinPoint joinPoint) {
        // The view's own settings object is changed, so these defaults apply to every page this
        // view loads until someone changes them.
        browserView.getSettings().setJavaScriptEnabled(true);
        browserView.getSettings().setDomStorageEnabled(true);
        browserView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // The view starts with its own chrome client, so dialogs, titles, progress and the file
        // chooser work before any caller sets another one.
        browserView.setWebChromeClient(browserView.new BrowserWebChromeClient());
    }

    @Override
    protected void onAttachedToWindow() {
        try {
            Object[] args = {this, Factory.makeJP(onAttachedToWindowPart, this, this)};
            // Same wrapper pattern as initBrowserView; the body is onAttachedToWindowAdvice.
            TutorAspect.getInstance().weaveTutor(new BrowserViewInitClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void onAttachedToWindowAdvice(BrowserView browserView, JoinPoint joinPoint) {
        // WebView's own attach handling runs first; the setting tweaks follow it.
        browserView.super$onAttachedToWindow();
        // Applies only below API 18; from API 18 on, setSavePassword is deprecated in the
        // platform. The check runs on every attach, so re-attaching repeats it harmlessly.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            browserView.getSettings().setSavePassword(false);
        }
        // Samsung devices on API 18 render with software layers.
        boolean isSamsung = "samsung".equals(Build.MANUFACTURER);
        // Both conditions must hold. For example, a Samsung device on API 19 keeps its default
        // layer type.
        if (isSamsung && Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
            browserView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    public String getTitle() {
        try {
            Object[] args = {this, Factory.makeJP(getTitlePart, this, this)};
            // weaveTutor returns Object, so the result is cast back to String.
            return (String) TutorAspect.getInstance().weaveTutor(new BrowserViewQueryClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The title received from the page; before any is received, the WebView's own.
     */
    static final String getTitleAdvice(BrowserView browserView, JoinPoint joinPoint) {
        // For example, before onReceivedTitle the WebView's own title is returned. After the page
        // sends "Home", the result is "Home". Calling setTitle(null) brings back the fallback.
        return browserView.title != null ? browserView.title : browserView.super$getTitle();
    }

    public void setTitle(String title) {
        try {
            Object[] args = {this, title, Factory.makeJP(setTitlePart, this, this, title)};
            // The join point carries the title as its single argument, in addition to the args
            // array.
            TutorAspect.getInstance().weaveTutor(new BrowserViewInvokeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void setTitleAdvice(BrowserView browserView, String title, JoinPoint joinPoint) {
        // Only the stored value changes; the page and WebView's own title are left as they are.
        browserView.title = title;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        try {
            // The ints are boxed twice: once for the closure's args array and once for the join
            // point's own argument array.
            Object[] args = {this, Conversions.intObject(l), Conversions.intObject(t), Conversions.intObject(oldl),
                    Conversions.intObject(oldt), Factory.makeJP(onScrollChangedPart, this, this, new Object[]{
                    Conversions.intObject(l), Conversions.intObject(t), Conversions.intObject(oldl), Conversions.intObject(oldt)})};
            TutorAspect.getInstance().weaveTutor(new OnScrollClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void onScrollChangedAdvice(BrowserView browserView, int l, int t, int oldl, int oldt, JoinPoint joinPoint) {
        // WebView's own scroll handling runs first, then the single set callback, then every added
        // callback in the order it was added. A callback that is both set and added is therefore
        // called twice per scroll.
        browserView.super$onScrollChanged(l, t, oldl, oldt);
        if (browserView.scrollChangedCallback != null) {
            browserView.scrollChangedCallback.onScrollChanged(l, t, oldl, oldt);
        }
        // A copy, so a callback may remove itself while being called.
        for (OnScrollChangedCallback callback : new ArrayList<>(browserView.scrollChangedCallbacks)) {
            callback.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        try {
            Object[] args = {this, callback, Factory.makeJP(setOnScrollChangedCallbackPart, this, this, callback)};
            TutorAspect.getInstance().weaveTutor(new SetScrollCallbackClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void setOnScrollChangedCallbackAdvice(BrowserView browserView, OnScrollChangedCallback callback, JoinPoint joinPoint) {
        // Replaces any earlier set callback and leaves the added list untouched; passing null
        // turns the single callback off.
        browserView.scrollChangedCallback = callback;
    }

    public void addOnScrollChangedCallback(OnScrollChangedCallback callback) {
        try {
            Object[] args = {this, callback, Factory.makeJP(addOnScrollChangedCallbackPart, this, this, callback)};
            TutorAspect.getInstance().weaveTutor(new AddScrollCallbackClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void addOnScrollChangedCallbackAdvice(BrowserView browserView, OnScrollChangedCallback callback, JoinPoint joinPoint) {
        // Null and equal duplicates are ignored. For example, adding the same callback twice and
        // then removing it once leaves it fully removed.
        if (callback != null && !browserView.scrollChangedCallbacks.contains(callback)) {
            browserView.scrollChangedCallbacks.add(callback);
        }
    }

    public void removeOnScrollChangedCallback(OnScrollChangedCallback callback) {
        try {
            Object[] args = {this, callback, Factory.makeJP(removeOnScrollChangedCallbackPart, this, this, callback)};
            TutorAspect.getInstance().weaveTutor(new RemoveScrollCallbackClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void removeOnScrollChangedCallbackAdvice(BrowserView browserView, OnScrollChangedCallback callback, JoinPoint joinPoint) {
        // Removing null or a callback that was never added changes nothing.
        browserView.scrollChangedCallbacks.remove(callback);
    }

    public void setNavigator(Navigator navigator) {
        try {
            Object[] args = {this, navigator, Factory.makeJP(setNavigatorPart, this, this, navigator)};
            TutorAspect.getInstance().weaveTutor(new SetNavigatorClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void setNavigatorAdvice(BrowserView browserView, Navigator navigator, JoinPoint joinPoint) {
        // Replaces any earlier navigator. A chooser already waiting for a result is still answered
        // by onActivityResult, because that method does not use the navigator.
        browserView.navigator = navigator;
    }

    public void setLoadProgressChangedListener(LoadProgressChangedListener listener) {
        try {
            Object[] args = {this, listener, Factory.makeJP(setLoadProgressChangedListenerPart, this, this, listener)};
            TutorAspect.getInstance().weaveTutor(new SetProgressListenerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void setLoadProgressChangedListenerAdvice(BrowserView browserView, LoadProgressChangedListener listener, JoinPoint joinPoint) {
        // Only one listener is kept; a new one replaces the old, and null stops progress reports.
        browserView.loadProgressChangedListener = listener;
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        try {
            Object[] args = {this, client, Factory.makeJP(setWebViewClientPart, this, this, client)};
            TutorAspect.getInstance().weaveTutor(new SetWebViewClientClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void setWebViewClientAdvice(BrowserView browserView, WebViewClient client, JoinPoint joinPoint) {
        // The client is stored before WebView gets it, so the field matches what WebView uses.
        browserView.webViewClient = client;
        browserView.super$setWebViewClient(client);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        try {
            Object[] args = {this, client, Factory.makeJP(setWebChromeClientPart, this, this, client)};
            TutorAspect.getInstance().weaveTutor(new SetWebChromeClientClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void setWebChromeClientAdvice(BrowserView browserView, WebChromeClient client, JoinPoint joinPoint) {
        // Replacing this with a client that does not extend BrowserWebChromeClient stops titles,
        // progress, dialogs and file choosers from reaching this view's handling, since only that
        // class forwards them.
        browserView.webChromeClient = client;
        browserView.super$setWebChromeClient(client);
    }

    @Override
    public void destroy() {
        try {
            Object[] args = {this, Factory.makeJP(destroyPart, this, this)};
            TutorAspect.getInstance().weaveTutor(new BrowserViewStopClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Marks the view destroyed first, so code run by the teardown already sees it as gone, and
     * drops the listeners that point back at the page's owner.
     */
    static final void destroyAdvice(BrowserView browserView, JoinPoint joinPoint) {
        // After this, scroll and progress events reach no listener. Setters still work, so a
        // listener set later is stored, but isDestroyed keeps returning true.
        browserView.destroyed = true;
        browserView.navigator = null;
        browserView.loadProgressChangedListener = null;
        browserView.scrollChangedCallback = null;
        browserView.scrollChangedCallbacks.clear();
        browserView.super$destroy();
    }

    public boolean isDestroyed() {
        try {
            Object[] args = {this, Factory.makeJP(isDestroyedPart, this, this)};
            // Conversions.booleanValue unboxes the Object that weaveTutor returns.
            return Conversions.booleanValue(TutorAspect.getInstance().weaveTutor(new BrowserViewCheckClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final boolean isDestroyedAdvice(BrowserView browserView, JoinPoint joinPoint) {
        // Returns false until destroy has run once.
        return browserView.destroyed;
    }

    void showDialog(String message, JsResult result) {
        try {
            // The same helper serves both alerts and confirms from BrowserWebChromeClient.
            Object[] args = {this, message, result, Factory.makeJP(showDialogPart, this, this, message, result)};
            TutorAspect.getInstance().weaveTutor(new JsDialogClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Shows the page's message in a dialog of the activity holding the view. Confirming confirms
     * the JsResult and cancelling cancels it; with no activity to show it in, the result is
     * cancelled at once so the page does not wait forever.
     */
    static final void showDialogAdvice(BrowserView browserView, String message, JsResult result, JoinPoint joinPoint) {
        // The parent is searched only one level up. For example, a view built with a non-activity
        // context inside an activity's layout uses its parent's activity context.
        Context context = browserView.getContext();
        if (!(context instanceof Activity) && browserView.getParent() instanceof View) {
            context = ((View) browserView.getParent()).getContext();
        }
        // Every path must settle the JsResult, because the page's script stays blocked until it is
        // confirmed or cancelled.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            result.cancel();
            return;
        }
        final JsResult pending = result;
        // An alert and a confirm produce the same one-button dialog. Back or a touch outside
        // cancels it, because setCancelable is true, and that cancel reaches the page through
        // onCancel.
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed before the page resumes.
                        dialog.dismiss();
                        // For a page's confirm(), this makes the script's call return true;
                        // cancelling makes it return false.
                        pending.confirm();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        pending.cancel();
                    }
                })
                .setCancelable(true)
                .show();
    }

    public boolean canHandledByBrowserView(int requestCode) {
        try {
            Object[] args = {this, Conversions.intObject(requestCode), Factory.makeJP(canHandledByBrowserViewPart, this, this, Conversions.intObject(requestCode))};
            // Owners call this first and forward the result to onActivityResult only when it
            // returns true.
            return Conversions.booleanValue(TutorAspect.getInstance().weaveTutor(new BrowserViewKeyClosure(args).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final boolean canHandledByBrowserViewAdvice(BrowserView browserView, int requestCode, JoinPoint joinPoint) {
        // Only the file chooser code is claimed; every other request code is left to the owner.
        return requestCode == REQUEST_CODE_FILE_CHOOSER;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            Object[] args = {this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data,
                    Factory.makeJP(onActivityResultPart, this, this, new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data})};
            // Same wrapper pattern, with requestCode and resultCode boxed for both arrays.
            TutorAspect.getInstance().weaveTutor(new OnActivityResultClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hands the picked files to the page's pending chooser callback; a cancelled pick answers
     * null, which the page takes as no file. Each callback is answered once and then dropped.
     */
    static final void onActivityResultAdvice(BrowserView browserView, int requestCode, int resultCode, Intent data, JoinPoint joinPoint) {
        // Results for other request codes are ignored here, matching canHandledByBrowserView.
        if (requestCode != REQUEST_CODE_FILE_CHOOSER) {
            return;
        }
        if (browserView.filePathCallback != null) {
            // From API 21 on, parseResult turns the result into the picked uris, or null when the
            // pick was cancelled. Below API 21 the array callback always receives null.
            Uri[] uris = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? WebChromeClient.FileChooserParams.parseResult(resultCode, data) : null;
            browserView.filePathCallback.onReceiveValue(uris);
            // The callback is dropped after it is answered, so a second result with the same code
            // answers nothing.
            browserView.filePathCallback = null;
        }
        if (browserView.uploadMessage != null) {
            // Only RESULT_OK with data yields data.getData(), which can itself be null; any other
            // result yields null.
            Uri uri = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
            browserView.uploadMessage.onReceiveValue(uri);
            browserView.uploadMessage = null;
        }
    }

    /**
     * The super$ helpers let the static Advice methods reach WebView's own implementation. Calling
     * the overridden method on the view instead would pass through the aspect again and never
     * reach WebView.
     */
    private void super$onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    private String super$getTitle() {
        return super.getTitle();
    }

    private void super$onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    private void super$setWebViewClient(WebViewClient client) {
        super.setWebViewClient(client);
    }

    private void super$setWebChromeClient(WebChromeClient client) {
        super.setWebChromeClient(client);
    }

    private void super$destroy() {
        super.destroy();
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so no checked exception needs to be
        // declared. The erased cast throws the original throwable as it is.
        throw (T) thrown;
    }

    /**
     * Starts an activity for a result on the page owner's behalf (the file chooser); the owner
     * passes the result back through onActivityResult.
     */
    public interface Navigator {
        /**
         * In this class the request code passed is always REQUEST_CODE_FILE_CHOOSER.
         */
        void startActivityForResult(Intent intent, int requestCode);
    }

    public interface LoadProgressChangedListener {
        /**
         * Receives the WebView and the progress value that WebChromeClient.onProgressChanged
         * reports, from 0 to 100.
         */
        void onProgressChanged(WebView view, int newProgress);
    }

    public interface OnScrollChangedCallback {
        /**
         * Receives the new scroll offsets followed by the previous ones, in the order
         * onScrollChanged gives them.
         */
        void onScrollChanged(int left, int top, int oldLeft, int oldTop);
    }

    /**
     * Chrome client of the view: alerts and confirms become dialogs, progress goes to the load
     * progress listener, titles are kept, and file choosers go through the navigator. Subclasses
     * (the fragments' clients) add fullscreen video and such on top.
     */
    public class BrowserWebChromeClient extends WebChromeClient {
        /**
         * Unlike the view's static parts, these are instance fields, built anew by each client's
         * constructor.
         */
        private JoinPoint.StaticPart onJsAlertPart;
        private JoinPoint.StaticPart onJsConfirmPart;
        private JoinPoint.StaticPart onProgressChangedPart;
        private JoinPoint.StaticPart onReceivedTitlePart;
        private JoinPoint.StaticPart openFileChooserPart;
        private JoinPoint.StaticPart onShowFileChooserPart;

        public BrowserWebChromeClient() {
            // Each part is built the same way as in initStaticParts, but for this inner class's
            // methods.
            Factory factory = new Factory("BrowserView.java", BrowserWebChromeClient.class);
            String cls = "com.bramenia.tutor.module.webview.base.browser.BrowserView$BrowserWebChromeClient";
            onJsAlertPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onJsAlert", cls, "android.webkit.WebView:java.lang.String:java.lang.String:android.webkit.JsResult", "view:url:message:result", "", "boolean"), 250);
            onJsConfirmPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onJsConfirm", cls, "android.webkit.WebView:java.lang.String:java.lang.String:android.webkit.JsResult", "view:url:message:result", "", "boolean"), 256);
            onProgressChangedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onProgressChanged", cls, "android.webkit.WebView:int", "view:newProgress", "", "void"), 262);
            onReceivedTitlePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceivedTitle", cls, "android.webkit.WebView:java.lang.String", "view:title", "", "void"), 270);
            openFileChooserPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "openFileChooser", cls, "android.webkit.ValueCallback:java.lang.String:java.lang.String", "uploadMsg:acceptType:capture", "", "void"), 276);
            onShowFileChooserPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onShowFileChooser", cls, "android.webkit.WebView:android.webkit.ValueCallback:android.webkit.WebChromeClient$FileChooserParams", "webView:filePathCallback:fileChooserParams", "", "boolean"), 290);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            try {
                Object[] args = {this, view, url, message, result, Factory.makeJP(onJsAlertPart, this, this, new Object[]{view, url, message, result})};
                // Conversions.booleanValue turns the Object from weaveTutor back into the boolean
                // that WebView expects.
                return Conversions.booleanValue(TutorAspect.getInstance().weaveTutor(new JsDialogClosure2(args).linkClosureAndJoinPoint(69648)));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        static final boolean onJsAlertAdvice(BrowserWebChromeClient client, WebView view, String url, String message, JsResult result, JoinPoint joinPoint) {
            // Returning true tells WebView that this client handles the alert, so WebView shows no
            // dialog of its own. showDialog then settles the JsResult on every path.
            client.getBrowserView().showDialog(message, result);
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            try {
                Object[] args = {this, view, url, message, result, Factory.makeJP(onJsConfirmPart, this, this, new Object[]{view, url, message, result})};
                return Conversions.booleanValue(TutorAspect.getInstance().weaveTutor(new JsConfirmClosure(args).linkClosureAndJoinPoint(69648)));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        static final boolean onJsConfirmAdvice(BrowserWebChromeClient client, WebView view, String url, String message, JsResult result, JoinPoint joinPoint) {
            // Handled the same way as an alert: OK confirms the JsResult and cancelling cancels
            // it.
            client.getBrowserView().showDialog(message, result);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            try {
                Object[] args = {this, view, Conversions.intObject(newProgress), Factory.makeJP(onProgressChangedPart, this, this, view, Conversions.intObject(newProgress))};
                TutorAspect.getInstance().weaveTutor(new ProgressChangedClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        static final void onProgressChangedAdvice(BrowserWebChromeClient client, WebView view, int newProgress, JoinPoint joinPoint) {
            // WebChromeClient's own handling runs first, then the view's listener, if one is set,
            // gets the same view and progress.
            client.superOnProgressChanged(view, newProgress);
            // The listener is looked up on each event, so after destroy sets it to null, progress
            // reports stop.
            LoadProgressChangedListener listener = client.getBrowserView().loadProgressChangedListener;
            if (listener != null) {
                listener.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            try {
                Object[] args = {this, view, title, Factory.makeJP(onReceivedTitlePart, this, this, view, title)};
                // Same wrapper pattern; the body is onReceivedTitleAdvice.
                TutorAspect.getInstance().weaveTutor(new ReceivedTitleClosure2(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        static final void onReceivedTitleAdvice(BrowserWebChromeClient client, WebView view, String title, JoinPoint joinPoint) {
            client.superOnReceivedTitle(view, title);
            // The title goes through the public setTitle rather than the field, so the setter's
            // join point runs for it too.
            client.getBrowserView().setTitle(title);
        }

        /**
         * The file chooser hook of WebViews before Lollipop; not an override on newer ones.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            try {
                Object[] args = {this, uploadMsg, acceptType, capture, Factory.makeJP(openFileChooserPart, this, this, new Object[]{uploadMsg, acceptType, capture})};
                // The accept type and capture string are carried in the join point along with the
                // callback.
                TutorAspect.getInstance().weaveTutor(new OpenFileChooserClosure(args).linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        @SuppressWarnings("unchecked")
        static final void openFileChooserAdvice(BrowserWebChromeClient client, ValueCallback uploadMsg, String acceptType, String capture, JoinPoint joinPoint) {
            BrowserView browserView = client.getBrowserView();
            // Without a navigator the pick is answered empty at once, so the page is not left
            // waiting.
            if (browserView.navigator == null) {
                uploadMsg.onReceiveValue(null);
                return;
            }
            // A pick still pending is answered empty before the new one replaces it.
            if (browserView.uploadMessage != null) {
                browserView.uploadMessage.onReceiveValue(null);
            }
            // Stored before the picker starts, so the result that arrives later through
            // onActivityResult finds it.
            browserView.uploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
            // The chooser is created with a null title and launched with
            // REQUEST_CODE_FILE_CHOOSER, the only code that canHandledByBrowserView accepts.
            browserView.navigator.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_FILE_CHOOSER);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            try {
                Object[] args = {this, webView, filePathCallback, fileChooserParams, Factory.makeJP(onShowFileChooserPart, this, this, new Object[]{webView, filePathCallback, fileChooserParams})};
                // Same wrapper pattern; the boolean tells WebView whether this client took the
                // callback.
                return Conversions.booleanValue(TutorAspect.getInstance().weaveTutor(new ShowFileChooserClosure(args).linkClosureAndJoinPoint(69648)));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Returns false, so the WebView cancels the chooser itself, when there is no navigator to
         * start the picker with.
         */
        @SuppressWarnings("unchecked")
        static final boolean onShowFileChooserAdvice(BrowserWebChromeClient client, WebView webView, ValueCallback filePathCallback, WebChromeClient.FileChooserParams fileChooserParams, JoinPoint joinPoint) {
            BrowserView browserView = client.getBrowserView();
            if (browserView.navigator == null || fileChooserParams == null) {
                return false;
            }
            // A pick still waiting for a result is answered empty before the new callback replaces
            // it.
            if (browserView.filePathCallback != null) {
                browserView.filePathCallback.onReceiveValue(null);
            }
            browserView.filePathCallback = filePathCallback;
            Intent intent;
            try {
                // createIntent builds the picker intent from the page's file input. If it throws,
                // the stored callback is cleared and false is returned, so WebView cancels the
                // chooser.
                intent = fileChooserParams.createIntent();
            } catch (Exception e) {
                browserView.filePathCallback = null;
                return false;
            }
            browserView.navigator.startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
            // Returning true means this client now owns the callback; onActivityResultAdvice
            // answers it and clears it.
            return true;
        }

        BrowserView getBrowserView() {
            // The static Advice methods receive only the client, so they reach the enclosing view
            // and its fields through this method.
            return BrowserView.this;
        }

        private void superOnProgressChanged(WebView view, int newProgress) {
            // These helpers call WebChromeClient's own method for the static Advice methods, for
            // the same reason as the view's super$ helpers.
            super.onProgressChanged(view, newProgress);
        }

        private void superOnReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
    }
}
