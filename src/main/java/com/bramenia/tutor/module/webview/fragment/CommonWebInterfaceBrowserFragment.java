/*
 * Answers the page's asynchronous bridge requests with one pattern. A request that needs a later
 * result stores its bean in a pending field, and that result takes the bean, clears it and
 * triggers the bean's answer. Those results come from login, payment, the image helper's listeners
 * or a permission denial. The image requests pass through the permissions dispatcher, which calls
 * back into the do-methods here; those build requests for WebViewImageActionHelper, and the
 * helper's listeners feed the answer methods. configBrowserView creates the Base64 bridge, fills
 * it in registerJsBridges (which subclasses may override) and only then adds it to the WebView.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.android.common.webview.CommonWebViewInterface;
import com.bramenia.android.common.webview.bean.Base64ToLocalPathBean;
import com.bramenia.android.common.webview.bean.CameraBean;
import com.bramenia.android.common.webview.bean.CaptureBean;
import com.bramenia.android.common.webview.bean.ChooseImageBean;
import com.bramenia.android.common.webview.bean.CloseWebViewBean;
import com.bramenia.android.common.webview.bean.SaveImageToAlbumBean;
import com.bramenia.android.common.webview.bean.UploadImageBean;
import com.bramenia.android.common.webview.bean.CopyToClipboardBean;
import com.bramenia.android.common.webview.bean.DoShareAsImageBean;
import com.bramenia.android.common.webview.bean.DoShareBean;
import com.bramenia.android.common.webview.bean.GetImmerseStatusBarHeightBean;
import com.bramenia.android.common.webview.bean.GetShareListBean;
import com.bramenia.android.common.webview.bean.GetUserInfoBean;
import com.bramenia.android.common.webview.bean.GetWebViewInfoBean;
import com.bramenia.android.common.webview.bean.JsLoadCompleteBean;
import com.bramenia.android.common.webview.bean.ShareAsImageBean;
import com.bramenia.android.common.webview.bean.ShowShareWindowBean;
import com.bramenia.android.common.webview.bean.LocalPathToBase64Bean;
import com.bramenia.android.common.webview.bean.LoginBean;
import com.bramenia.android.common.webview.bean.OpenSchemaBean;
import com.bramenia.android.common.webview.bean.OpenWebViewBean;
import com.bramenia.android.common.webview.bean.PayBean;
import com.bramenia.android.common.webview.bean.PreviewImageBean;
import com.bramenia.android.common.webview.bean.PaymentType;
import com.bramenia.android.common.webview.bean.SetLeftButtonBean;
import com.bramenia.android.common.webview.bean.SetOnVisibilityChangeBean;
import com.bramenia.android.common.webview.bean.SetRightButtonBean;
import com.bramenia.android.common.webview.bean.SetTitleBean;
import com.bramenia.android.common.webview.bean.ToastBean;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.permission.PermissionHelper;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.module.webview.base.browser.BrowserView;
import com.bramenia.tutor.module.webview.base.helper.TutorBrowserHelper;
import com.bramenia.tutor.module.webview.base.helper.UserBeanHelper;
import com.bramenia.tutor.module.webview.base.helper.WebUserInfo;
import com.bramenia.tutor.module.webview.exampic.WebViewImageActionHelper;
import com.bramenia.tutor.module.webview.jsinterface.WebViewInterface;
import com.bramenia.tutor.module.webview.share.SaveImageBeanHelper;
import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.vallenix.payment.PaymentHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;

/**
 * A browser page with the app's JS bridge: besides the page's older "WebView" interface it
 * exposes the Base64 bridge ({@link CommonWebViewInterface}) with the handlers for the title bar,
 * toasts, the clipboard, login and user info, opening pages and links, closing, visibility and
 * the page's script-loaded notice. It holds the navigation bar in the bridge's terms
 * ({@link WebNavBar}), answers the bridge's login after the login screen returns, and gives the
 * permission flows of the image bridges (pick, take, upload, save) their steps.
 */
public abstract class CommonWebInterfaceBrowserFragment extends BaseBrowserFragment2 {

    private static final String ARG_SHOW_NAVIGATION_BAR = "CommonWebInterfaceBrowserFragment.showNavigationBar";
    private static final String ARG_IMMERSE_STATUS_BAR = "CommonWebInterfaceBrowserFragment.immerseStatusBar";
    /**
     * onActivityResult answers a pending login only for this request code, so the login screen has
     * to report back with it.
     */
    private static final int REQUEST_LOGIN = 101;
    /** The request code that {@link PaymentHelper#startPayment} answers on. */
    private static final int REQUEST_PAYMENT = 812;

    /** The page's JS name of the Base64 bridge (the older interface keeps "WebView"). */
    private static final String COMMON_INTERFACE_NAME = "CommonWebView";

    /** Where the bridge's storage permission is asked for. */
    public enum ExternalStoragePermissionUsage {
        UPLOAD_IMAGE,
        SAVE_IMAGE
    }

    protected WebNavBar navBar;
    protected CommonWebViewInterface commonWebViewInterface;
    /**
     * Each pending bean is the request waiting for an asynchronous result. It is cleared before
     * its answer, so one result answers at most once. A second request of the same kind, made
     * before the first returns, replaces the first, which then never gets an answer.
     */
    private LoginBean pendingLoginBean;
    private PayBean pendingPayBean;
    private ChooseImageBean pendingChooseImageBean;
    private CameraBean pendingCameraBean;
    private UploadImageBean pendingUploadImageBean;
    /**
     * Created lazily by getImageActionHelper with its listeners wired once. While it is null,
     * onActivityResult skips the image step entirely.
     */
    private WebViewImageActionHelper imageActionHelper;
    private Function1<? super Boolean, Unit> visibilityListener;
    /**
     * False until the first onStart, so the first start is not reported to the page as a return to
     * visible.
     */
    private boolean started;
    /**
     * Posts to the main looper; handleOpenSchema closes the page through it rather than inline.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The bundle key saying whether the page shows its navigation bar (true unless set false). */
    public static String getNavigationBarKey() {
        return ARG_SHOW_NAVIGATION_BAR;
    }

    /** The bundle key saying whether the page lays itself under the status bar. */
    public static String getImmerseStatusBarKey() {
        return ARG_IMMERSE_STATUS_BAR;
    }

    /** The page asked to hear when it is shown or hidden; the listener gets true when shown. */
    public static void registerVisibilityListener(CommonWebInterfaceBrowserFragment fragment,
            Function1<? super Boolean, Unit> listener) {
        // Only one listener is kept. A later registration replaces it, and null stops the reports.
        fragment.visibilityListener = listener;
    }

    /**
     * Whether the storage permission is granted; when it is not, it is asked for, and the usage's
     * action runs once it is granted (through the permission dispatcher's pending request).
     */
    public static boolean checkExternalStoragePermission(CommonWebInterfaceBrowserFragment fragment,
            ExternalStoragePermissionUsage usage) {
        // A detached fragment has no context and is reported as not granted.
        if (fragment.getContext() == null) {
            return false;
        }
        return ContextCompat.checkSelfPermission(fragment.getContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /** The bridge's login: answered at once when signed in, else after the login screen. */
    public static void handleLogin(CommonWebInterfaceBrowserFragment fragment, LoginBean bean) {
        // When signed in, the page gets success right away; answerLogin syncs cookies first.
        if (ServiceLocator.getAccountService().isLoggedIn()) {
            fragment.answerLogin(bean);
        } else {
            // Stored before the login screen opens, so onActivityResult can answer this bean when
            // it returns.
            fragment.pendingLoginBean = bean;
            Bundle bundle = new Bundle();
            // keyfrom is passed on only when non-empty; otherwise the login screen gets an empty
            // bundle.
            if (!TextUtils.isEmpty(bean.getKeyfrom())) {
                bundle.putString("keyfrom", bean.getKeyfrom());
            }
            ServiceLocator.getAccountService().toLogin(fragment, bundle);
        }
    }

    /** The bridge's user info: the signed-in user, or "not signed in". */
    public static void handleGetUserInfo(CommonWebInterfaceBrowserFragment fragment, GetUserInfoBean bean) {
        BrowserView browser = fragment.getBrowser();
        if (browser == null) {
            return;
        }
        // When not signed in, the user lookup is skipped. A null from UserBeanHelper while signed
        // in is also answered as not signed in.
        WebUserInfo userInfo = ServiceLocator.getAccountService().isLoggedIn()
                ? UserBeanHelper.INSTANCE.getWebUserInfoWithCurrentUser() : null;
        if (userInfo == null) {
            bean.trigger(browser, GetUserInfoBean.ERROR_NOT_LOGIN);
        } else {
            bean.trigger(browser, null, userInfo);
        }
    }

    /**
     * The bridge's links: the first that the router can open is opened; the page closes after it
     * when the bean asks so.
     */
    public static void handleOpenSchema(final CommonWebInterfaceBrowserFragment fragment, OpenSchemaBean bean) {
        boolean opened = false;
        // Schemas are tried in order, empty entries are skipped, and the loop stops at the first
        // one the router accepts. For example, with ["", a, b] where a routes, the page gets
        // success and b is never tried.
        for (String schema : bean.getSchemas()) {
            if (!TextUtils.isEmpty(schema) && Router.routeFromFragment(fragment, Uri.parse(schema), null)) {
                opened = true;
                break;
            }
        }
        BrowserView browser = fragment.getBrowser();
        if (browser != null) {
            // Answered before any close, so the page hears the outcome while it still exists.
            bean.trigger(browser, opened ? null : OpenSchemaBean.ERROR_NO_SCHEMA_MATCHED);
        }
        if (opened && bean.getClose()) {
            // The close runs later on the main thread, after this bridge call and its answer have
            // returned. It is asked for only when a link actually opened.
            fragment.mainHandler.post(new OpenNativeRunnable(fragment, bean));
        }
    }

    /**
     * The bridge's payment: Alipay is paid with the payment's "alipay_prepay" order string, WeChat
     * with the payment itself; the outcome comes back in {@link #onActivityResult}.
     */
    public static void handlePay(CommonWebInterfaceBrowserFragment fragment, PayBean bean) {
        BrowserView browser = fragment.getBrowser();
        JsonObject payment = bean.getPayment();
        // A missing type or payment fails at once with ERROR_OTHER, and nothing is stored as
        // pending.
        if (bean.getType() == null || payment == null) {
            if (browser != null) {
                bean.trigger(browser, PayBean.ERROR_OTHER);
            }
            return;
        }
        // Stored before the payment screen starts; onActivityResult answers it on REQUEST_PAYMENT.
        fragment.pendingPayBean = bean;
        if (bean.getType() == PaymentType.ALIPAY) {
            JsonElement prepay = payment.get("alipay_prepay");
            PaymentHelper.startPayment(fragment, PaymentHelper.PaymentChannel.alipayV2,
                    prepay == null || prepay.isJsonNull() ? "" : prepay.getAsString());
        } else {
            // Every type other than Alipay goes to WeChat, which receives the whole payment object
            // as JSON text.
            PaymentHelper.startPayment(fragment, PaymentHelper.PaymentChannel.weixin, payment.toString());
        }
    }

    /** The bridge's camera: a photo is taken once the camera permission is granted. */
    public static void handleCamera(CommonWebInterfaceBrowserFragment fragment, CameraBean bean) {
        // The bean is not stored here; doTakePhoto stores it once the camera step runs.
        CommonWebInterfaceBrowserFragmentPermissionsDispatcher.takePhotoWithBeanWithPermissionCheck(fragment, bean);
    }

    /** The bridge's image choice: up to the bean's count of images, once storage is granted. */
    public static void handleChooseImage(CommonWebInterfaceBrowserFragment fragment, ChooseImageBean bean) {
        // Stored before the permission check, unlike the camera bean, so answerChooseImage can
        // reply whenever the choice finishes.
        fragment.pendingChooseImageBean = bean;
        CommonWebInterfaceBrowserFragmentPermissionsDispatcher.pickImageWithPermissionCheck(fragment, bean.getCount());
    }

    /** The bridge's upload of a local image that needs the storage permission to be read. */
    public static void uploadImageWithPermission(CommonWebInterfaceBrowserFragment fragment, UploadImageBean bean) {
        CommonWebInterfaceBrowserFragmentPermissionsDispatcher.uploadImageWithPermissionCheck(fragment, bean);
    }

    /** The bridge's save of an image (a url or a local path) to the album, once storage is granted. */
    public static void saveImageToAlbum(CommonWebInterfaceBrowserFragment fragment, SaveImageToAlbumBean bean) {
        CommonWebInterfaceBrowserFragmentPermissionsDispatcher.saveImageWithPermissionCheck(fragment, bean);
    }

    /** Uploads a local image that can be read without asking for a permission. */
    public void uploadImage(UploadImageBean bean) {
        doUploadImage(bean);
    }

    void doPickImage(int maxPickNumber) {
        // Builds the helper's own ChooseImageBean from JSON, with a count of at least 1. For
        // example, a maxPickNumber of 0 or -3 asks for 1 image, and 9 asks for 9.
        com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean request = GsonHelper.fromJson(
                "{\"count\":" + Math.max(1, maxPickNumber) + "}",
                com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean.class);
        runImageAction(getImageActionHelper(), request, null);
    }

    void doTakePhoto(CameraBean bean) {
        pendingCameraBean = bean;
        // Passing neither request makes runImageAction fall through to takePhoto.
        runImageAction(getImageActionHelper(), null, null);
    }

    void doUploadImage(UploadImageBean bean) {
        pendingUploadImageBean = bean;
        // Copies the bridge bean into the helper's own UploadImageBean by way of JSON, carrying
        // only the local path and the progress flag.
        JsonObject request = new JsonObject();
        request.addProperty("localPath", bean.getLocalPath());
        request.addProperty("isShowProgressTips", bean.isShowProgressTips());
        runImageAction(getImageActionHelper(), null, GsonHelper.fromJson(request.toString(),
                com.bramenia.tutor.module.webview.jsinterface.bean.UploadImageBean.class));
    }

    void doSaveImage(SaveImageToAlbumBean bean) {
        BrowserView browser = getBrowser();
        if (browser != null) {
            // Without a browser, nothing is saved and the page gets no answer.
            new SaveImageBeanHelper(this, browser).saveImageToAlbum(bean);
        }
    }

    /** The page is told why the camera is needed before it is asked for again. */
    void showCameraRationale(GrantableRequest request) {
        PermissionHelper.runRequestCallback(getContext(), request);
    }

    /** Storage was refused for good: the settings dialog tells how to grant it. */
    void registerMediatorCallback() {
        PermissionHelper.showExternalStorageDialog(getContext(), null, null);
    }

    /** The camera was refused for good: the page's photo request fails and the dialog says why. */
    void unregisterBroadcastActions() {
        PermissionHelper.showCameraPermissionDialogSimple(getContext());
        BrowserView browser = getBrowser();
        // The pending photo request fails and is cleared, so a later camera result has nothing
        // left to answer.
        if (pendingCameraBean != null && browser != null) {
            pendingCameraBean.trigger(browser, CameraBean.ERROR_OTHER);
        }
        pendingCameraBean = null;
    }

    /**
     * Runs one image action: a choice when given a choice request, an upload when given an upload
     * request, else a photo.
     */
    private static void runImageAction(WebViewImageActionHelper helper,
            com.bramenia.tutor.module.webview.jsinterface.bean.ChooseImageBean choose,
            com.bramenia.tutor.module.webview.jsinterface.bean.UploadImageBean upload) {
        // The helper methods declare Throwable. Unchecked exceptions pass through unchanged and
        // checked ones are wrapped in RuntimeException, so callers need no throws clause.
        try {
            if (choose != null) {
                helper.chooseImage(choose);
            } else if (upload != null) {
                helper.uploadImage(upload);
            } else {
                helper.takePhoto();
            }
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    private WebViewImageActionHelper getImageActionHelper() {
        // Listeners are set once, on creation, so every later action reports through the same
        // answer methods.
        if (imageActionHelper == null) {
            imageActionHelper = new WebViewImageActionHelper(this);
            try {
                imageActionHelper.setChooseImageListener(new WebViewImageActionHelper.ChooseImageListener() {
                    @Override
                    public void onChoose(String[] images) {
                        // A null array is treated like an empty one, which answerChooseImage turns
                        // into the error.
                        answerChooseImage(images == null ? new String[0] : images);
                    }

                    @Override
                    public void onCancel() {
                        // A cancel answers with no paths, which the page receives as the error.
                        answerChooseImage(new String[0]);
                    }
                });
                imageActionHelper.setCameraListener(new WebViewImageActionHelper.CameraListener() {
                    @Override
                    public void onCapture(String imagePath) {
                        answerCamera(imagePath);
                    }

                    @Override
                    public void onCancel() {
                        answerCamera(null);
                    }
                });
                imageActionHelper.setUploadImageListener(new WebViewImageActionHelper.UploadImageListener() {
                    @Override
                    public void onSuccess(ImageUploadHelper.ImageMeta imageMeta) {
                        answerUploadImage(imageMeta);
                    }

                    @Override
                    public void onFailure() {
                        answerUploadImage(null);
                    }
                });
            } catch (RuntimeException | Error e) {
                throw e;
            } catch (Throwable throwable) {
                throw new RuntimeException(throwable);
            }
        }
        return imageActionHelper;
    }

    /** The chosen images' paths to the page; none is the bean's error. */
    private void answerChooseImage(String[] paths) {
        // Taken and cleared before answering, so a repeated callback finds nothing and sends no
        // second answer. The other answer methods follow the same rule.
        ChooseImageBean bean = pendingChooseImageBean;
        pendingChooseImageBean = null;
        if (bean != null && getBrowser() != null) {
            // The cast to Object keeps the array as a single argument instead of spreading it as
            // varargs. For example, two chosen paths reach the page as one two-item list.
            bean.trigger(getBrowser(), paths.length == 0 ? ChooseImageBean.ERROR_OTHER : null, (Object) paths);
        }
    }

    /** The photo's path to the page, as a one-path list; none is the bean's error. */
    private void answerCamera(String imagePath) {
        CameraBean bean = pendingCameraBean;
        pendingCameraBean = null;
        if (bean != null && getBrowser() != null) {
            // A null or empty path counts as a failed photo.
            if (TextUtils.isEmpty(imagePath)) {
                bean.trigger(getBrowser(), CameraBean.ERROR_OTHER);
            } else {
                bean.trigger(getBrowser(), null, (Object) new String[]{imagePath});
            }
        }
    }

    /** The uploaded image's meta to the page; none is the bean's upload error. */
    private void answerUploadImage(ImageUploadHelper.ImageMeta imageMeta) {
        UploadImageBean bean = pendingUploadImageBean;
        pendingUploadImageBean = null;
        if (bean != null && getBrowser() != null) {
            if (imageMeta == null) {
                bean.trigger(getBrowser(), UploadImageBean.ERROR_UPLOAD_FAIL);
            } else {
                bean.trigger(getBrowser(), null, imageMeta);
            }
        }
    }

    @Override
    protected void setupHead(View head) {
        super.setupHead(head);
        // navBar wraps titleBar, which super.setupHead has just set, so it must be created after
        // that call.
        navBar = new WebNavBar(titleBar);
        // A missing key reads as true, so the bar is hidden only when the argument is explicitly
        // false.
        boolean showNavigationBar = ArgumentHelper.getBoolean(getArguments(), ARG_SHOW_NAVIGATION_BAR, true);
        if (!showNavigationBar && headContainer != null) {
            headContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // renderBody runs only after the superclass has finished its view setup.
        renderBody();
    }

    /** Runs once the page's views are made; subclasses show what the page asked for. */
    protected void renderBody() {
    }

    @Override
    protected void configBrowserView(BrowserView browserView) throws Throwable {
        super.configBrowserView(browserView);
        commonWebViewInterface = new CommonWebViewInterface(browserView);
        // Handlers are registered before the bridge object is added to the WebView, so the page's
        // calls find them.
        registerJsBridges(commonWebViewInterface);
        browserView.addJavascriptInterface(commonWebViewInterface, COMMON_INTERFACE_NAME);
    }

    /** The bridge calls that this page answers, by bean type. */
    protected void registerJsBridges(CommonWebViewInterface bridge) {
        bridge.set(SetTitleBean.class, new SetTitleJsHandler(this));
        bridge.set(SetLeftButtonBean.class, new SetLeftButtonJsHandler(this));
        bridge.set(SetRightButtonBean.class, new SetRightButtonJsHandler(this));
        bridge.set(ToastBean.class, new ToastJsHandler(this));
        bridge.set(CopyToClipboardBean.class, new CopyToClipboardJsHandler(this));
        bridge.set(GetWebViewInfoBean.class, new GetWebViewInfoJsHandler(this));
        bridge.set(JsLoadCompleteBean.class, new JsLoadCompleteHandler(this));
        bridge.set(CloseWebViewBean.class, new CloseWebViewHandler(this));
        bridge.set(OpenWebViewBean.class, new OpenWebViewHandler(this));
        bridge.set(GetImmerseStatusBarHeightBean.class, new ImmerseStatusBarHeightHandler(this));
        bridge.set(SetOnVisibilityChangeBean.class, new VisibilityChangeHandler(this));
        bridge.set(LoginBean.class, new LoginBridgeCallback(this));
        bridge.set(GetUserInfoBean.class, new GetUserInfoBridgeCallback(this));
        bridge.set(OpenSchemaBean.class, new OpenSchemaBridgeCallback(this));
        bridge.set(PayBean.class, new PayBridgeCallback(this));
        bridge.set(GetShareListBean.class, new GetShareListHandler(this));
        registerShareRelatedBeans(bridge);
        bridge.set(CameraBean.class, new CameraBridgeCallback(this));
        bridge.set(ChooseImageBean.class, new ChooseImageBridgeCallback(this));
        bridge.set(UploadImageBean.class, new UploadImageHandler(this));
        bridge.set(SaveImageToAlbumBean.class, new SaveImageToAlbumHandler(this));
        bridge.set(PreviewImageBean.class, new PreviewImageBridgeCallback(this));
        bridge.set(Base64ToLocalPathBean.class, new Base64ToLocalPathHandler(this));
        bridge.set(LocalPathToBase64Bean.class, new LocalPathToBase64Handler(this));
        bridge.set(CaptureBean.class, new CaptureBridgeCallback(this));
    }

    /** The page's shares: the share window, a share to one platform, and an image's share. */
    private void registerShareRelatedBeans(CommonWebViewInterface bridge) {
        bridge.set(ShowShareWindowBean.class, new ShowShareWindowHandler(this));
        bridge.set(DoShareBean.class, new DoShareHandler(this));
        bridge.set(ShareAsImageBean.class, new ShareAsImageHandler(this));
        bridge.set(DoShareAsImageBean.class, new ShareAsImageJsHandler(this));
    }

    @Override
    protected WebViewInterface configWebViewInterface(WebViewInterface webViewInterface) {
        // Narrows the superclass's Throwable to unchecked exceptions by wrapping checked ones, so
        // this override can drop the throws clause.
        try {
            return super.configWebViewInterface(webViewInterface);
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }

    @Override
    public BrowserView getBrowser() {
        return browserView;
    }

    @Override
    protected View getHeadContainer() {
        return headContainer;
    }

    /** Shows the page's toast messages. */
    public Function1<String, Unit> toast() {
        return new Function1<String, Unit>() {
            @Override
            public Unit invoke(String message) {
                // A null or empty message is dropped rather than shown as a blank toast.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.show(CommonWebInterfaceBrowserFragment.this, message);
                }
                return Unit.INSTANCE;
            }
        };
    }

    /** The page's script has loaded; subclasses send what waited for it. */
    public void onJsLoadComplete() {
    }

    /** Closes the page. */
    public void finishWebView() {
        finishWithAnimation();
    }

    protected void showProgress(boolean cancelable) {
        showWeakProgress(cancelable);
    }

    protected void openFragment(Class<? extends Fragment> fragmentClass, Bundle bundle) {
        launch(fragmentClass, bundle);
    }

    @Override
    public boolean interceptBackPress() {
        // Goes through interceptOnBackPressed, so overriding that one method changes how back is
        // handled.
        return interceptOnBackPressed();
    }

    /** Back: the page's history first, then the page closes. */
    public boolean interceptOnBackPressed() {
        return super.interceptBackPress();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The first start only sets started; each later start reports the page as visible again.
        if (started && visibilityListener != null) {
            visibilityListener.invoke(true);
        }
        started = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // A stop while the activity is finishing, or with no activity, is not reported as hidden.
        if (visibilityListener != null && getActivity() != null && !getActivity().isFinishing()) {
            visibilityListener.invoke(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The image helper sees results only while some image request is pending; otherwise the
        // codes reach only the login and payment checks below.
        if (imageActionHelper != null && (pendingChooseImageBean != null || pendingCameraBean != null
                || pendingUploadImageBean != null)) {
            try {
                imageActionHelper.processActivityResult(requestCode, resultCode, data);
            } catch (RuntimeException | Error e) {
                throw e;
            } catch (Throwable throwable) {
                throw new RuntimeException(throwable);
            }
        }
        // The pending login is cleared before it is answered. Being signed in after the screen
        // returns means success; otherwise the page gets ERROR_LOGIN_CANCEL.
        if (requestCode == REQUEST_LOGIN && pendingLoginBean != null) {
            LoginBean bean = pendingLoginBean;
            pendingLoginBean = null;
            if (ServiceLocator.getAccountService().isLoggedIn()) {
                answerLogin(bean);
            } else if (getBrowser() != null) {
                bean.trigger(getBrowser(), LoginBean.ERROR_LOGIN_CANCEL);
            }
        } else if (requestCode == REQUEST_PAYMENT && pendingPayBean != null) {
            PayBean bean = pendingPayBean;
            pendingPayBean = null;
            if (getBrowser() != null) {
                // For example, a result of 201 answers ERROR_CANCEL and 500 answers ERROR_FAIL.
                bean.trigger(getBrowser(), payResultCode(resultCode));
            }
        }
    }

    /**
     * The payment screen's result as the bridge's error code (null when paid): 200 paid, 201
     * cancelled, 202 not yet confirmed, 302 WeChat missing, any other code failed.
     */
    private static Integer payResultCode(int resultCode) {
        switch (resultCode) {
            case 200:
                return null;
            case 201:
                return PayBean.ERROR_CANCEL;
            case 202:
                return PayBean.ERROR_OTHER;
            case 302:
                return PayBean.ERROR_WEIXIN_NOT_INSTALL;
            default:
                return PayBean.ERROR_FAIL;
        }
    }

    private void answerLogin(LoginBean bean) {
        BrowserView browser = getBrowser();
        if (browser == null) {
            return;
        }
        try {
            // Cookies are synced for the page's current url before success is sent or the redirect
            // loads.
            TutorBrowserHelper.syncCookie(browser.getContext(), browser.getUrl());
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
        bean.trigger(browser, null);
        // The redirect loads only when one is given; otherwise the page stays where it is.
        if (!TextUtils.isEmpty(bean.getRedirect())) {
            browser.loadUrl(bean.getRedirect());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded to the permissions dispatcher, which continues the pending action or its
        // denial handling.
        CommonWebInterfaceBrowserFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /** The camera permission's reason is shown before it is asked for again. */
    public void onCameraShowRationale(PermissionRequest request) {
        PermissionHelper.runRequestCallback(getContext(), request);
    }

    /** The camera permission was refused for good: the page is told how to grant it. */
    public void onCameraNeverAskAgain() {
        PermissionHelper.showCameraPermissionDialogSimple(getContext());
    }
}
