/*
 * Hosts a web page in a browser fragment with a close button in its title bar and a share flow
 * built on the page's own metadata. Static helpers build the argument Bundle and launch the
 * fragment, and setupHead later reads those same keys back. Each wrapper method builds a JoinPoint
 * from its static descriptor and hands its arguments, plus that join point, to TutorAspect.around
 * through a closure. The static body methods do the actual work. Sharing runs from popShareWindow
 * to either the controller's bundle popup or the default panel, then through startDefaultShare,
 * image loading, saveBitmapAndShare and shareToSns, with onShareFailed on the failure paths.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.squareup.picasso.Target;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.activity.helper.FragmentContainerHelper;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.avatar.BitmapUtils;
import com.bramenia.tutor.infra.avatar.ImageLoader;
import com.bramenia.tutor.infra.cache.CacheManager;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.share.ShareHelper;
import com.bramenia.tutor.infra.share.ShareRequest;
import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.R;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.zensazo.android.common.app.env.Logger2;
import com.zensazo.tutor.share.SNSShareUtil;
import com.zensazo.tutor.share.ShareContentType;
import com.zensazo.tutor.share.SharePlatformType;

import java.io.IOException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class CommonBrowserFragment extends BaseBrowserFragment2 {
    /**
     * One descriptor per wrapped method, each assigned once by initStaticParts and passed by its
     * wrapper to Factory.makeJP.
     */
    private static JoinPoint.StaticPart onShareFailedPoint;
    private static JoinPoint.StaticPart createBundlePoint;
    private static JoinPoint.StaticPart launchPoint;
    private static JoinPoint.StaticPart setupHeadPoint;
    private static JoinPoint.StaticPart initShareInfoPoint;
    private static JoinPoint.StaticPart popShareWindowPoint;
    private static JoinPoint.StaticPart popDefaultShareWindowPoint;
    private static JoinPoint.StaticPart startDefaultSharePoint;
    private static JoinPoint.StaticPart createTargetBitmapPoint;
    private static JoinPoint.StaticPart saveBitmapAndSharePoint;
    private static JoinPoint.StaticPart getStorePathPoint;
    private static JoinPoint.StaticPart shareToSnsPoint;

    static {
        // Runs once at class load, so the descriptors are set before any static or instance method
        // can use them.
        initStaticParts();
    }

    // Join point descriptors handed to the woven aspect.
    private static void initStaticParts() {
        // Each makeMethodSig records the modifiers, name, declaring type, parameter types,
        // parameter names and return type as strings, so changing a method's signature means
        // changing its string here too.
        Factory factory = new Factory("CommonBrowserFragment.java", CommonBrowserFragment.class);
        createBundlePoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "createBundle", "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment", "java.lang.String:java.lang.String:boolean:boolean", "url:title:fromSystemChat:showShareButton", "", "android.os.Bundle"), 57);
        launchPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "launchToWebViewFragment", "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment", "android.app.Activity:android.os.Bundle", "activity:bundle", "", "void"), 68);
        shareToSnsPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "shareToSns", "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment", "com.zensazo.tutor.share.SNSShareUtil$ShareData:com.bramenia.tutor.infra.share.model.SharePlatform:java.lang.String:android.graphics.Bitmap:com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean", "shareData:sharePlatform:imageUrl:bitmap:bean", "", "void"), 276);
        onShareFailedPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "onShareFailed", "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment", "com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean", "bean", "", "void"), 304);
        setupHeadPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setupHead", "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment", "android.view.View", "head", "", "void"), 81);
        initShareInfoPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "initShareInfo", "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment", "android.webkit.WebView", "view", "", "void"), 97);
        popShareWindowPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "popShareWindow", "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment", "com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean", "shareInfoUrlBean", "", "void"), 111);
        popDefaultShareWindowPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "popDefaultShareWindow", "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment", "com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean", "bean", "", "void"), 137);
        startDefaultSharePoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "startDefaultShare", "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment", "com.bramenia.tutor.infra.share.model.SharePlatform:com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean", "sharePlatform:bean", "", "void"), 153);
        createTargetBitmapPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "createTargetBitmapAndShare", "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment", "android.graphics.Bitmap:com.zensazo.tutor.share.SNSShareUtil$ShareData:com.bramenia.tutor.infra.share.model.SharePlatform:java.lang.String:com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean", "iconBitmap:shareData:sharePlatform:url:bean", "", "void"), 219);
        saveBitmapAndSharePoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "saveBitmapAndShare", "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment", "android.graphics.Bitmap:android.graphics.Bitmap:com.zensazo.tutor.share.SNSShareUtil$ShareData:com.bramenia.tutor.infra.share.model.SharePlatform:com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean", "bitmap:iconBitmap:shareData:sharePlatform:bean", "", "void"), 245);
        getStorePathPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getStorePath", "com.bramenia.tutor.module.webview.fragment.CommonBrowserFragment", "", "", "", "java.lang.String"), 264);
    }

    /**
     * 必要参数.
     */
    private static final String ARG_URL = "url";

    /**
     * Optional page title: createBundleBody stores it only when it is non-null, and initHeadViews
     * applies it only when it is non-empty.
     */
    private static final String ARG_TITLE = "title";

    /**
     * createBundleBody writes these keys and initHeadViews reads them with a false default, so
     * renaming a key on one side alone silently turns the flag off.
     */
    private static final String ARG_FROM_SYSTEM_CHAT = "CommonBrowserFragment.from_system_chat";

    /**
     * 自定义参数.这个URL是否需要显示分享按钮.
     */
    private static final String ARG_SHOW_SHARE_BUTTON = "CommonBrowserFragmen.show_share_button";

    /**
     * 分享相关.
     */
    private Target imageTarget;

    /**
     * The loader Targets are kept in fields so they stay referenced while an asynchronous image
     * load runs; each new share replaces the previous one.
     */
    private Target iconTarget;

    /**
     * Set from the arguments in initHeadViews and read by shareToSnsBody to decide whether a share
     * stat is reported; it stays false until setupHead has run.
     */
    private boolean fromSystemChat;

    // Accessors used by the share callback classes.
    static void access$3900(CommonBrowserFragment fragment, Bitmap bitmap, Bitmap iconBitmap, SNSShareUtil.ShareData shareData,
            SharePlatform platform, ShareInfoUrlBean bean) throws Throwable {
        // Each accessor forwards to the private wrapper rather than to the body, so calls from
        // outside the class still pass through the aspect.
        fragment.saveBitmapAndShare(bitmap, iconBitmap, shareData, platform, bean);
    }

    static void access$6100(CommonBrowserFragment fragment, Bitmap bitmap, SNSShareUtil.ShareData shareData, SharePlatform platform, String shareUrl,
            ShareInfoUrlBean bean) throws Throwable {
        fragment.createTargetBitmapAndShare(bitmap, shareData, platform, shareUrl, bean);
    }

    static void access$6200(CommonBrowserFragment fragment, SharePlatform platform, ShareInfoUrlBean bean) throws Throwable {
        fragment.startDefaultShare(platform, bean);
    }

    static void access$6500(CommonBrowserFragment fragment, ShareInfoUrlBean bean) throws Throwable {
        fragment.onShareFailed(bean);
    }

    /**
     * 通过一个URL创建浏览器传入的Bundle.
     */
    public static Bundle createBundle(String url, String title, boolean fromSystemChat, boolean showShareButton) throws Throwable {
        // The booleans are boxed because the join point stores its arguments in an Object array;
        // static methods pass null for this and target.
        JoinPoint joinPoint = Factory.makeJP(createBundlePoint, null, null, new Object[]{
                url,
                title,
                Conversions.booleanObject(fromSystemChat),
                Conversions.booleanObject(showShareButton)});
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {url, title, Conversions.booleanObject(fromSystemChat), Conversions.booleanObject(showShareButton), joinPoint};
        // around returns Object, so the Bundle built by the body is cast back here.
        return (Bundle) aspect.around(new CreateBundleClosure(args).linkClosureAndJoinPoint(65536));
    }

    /**
     * 通过一个URL创建浏览器传入的Bundle.
     */
    static final Bundle createBundleBody(String url, String title, boolean fromSystemChat, boolean showShareButton, JoinPoint joinPoint) throws Throwable {
        // Starts from the base class's createArguments with no source Bundle, then adds this
        // fragment's own keys.
        Bundle bundle = createArguments((Bundle) null);
        bundle.putString(ARG_URL, url);
        // A null title leaves the key absent, so the title bar keeps whatever title the base setup
        // gave it.
        if (title != null) {
            bundle.putString(ARG_TITLE, title);
        }
        bundle.putBoolean(ARG_FROM_SYSTEM_CHAT, fromSystemChat);
        bundle.putBoolean(ARG_SHOW_SHARE_BUTTON, showShareButton);
        return bundle;
    }

    /**
     * 通过Bundle启动浏览器.
     */
    public static void launchToWebViewFragment(Activity activity, Bundle bundle) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(launchPoint, null, null, activity, bundle);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {activity, bundle, joinPoint};
        aspect.around(new LaunchClosure(args).linkClosureAndJoinPoint(65536));
    }

    static final void launchToWebViewFragmentBody(Activity activity, Bundle bundle, JoinPoint joinPoint) {
        // overridePendingTransition applies to the activity start just made, so it has to follow
        // launch directly to replace the default animation with the push-in one.
        FragmentContainerHelper.launch(activity, CommonBrowserFragment.class, bundle, -1);
        activity.overridePendingTransition(R.anim.tutor_activity_push_in, R.anim.tutor_activity_push_dismiss);
    }

    @Override
    protected void setupHead(View head) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setupHeadPoint, this, this, head);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, head, joinPoint};
            // An override cannot declare Throwable, so anything thrown through the aspect is
            // passed to rethrow$ and leaves unchecked with its original type.
            aspect.around(new SetupHeadClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void initHeadViews(CommonBrowserFragment fragment, View head, JoinPoint joinPoint) {
        // The base setup runs first, and everything after it adjusts what the base built.
        fragment.super$setupHead(head);
        // The left button is relabelled as close but only shown when the page was not opened
        // modally; a missing key counts as not modal.
        boolean launchedByModal = ArgumentHelper.getBoolean(fragment.getArguments(), "launchedByModal", false);
        fragment.fromSystemChat = ArgumentHelper.getBoolean(fragment.getArguments(), ARG_FROM_SYSTEM_CHAT, false);
        fragment.showShareButton = ArgumentHelper.getBoolean(fragment.getArguments(), ARG_SHOW_SHARE_BUTTON, false);
        fragment.titleBar.setLeftText(R.string.tutor_close);
        if (!launchedByModal) {
            fragment.titleBar.showLeft();
        }
        // The title from the arguments replaces the bar title only when it is non-empty.
        String title = ArgumentHelper.getString(fragment.getArguments(), ARG_TITLE);
        if (!TextUtils.isEmpty(title)) {
            fragment.titleBar.setTitle(title);
        }
    }

    @Override
    protected void initShareInfo(WebView view) {
        try {
            JoinPoint joinPoint = Factory.makeJP(initShareInfoPoint, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, view, joinPoint};
            aspect.around(new InitShareInfoClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void injectShareMetaScripts(CommonBrowserFragment fragment, WebView view, JoinPoint joinPoint) throws Throwable {
        // After the base share setup, each javascript: load reads one meta tag's content attribute
        // and passes it to a method on the page's window.WebView object. On a page without that
        // tag, querySelector yields null and getAttribute throws, and the script's catch swallows
        // this, so no call is made.
        fragment.super$initShareInfo(view);
        view.loadUrl("javascript:try{window.WebView.OnGetShareDescription(document.querySelector('meta[name=\"description\"]').getAttribute('content'))}catch(e){};");
        view.loadUrl("javascript:try{window.WebView.OnGetShareIcon(document.querySelector('meta[name=\"icon\"]').getAttribute('content'))}catch(e){};");
        view.loadUrl("javascript:try{window.WebView.OnGetShareImage(document.querySelector('meta[name=\"image\"]').getAttribute('content'))}catch(e){};");
    }

    @Override
    protected void popShareWindow(ShareInfoUrlBean shareInfoUrlBean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(popShareWindowPoint, this, this, shareInfoUrlBean);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, shareInfoUrlBean, joinPoint};
            aspect.around(new PopShareWindowClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void shareInfo(CommonBrowserFragment fragment, ShareInfoUrlBean bean, JoinPoint joinPoint) throws Throwable {
        // A null bean turns into an empty URL, a null trigger and a null platform, so the later
        // steps never dereference it.
        String shareInfoUrl = bean == null ? "" : bean.shareInfoUrl;
        // Without a share controller the default panel is used, and none of the request building
        // below runs.
        if (fragment.shareController == null) {
            fragment.popDefaultShareWindow(bean);
            return;
        }
        // A missing logger argument falls back to a no-op logger, so createShareRequest always
        // receives one.
        FrogLogger logger = (FrogLogger) ArgumentHelper.getSerializable(fragment.getArguments(), "frogLogger");
        if (logger == null) {
            logger = FrogLoggers.noop();
        }
        String trigger = bean == null ? null : bean.trigger;
        ShareRequest request = fragment.createShareRequest(ShareContentType.banners, 0, logger, trigger);
        // Relative URLs are made absolute against the API base: "/s/1" uses "%s%s" and "s/1" uses
        // "%s/%s", and both give base + "/s/1". An empty URL becomes base + "/". Anything starting
        // with "http", including "https", is kept as it is.
        if ((shareInfoUrl != null) && !shareInfoUrl.startsWith("http")) {
            String format = shareInfoUrl.startsWith("/") ? "%s%s" : "%s/%s";
            shareInfoUrl = String.format(format, ApiUrls.getApiBaseUrl(), shareInfoUrl);
        }
        request.setShareUrl(shareInfoUrl);
        // The bean's platform is forwarded to the popup, or null when there is no bean.
        ShareHelper.showShareBundlePopup(fragment.hostActivity, fragment.getView(), request, bean != null ? bean.getPlatform() : null);
    }

    private void popDefaultShareWindow(final ShareInfoUrlBean bean) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(popDefaultShareWindowPoint, this, this, bean);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, bean, joinPoint};
        aspect.around(new PopDefaultShareWindowClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void showSharePanel(CommonBrowserFragment fragment, ShareInfoUrlBean bean, JoinPoint joinPoint) throws Throwable {
        // The handler receives the platform picked in the popup and starts the default share for
        // it with the same bean.
        ShareHelper.showSharePopup(fragment.hostActivity, fragment.getWebView().getRootView(), new SharePlatformSelectedHandler(fragment, bean), new ShareTriggerTask(fragment, bean));
    }

    private void startDefaultShare(SharePlatform platform, ShareInfoUrlBean bean) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(startDefaultSharePoint, this, this, platform, bean);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, platform, bean, joinPoint};
        aspect.around(new StartDefaultShareClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void startDefaultShareBody(CommonBrowserFragment fragment, SharePlatform platform, ShareInfoUrlBean bean, JoinPoint joinPoint) throws Throwable {
        // Share data comes from the WebView's current URL and title plus the description the
        // fragment holds, with a default string for each missing piece.
        String shareUrl = fragment.getWebView().getUrl();
        SNSShareUtil.ShareData shareData = new SNSShareUtil.ShareData();
        shareData.appName = ResourceUtils.getString(R.string.tutor_app_name);
        String title = fragment.getWebView().getTitle();
        // Fall back to the default title for empty, "page not found" or URL-like titles.
        if (!TextUtils.isEmpty(title) && !title.equals("找不到网页") && !URLUtil.isValidUrl(title)) {
            shareData.title = fragment.getWebView().getTitle();
        } else {
            shareData.title = ResourceUtils.getString(R.string.tutor_jump_link_default_title);
        }
        // An empty description falls back to the default description string.
        if (TextUtils.isEmpty(fragment.shareDescription)) {
            shareData.description = ResourceUtils.getString(R.string.tutor_jump_link_default_description);
        } else {
            shareData.description = fragment.shareDescription;
        }
        shareData.url = shareUrl;
        shareData.text = shareData.getDescription() + shareData.getUrl();
        // With no page icon, the launcher drawable becomes the icon bitmap and imageUrl is a fixed
        // hosted image. The shared picture is then the default drawable if the page has no image
        // either, or the page image loaded asynchronously.
        if (TextUtils.isEmpty(fragment.shareIconUrl)) {
            shareData.imageUrl = "http://gallery.tutor.example/api/tutor/images/15123e2e096eba2.png";
            Bitmap bitmap = BitmapUtils.drawableToBitmap(ResourceUtils.getDrawable(R.drawable.tutor_ic_launcher));
            if (TextUtils.isEmpty(fragment.shareImageUrl)) {
                fragment.saveBitmapAndShare(BitmapUtils.drawableToBitmap(ResourceUtils.getDrawable(R.drawable.tutor_default_icon)), bitmap, shareData, platform, bean);
            } else {
                fragment.createTargetBitmapAndShare(bitmap, shareData, platform, shareUrl, bean);
            }
        } else {
            // With a page icon, its URL is resolved against the page URL rather than the API base,
            // and it is loaded into a ShareBitmapTarget that holds the share data, platform and
            // bean.
            shareData.imageUrl = ApiUrls.resolveUrl(shareUrl, fragment.shareIconUrl);
            fragment.imageTarget = new ShareBitmapTarget(fragment, shareData, platform, bean, shareUrl);
            ImageLoader.load(ApiUrls.resolveUrl(shareUrl, fragment.shareIconUrl), fragment.imageTarget);
        }
    }

    private void createTargetBitmapAndShare(Bitmap bitmap, SNSShareUtil.ShareData shareData, SharePlatform platform, String shareUrl, ShareInfoUrlBean bean) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(createTargetBitmapPoint, this, this, new Object[]{
            bitmap,
            shareData,
            platform,
            shareUrl,
            bean});
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, bitmap, shareData, platform, shareUrl, bean, joinPoint};
        aspect.around(new CreateTargetBitmapAndShareClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void loadShareIcon(CommonBrowserFragment fragment, Bitmap bitmap, SNSShareUtil.ShareData shareData, SharePlatform platform, String shareUrl, ShareInfoUrlBean bean, JoinPoint joinPoint) {
        // The target keeps the icon bitmap that was already prepared, so it can be paired with the
        // image once that image loads.
        fragment.iconTarget = new PreloadedShareBitmapTarget(fragment, bitmap, shareData, platform, bean);
        // This overwrites shareImageUrl with its resolved form, so any later read sees the
        // absolute URL.
        fragment.shareImageUrl = ApiUrls.resolveUrl(shareUrl, fragment.shareImageUrl);
        ImageLoader.load(fragment.shareImageUrl, fragment.iconTarget);
    }

    private void saveBitmapAndShare(Bitmap bitmap, Bitmap iconBitmap, SNSShareUtil.ShareData shareData, SharePlatform platform, ShareInfoUrlBean shareInfoUrlBean) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(saveBitmapAndSharePoint, this, this, new Object[]{
            bitmap,
            iconBitmap,
            shareData,
            platform,
            shareInfoUrlBean});
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, bitmap, iconBitmap, shareData, platform, shareInfoUrlBean, joinPoint};
        aspect.around(new SaveBitmapAndShareClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void saveBitmapAndShareBody(CommonBrowserFragment fragment, Bitmap bitmap, Bitmap iconBitmap, SNSShareUtil.ShareData shareData, SharePlatform platform, ShareInfoUrlBean shareInfoUrlBean, JoinPoint joinPoint) throws Throwable {
        try {
            // The bitmap is written to the path from getStorePath before that path is checked.
            String storePath = fragment.getStorePath();
            BitmapUtils.saveBitmap(storePath, bitmap);
            // An empty or null path counts as a failure: the failure wrapper runs and progress is
            // hidden, and nothing is shared.
            if (TextUtils.isEmpty(storePath)) {
                fragment.onShareFailed(shareInfoUrlBean);
                fragment.hideProgress();
                return;
            }
            fragment.shareToSns(shareData, platform, storePath, iconBitmap, shareInfoUrlBean);
        } catch (IOException e) {
             // A write failure takes the same failure route and is also logged.
             fragment.onShareFailed(shareInfoUrlBean);
             fragment.hideProgress();
             Logger2.error(fragment, e);
        }
    }

    private String getStorePath() throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(getStorePathPoint, this, this);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, joinPoint};
        return (String) aspect.around(new GetStorePathClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final String saveWebViewPicture(CommonBrowserFragment fragment, JoinPoint joinPoint) {
        try {
            // Uses a temp file with a fixed name. Any exception is logged, shown as a toast and
            // hides progress, and the null return is then treated as a failure by
            // saveBitmapAndShareBody.
            return CacheManager.getTempFile("webviewpic.jpg").toString();
        } catch (Exception e) {
            Logger2.error(fragment, e);
            ToastUtils.show(fragment.getActivity(), "截图失败");
            fragment.hideProgress();
            return null;
        }
    }

    private void shareToSns(SNSShareUtil.ShareData shareData, SharePlatform platform, String filePath, Bitmap iconBitmap, ShareInfoUrlBean shareInfoUrlBean) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(shareToSnsPoint, this, this, new Object[]{
            shareData,
            platform,
            filePath,
            iconBitmap,
            shareInfoUrlBean});
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, shareData, platform, filePath, iconBitmap, shareInfoUrlBean, joinPoint};
        aspect.around(new ShareToSnsClosure(args).linkClosureAndJoinPoint(69648));
    }

    static final void shareToSnsBody(CommonBrowserFragment fragment, SNSShareUtil.ShareData shareData, SharePlatform platform, String filePath, Bitmap iconBitmap, ShareInfoUrlBean shareInfoUrlBean, JoinPoint joinPoint) {
        // The platform is converted to the share library's type. Shares opened from a system chat
        // also report a stat under the "chat/openWebview" logger before the share starts.
        SharePlatformType type = platform.toSharePlatformType();
        if (fragment.fromSystemChat) {
            ShareHelper.reportShareStat(type, FrogLoggers.create("chat/openWebview"));
        }
        // The result listener is given the fragment, bean and platform; no extra payload is passed
        // in the null slot.
        ShareHelper.share(shareData, fragment.getActivity(), type, filePath, iconBitmap, null, new ShareResultListener(fragment, shareInfoUrlBean, platform));
    }

    static final void notifyShareDismissed(CommonBrowserFragment fragment, ShareInfoUrlBean bean, JoinPoint joinPoint) throws Throwable {
        // Returns early when the fragment is no longer added, so nothing is reported to a detached
        // fragment; otherwise the bean's trigger, or null, is passed to notifyShareFailed.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.notifyShareFailed(bean == null ? null : bean.trigger);
    }

    private void onShareFailed(ShareInfoUrlBean shareInfoUrlBean) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(onShareFailedPoint, this, this, shareInfoUrlBean);
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] args = {this, shareInfoUrlBean, joinPoint};
        aspect.around(new OnShareFailedClosure(args).linkClosureAndJoinPoint(69648));
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred at each call site, so the unchecked cast lets the original throwable,
        // checked or not, propagate unchanged. The return type only lets callers write "throw
        // rethrow$(...)".
        throw (T) thrown;
    }

    /**
     * Gives the static body methods a way to reach the superclass implementation, which super
     * cannot do from a static context.
     */
    private void super$setupHead(View head) {
        super.setupHead(head);
    }

    private void super$initShareInfo(WebView view) throws Throwable {
        super.initShareInfo(view);
    }
}
