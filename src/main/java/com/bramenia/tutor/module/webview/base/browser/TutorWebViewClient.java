/*
 * Drives WebView page loads for a fragment-hosted browser. It routes in-app links through Router,
 * serves local images from disk, and asks the user about certificate errors. It also times each
 * load and feeds success, failure and timeout results into per-host domain pools. Each platform
 * callback builds an AspectJ join point and passes its arguments to TutorAspect.weaveTutor, while
 * the behavior itself sits in a matching static Body method that takes the client as its first
 * argument. onPageStarted arms a single 12-second timer; onPageFinished, onReceivedError and
 * onReceivedHttpError cancel it and report the outcome.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bramenia.android.common.dialog.ConfirmDialog;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.debug.LogEvent;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.network.domainretry.DomainManager;
import com.bramenia.tutor.infra.network.domainretry.DomainPool;
import com.bramenia.tutor.infra.network.domainretry.DomainProvider;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.module.webview.base.helper.BrowserViewExtensionsKt;
import com.bramenia.tutor.module.webview.base.helper.WebViewHelper;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import java.io.File;
import java.io.FileInputStream;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class TutorWebViewClient
  extends WebViewClient
{
  /**
   * One static part per advised method, filled once in the static block and reused by every join
   * point of that method.
   */
  private static JoinPoint.StaticPart overrideUrlLoadingPart = null;
  private static JoinPoint.StaticPart interceptLocalUrlPart = null;
  private static JoinPoint.StaticPart interceptUrlPart = null;
  private static JoinPoint.StaticPart interceptRequestPart = null;
  private static JoinPoint.StaticPart shouldOverrideUrlLoadingPart = null;
  private static JoinPoint.StaticPart receivedSslErrorPart = null;
  private static JoinPoint.StaticPart handleSslErrorPart = null;
  private static JoinPoint.StaticPart pageStartedPart = null;
  private static JoinPoint.StaticPart pageFinishedPart = null;
  private static JoinPoint.StaticPart receivedErrorPart = null;
  private static JoinPoint.StaticPart receivedHttpErrorPart = null;
  private static JoinPoint.StaticPart requestPageSuccessPart = null;
  private static JoinPoint.StaticPart requestPageFailPart = null;
  /**
   * Package-visible so ErrorDialogClickListener can set it; nothing in this class clears it, so
   * once true every later certificate error on this client proceeds without a dialog.
   */
  boolean sslProceedAllowed;
  /**
   * When non-empty, it is passed to routed pages in a Bundle under "keyfrom"; the one-argument
   * constructor leaves it null, and routing then passes no Bundle.
   */
  private String keyFrom;
  private BaseFragment fragment;
  /**
   * Created without a Looper argument, so it posts to the Looper of the thread that builds this
   * client, and the timeout runs on that thread.
   */
  private Handler handler = new Handler();
  private Runnable timeoutRunnable;
  /**
   * Guards against arming a second timer while one is posted; the finish and error callbacks clear
   * it when they remove timeoutRunnable.
   */
  private boolean timeoutPending = false;
  /**
   * Used to find the pool a host belongs to when recording load results.
   */
  private DomainProvider domainProvider = DomainManager.getInstance();
  
  static
  {
    initStaticParts();
  }
  
  private static void initStaticParts()
  {
    Factory factory = new Factory("TutorWebViewClient.java", TutorWebViewClient.class);
    overrideUrlLoadingPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "overrideUrlLoading", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient", "android.webkit.WebView:java.lang.String", "view:url", "", "boolean"), 68);
    interceptLocalUrlPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "shouldInterceptRequest", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient", "java.lang.String", "url", "", "android.webkit.WebResourceResponse"), 75);
    receivedHttpErrorPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceivedHttpError", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient", "android.webkit.WebView:android.webkit.WebResourceRequest:android.webkit.WebResourceResponse", "view:request:errorResponse", "", "void"), 209);
    requestPageSuccessPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onRequestPageSuccess", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient", "java.lang.String", "url", "", "void"), 218);
    requestPageFailPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onRequestPageFail", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient", "int:java.lang.String", "errorCode:url", "", "void"), 231);
    interceptUrlPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "shouldInterceptRequest", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient", "android.webkit.WebView:java.lang.String", "view:url", "", "android.webkit.WebResourceResponse"), 94);
    interceptRequestPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "shouldInterceptRequest", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient", "android.webkit.WebView:android.webkit.WebResourceRequest", "view:request", "", "android.webkit.WebResourceResponse"), 105);
    shouldOverrideUrlLoadingPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "shouldOverrideUrlLoading", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient", "android.webkit.WebView:java.lang.String", "view:url", "", "boolean"), 117);
    receivedSslErrorPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceivedSslError", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient", "android.webkit.WebView:android.webkit.SslErrorHandler:android.net.http.SslError", "view:handler:error", "", "void"), 138);
    handleSslErrorPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handleSslError", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient", "android.content.Context:android.webkit.SslErrorHandler", "context:handler", "", "void"), 146);
    pageStartedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageStarted", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient", "android.webkit.WebView:java.lang.String:android.graphics.Bitmap", "view:url:favicon", "", "void"), 180);
    pageFinishedPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageFinished", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient", "android.webkit.WebView:java.lang.String", "view:url", "", "void"), 191);
    receivedErrorPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onReceivedError", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient", "android.webkit.WebView:int:java.lang.String:java.lang.String", "view:errorCode:description:failingUrl", "", "void"), 199);
  }
  
  /**
   * The fragment is what Router routes from when it takes over a link.
   */
  public TutorWebViewClient(BaseFragment fragment)
  {
    this.fragment = fragment;
  }
  
  public TutorWebViewClient(BaseFragment fragment, String keyFrom)
  {
    this(fragment);
    this.keyFrom = keyFrom;
  }
  
  /**
   * Decides in three steps and stops at the first that claims the url: the overrideUrlLoading
   * hook, then Router, then WebViewHelper. Returning true keeps the WebView from loading the url
   * itself.
   */
  static final boolean shouldOverrideUrlLoadingBody(TutorWebViewClient client, WebView view, String url, JoinPoint joinPoint)
    throws Throwable
  {
    if (client.overrideUrlLoading(view, url)) {
      return true;
    }
    if (Router.canHandleUri(Uri.parse(url)))
    {
      if (TextUtils.isEmpty(client.keyFrom))
      {
        Router.routeFromFragment(client.fragment, Uri.parse(url), null);
      }
      else
      {
        Bundle bundle = new Bundle();
        bundle.putString("keyfrom", client.keyFrom);
        Router.routeFromFragment(client.fragment, Uri.parse(url), bundle);
      }
      return true;
    }
    // Reached only when neither the hook nor Router takes the url, so WebViewHelper decides for
    // everything else.
    return WebViewHelper.shouldOverrideUrlLoading(view, url);
  }
  
  @Override
  public final boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(shouldOverrideUrlLoadingPart, this, this, view, url);
      TutorAspect aspect = TutorAspect.aspectOf();
      Object[] args = { this, view, url, joinPoint };
      // Conversions.booleanValue unboxes the aspect's Object result back into the boolean the
      // platform callback must return.
      return Conversions.booleanValue(aspect.weaveTutor(new ShouldOverrideUrlLoadingClosure(args).linkClosureAndJoinPoint(69648)));
    }
    catch (Throwable throwable)
    {
      // The platform signature declares no checked exceptions, so any throwable from the body
      // leaves through rethrow unchanged instead of being wrapped.
      throw rethrow(throwable);
    }
  }
  
  // Lets subclasses take over a url; returning true stops the default handling.
  protected boolean overrideUrlLoading(WebView view, String url)
    throws Throwable
  {
    JoinPoint joinPoint = Factory.makeJP(overrideUrlLoadingPart, this, this, view, url);
    TutorAspect aspect = TutorAspect.aspectOf();
    Object[] args = { this, view, url, joinPoint };
    return Conversions.booleanValue(aspect.weaveTutor(new PageUrlCheckClosure(args).linkClosureAndJoinPoint(69648)));
  }
  
  static final boolean overrideUrlLoadingBody(TutorWebViewClient client, WebView view, String url, JoinPoint joinPoint)
  {
    // The default hook claims nothing, so Router and then WebViewHelper always get their turn
    // unless a subclass overrides this.
    return false;
  }
  
  // Serves local jpg/jpeg/png files addressed with the ytklocalimage:// scheme.
  static final WebResourceResponse shouldInterceptRequestBody(TutorWebViewClient client, String url, JoinPoint joinPoint)
  {
    // The scheme prefix is matched case-sensitively, while the extension is lowercased first. A
    // path ending in .PNG qualifies, but a prefix in capitals does not. Any other url returns
    // null, which lets the callers try their next source.
    if ((url != null) && (url.startsWith("ytklocalimage://")) && ((url.toLowerCase().endsWith(".jpg")) || (url.toLowerCase().endsWith(".jpeg")) || (url.toLowerCase().endsWith(".png"))))
    {
      String encodedPath = url.substring("ytklocalimage://".length());
      try
      {
        // Decoding turns escapes back into path characters: %2F becomes / and + becomes a space. A
        // file name that contains a literal plus therefore has to arrive encoded as %2B.
        String path = URLDecoder.decode(encodedPath, "UTF-8");
        File file = new File(path);
        FileInputStream stream = new FileInputStream(file);
        // The open file stream becomes the response body and is not closed here.
        return new WebResourceResponse("image/*", "base64", stream);
      }
      catch (Exception exception)
      {
        // A missing or unreadable file, or a bad escape, is logged and yields null, so the request
        // goes on to the next handler instead of failing the page.
        exception.printStackTrace();
        return null;
      }
    }
    return null;
  }
  
  /**
   * Private one-argument overload that holds the local-image check shared by both public intercept
   * callbacks.
   */
  private WebResourceResponse shouldInterceptRequest(String url)
    throws Throwable
  {
    JoinPoint joinPoint = Factory.makeJP(interceptLocalUrlPart, this, this, url);
    TutorAspect aspect = TutorAspect.aspectOf();
    Object[] args = { this, url, joinPoint };
    return (WebResourceResponse)aspect.weaveTutor(new ShouldOverrideUrlClosure(args).linkClosureAndJoinPoint(69648));
  }
  
  /**
   * Serves the String-based callback: it tries the local image first and otherwise the platform
   * default. Unlike the request-based path, it never consults the ServiceLocator handler.
   */
  static final WebResourceResponse shouldInterceptUrlBody(TutorWebViewClient client, WebView view, String url, JoinPoint joinPoint)
    throws Throwable
  {
    WebResourceResponse response = client.shouldInterceptRequest(url);
    if (response != null) {
      return response;
    }
    return client.superShouldInterceptRequest(view, url);
  }
  
  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, String url)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(interceptUrlPart, this, this, view, url);
      TutorAspect aspect = TutorAspect.aspectOf();
      Object[] args = { this, view, url, joinPoint };
      return (WebResourceResponse)aspect.weaveTutor(new ShouldInterceptUrlClosure(args).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  /**
   * Tries three sources in order and returns the first non-null one: the local-image check on the
   * request url, the ServiceLocator web request handler, then the platform default.
   */
  static final WebResourceResponse shouldInterceptResourceBody(TutorWebViewClient client, WebView view, WebResourceRequest request, JoinPoint joinPoint)
    throws Throwable
  {
    WebResourceResponse response = client.shouldInterceptRequest(request.getUrl().toString());
    if (response == null) {
      response = ServiceLocator.getWebRequestHandler().shouldInterceptRequest(view, request);
    }
    if (response != null) {
      return response;
    }
    return client.superShouldInterceptRequest(view, request);
  }
  
  @Override
  @TargetApi(21)
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(interceptRequestPart, this, this, view, request);
      TutorAspect aspect = TutorAspect.aspectOf();
      Object[] args = { this, view, request, joinPoint };
      return (WebResourceResponse)aspect.weaveTutor(new ShouldOverrideRequestClosure(args).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  // Once the user chose to continue, later certificate errors are accepted without asking again.
  static final void onReceivedSslErrorBody(TutorWebViewClient client, WebView view, SslErrorHandler handler, SslError error, JoinPoint joinPoint)
    throws Throwable
  {
    if (client.sslProceedAllowed) {
      handler.proceed();
    } else {
      // handleSslErrorBody shows its dialog only when this context is an Activity.
      client.handleSslError(view.getContext(), handler);
    }
  }
  
  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
  {
    try
    {
      // Three arguments are passed to makeJP as an Object array, while the two-argument callbacks
      // use the fixed-arity overloads.
      JoinPoint joinPoint = Factory.makeJP(receivedSslErrorPart, this, this, new Object[] { view, handler, error });
      TutorAspect aspect = TutorAspect.aspectOf();
      Object[] args = { this, view, handler, error, joinPoint };
      aspect.weaveTutor(new OnReceivedSslErrorClosure(args).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  private void handleSslError(Context context, SslErrorHandler handler)
    throws Throwable
  {
    JoinPoint joinPoint = Factory.makeJP(handleSslErrorPart, this, this, context, handler);
    TutorAspect aspect = TutorAspect.aspectOf();
    Object[] args = { this, context, handler, joinPoint };
    aspect.weaveTutor(new SslErrorDialogClosure(args).linkClosureAndJoinPoint(69648));
  }
  
  static final void handleSslErrorBody(TutorWebViewClient client, Context context, SslErrorHandler handler, JoinPoint joinPoint)
  {
    // A dialog needs an Activity; for any other context nothing is shown and the handler is left
    // untouched.
    if (!(context instanceof Activity)) {
      return;
    }
    Activity activity = (Activity)context;
    // The positive button sets sslProceedAllowed and proceeds through ErrorDialogClickListener.
    // The negative button closes the Activity with RESULT_CANCELED through SslDialogClickListener.
    new ConfirmDialog(activity).setTitle("该网站的安全证书有问题").setDescription("该证书并非来自可信任的授权中心").setPositiveButton(new ErrorDialogClickListener(client, handler), "继续访问").setNegativeButton(new SslDialogClickListener(client, activity)).show();
  }
  
  static final void onPageStartedBody(TutorWebViewClient client, WebView view, String url, Bitmap favicon, JoinPoint joinPoint)
  {
    client.superOnPageStarted(view, url, favicon);
    // Only the first start arms a timer. A second onPageStarted before any finish or error keeps
    // the earlier timer and the url it was armed with.
    if (!client.timeoutPending)
    {
      client.timeoutPending = true;
      client.timeoutRunnable = new TimeoutRunnable(view, client, url);
      // The delay is 12000 ms: if no finish or error callback removes the runnable within 12
      // seconds, TimeoutRunnable runs with the url that started the timer.
      client.handler.postDelayed(client.timeoutRunnable, 12000L);
    }
  }
  
  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(pageStartedPart, this, this, new Object[] { view, url, favicon });
      TutorAspect aspect = TutorAspect.aspectOf();
      Object[] args = { this, view, url, favicon, joinPoint };
      aspect.weaveTutor(new OnPageStartedClosure(args).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  static final void onPageFinishedBody(TutorWebViewClient client, WebView view, String url, JoinPoint joinPoint)
    throws Throwable
  {
    client.superOnPageFinished(view, url);
    // Cancel the timer and clear the flag before reporting, so the next onPageStarted can arm a
    // fresh one.
    client.handler.removeCallbacks(client.timeoutRunnable);
    client.timeoutPending = false;
    // Reports the finished url so its host's domain pool can count a success.
    client.onRequestPageSuccess(url);
  }
  
  @Override
  public void onPageFinished(WebView view, String url)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(pageFinishedPart, this, this, view, url);
      TutorAspect aspect = TutorAspect.aspectOf();
      Object[] args = { this, view, url, joinPoint };
      aspect.weaveTutor(new OnPageFinishedClosure(args).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  static final void onReceivedErrorBody(TutorWebViewClient client, WebView view, int errorCode, String description, String failingUrl, JoinPoint joinPoint)
    throws Throwable
  {
    client.superOnReceivedError(view, errorCode, description, failingUrl);
    // This is the same cancel-and-clear step as in onPageFinishedBody; the error code and failing
    // url then go to onRequestPageFail.
    client.handler.removeCallbacks(client.timeoutRunnable);
    client.timeoutPending = false;
    client.onRequestPageFail(errorCode, failingUrl);
  }
  
  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    try
    {
      // errorCode is boxed with Conversions.intObject because the join point and args arrays hold
      // only objects.
      JoinPoint joinPoint = Factory.makeJP(receivedErrorPart, this, this, new Object[] { view, Conversions.intObject(errorCode), description, failingUrl });
      TutorAspect aspect = TutorAspect.aspectOf();
      Object[] args = { this, view, Conversions.intObject(errorCode), description, failingUrl, joinPoint };
      aspect.weaveTutor(new OnReceivedErrorClosure(args).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  static final void onReceivedHttpErrorBody(TutorWebViewClient client, WebView view, WebResourceRequest request, WebResourceResponse errorResponse, JoinPoint joinPoint)
    throws Throwable
  {
    client.superOnReceivedHttpError(view, request, errorResponse);
    // The HTTP error path cancels the timer the same way as the other error paths.
    client.handler.removeCallbacks(client.timeoutRunnable);
    client.timeoutPending = false;
    // The HTTP status passed here is a positive number, such as 500, while onRequestPageFailBody
    // compares against -8, -6 and -2. HTTP errors are therefore only logged and never reported to
    // a pool as a timeout or a 502.
    client.onRequestPageFail(errorResponse.getStatusCode(), request.getUrl().toString());
  }
  
  @Override
  @TargetApi(21)
  public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(receivedHttpErrorPart, this, this, new Object[] { view, request, errorResponse });
      TutorAspect aspect = TutorAspect.aspectOf();
      Object[] args = { this, view, request, errorResponse, joinPoint };
      aspect.weaveTutor(new OnReceivedHttpErrorClosure(args).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  static final void onRequestPageSuccessBody(TutorWebViewClient client, String url, JoinPoint joinPoint)
  {
    // Empty urls are ignored. Otherwise the host is counted as a success, but only when some pool
    // covers it.
    if (TextUtils.isEmpty(url)) {
      return;
    }
    String host = Uri.parse(url).getHost();
    DomainPool pool = client.domainProvider.findPool(host);
    if (pool != null) {
      pool.recordSuccess(host);
    }
  }
  
  private void onRequestPageSuccess(String url)
    throws Throwable
  {
    JoinPoint joinPoint = Factory.makeJP(requestPageSuccessPart, this, this, url);
    TutorAspect aspect = TutorAspect.aspectOf();
    Object[] args = { this, url, joinPoint };
    aspect.weaveTutor(new LogUrlClosure(args).linkClosureAndJoinPoint(69648));
  }
  
  private void onRequestPageFail(int errorCode, String url)
    throws Throwable
  {
    JoinPoint joinPoint = Factory.makeJP(requestPageFailPart, this, this, Conversions.intObject(errorCode), url);
    TutorAspect aspect = TutorAspect.aspectOf();
    Object[] args = { this, Conversions.intObject(errorCode), url, joinPoint };
    aspect.weaveTutor(new OnErrorCodeClosure(args).linkClosureAndJoinPoint(69648));
  }
  
  static final void onRequestPageFailBody(TutorWebViewClient client, int errorCode, String url, JoinPoint joinPoint)
  {
    if (TextUtils.isEmpty(url)) {
      return;
    }
    // Logged before the pool lookup, so every non-empty failing url is reported even when its host
    // has no pool.
    LogEvent.create("/webview/failure").put("errorCode", String.valueOf(errorCode)).put("url", url).send();
    Uri uri = Uri.parse(url);
    String host = uri.getHost();
    DomainPool pool = client.domainProvider.findPool(host);
    if (pool == null) {
      return;
    }
    // -8: timeout; -6: connect failure; -2: host lookup failure
    if (errorCode != -8)
    {
      // For example, -6 or -2 for host h calls reportHttp502(h); any other code, such as -1,
      // leaves the pool unchanged.
      if ((errorCode == -6) || (errorCode == -2)) {
        pool.reportHttp502(host);
      }
    }
    else
    {
      // Timeouts carry the url path as well; a failing url with path /a/b gives
      // reportTimeout(host, "/a/b").
      pool.reportTimeout(host, uri.getPath());
    }
  }
  
  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
  
  /**
   * Runs when the 12-second timer fires. It holds the view and client weakly, so a posted runnable
   * that has not yet run keeps neither of them reachable.
   */
  static class TimeoutRunnable
    implements Runnable
  {
    private static JoinPoint.StaticPart runPart = null;
    private final WeakReference<WebView> viewRef;
    private final WeakReference<TutorWebViewClient> clientRef;
    final String url;
    
    static
    {
      initStaticParts();
    }
    
    private static void initStaticParts()
    {
      Factory factory = new Factory("TutorWebViewClient.java", TimeoutRunnable.class);
      runPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "run", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient$TimeoutRunnable", "", "", "", "void"), 275);
    }
    
    TimeoutRunnable(WebView view, TutorWebViewClient client, String url)
    {
      this.viewRef = new WeakReference<>(view);
      this.clientRef = new WeakReference<>(client);
      this.url = url;
    }
    
    static final void runBody(TimeoutRunnable runnable, JoinPoint joinPoint)
      throws Throwable
    {
      WebView view = runnable.viewRef.get();
      TutorWebViewClient client = runnable.clientRef.get();
      // If either one has been collected, the timer does nothing; otherwise TimeoutTask runs on
      // the view through BrowserViewExtensionsKt.execute.
      if ((view != null) && (client != null))
      {
        BrowserViewExtensionsKt.execute(view, new TimeoutTask(runnable, view, client));
        return;
      }
    }
    
    @Override
    public void run()
    {
      try
      {
        JoinPoint joinPoint = Factory.makeJP(runPart, this, this);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = { this, joinPoint };
        aspect.weaveTutor(new TimeoutHandlerClosure(args).linkClosureAndJoinPoint(69648));
      }
      catch (Throwable throwable)
      {
        throw rethrow(throwable);
      }
    }
    
    /**
     * Same unchecked rethrow as in the outer class; the RuntimeException return type lets run
     * write throw rethrow(...) so its catch block ends in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
      throws T
    {
      throw (T)thrown;
    }
  }
  
  /**
   * The super helpers let the static Body methods, which receive the client as a parameter, reach
   * WebViewClient's default behavior; a super call works only from inside an instance method.
   */
  private WebResourceResponse superShouldInterceptRequest(WebView view, String url)
  {
    return super.shouldInterceptRequest(view, url);
  }
  
  private WebResourceResponse superShouldInterceptRequest(WebView view, WebResourceRequest request)
  {
    return super.shouldInterceptRequest(view, request);
  }
  
  private void superOnPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
  }
  
  private void superOnPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
  }
  
  private void superOnReceivedError(WebView view, int errorCode, String description, String failingUrl)
  {
    super.onReceivedError(view, errorCode, description, failingUrl);
  }
  
  private void superOnReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse)
  {
    super.onReceivedHttpError(view, request, errorResponse);
  }
}
