/*
 * Wires page-driven sharing into the browser fragment. configWebViewInterface registers this
 * fragment as the bridge's share delegates. The page's calls then store the share info in
 * shareController and the link meta in the three share fields. The title-bar button reads
 * shareController when it is tapped, and subclasses decide what popShareWindow shows. Share
 * outcomes travel from createShareRequest's callbacks through answerShareTrigger back to the page
 * as a JS call. The title bar exists only after setupHead, so the button methods do nothing before
 * then.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.navigation.TitleNavigation;
import com.bramenia.tutor.infra.share.ShareRequest;
import com.bramenia.tutor.infra.share.model.SharePlatform;
import com.bramenia.tutor.module.webview.base.browser.BrowserView;
import com.bramenia.tutor.module.webview.jsinterface.WebViewInterface;
import com.bramenia.tutor.module.webview.jsinterface.bean.ShareInfoUrlBean;
import com.bramenia.tutor.module.webview.jsinterface.callback.ShareInfoUrlDelegate;
import com.bramenia.tutor.module.webview.jsinterface.callback.ShareLinkDelegate;
import com.zensazo.tutor.share.ShareContentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A browser page that can be shared: the page tells it how through the JS bridge (its share info
 * url and its description, icon and image meta), the title bar gets a share button when the page
 * or the arguments ask for one, and every share's outcome is answered to the page's trigger.
 * Subclasses say how the share window looks in {@link #popShareWindow(ShareInfoUrlBean)}.
 */
public abstract class BaseBrowserFragment2 extends BaseBrowserFragment
        implements ShareInfoUrlDelegate, ShareLinkDelegate {

    /**
     * The title bar, set up in {@link #setupHead(View)}.
     */
    protected TitleNavigation titleBar;

    /**
     * True until {@link #setupHead(View)} has run; a subclass clears it once its own head setup
     * is done.
     */
    protected boolean headSetupPending = true;

    /**
     * Whether the title bar shows a share button though the page declared no share info.
     */
    protected boolean showShareButton;

    /**
     * The share info that the page declared through the bridge, or null when it declared none;
     * without it a share falls back to the page's own url, title and meta.
     */
    protected ShareInfoUrlBean shareController;

    /**
     * The activity the page was attached to; share windows open on it.
     */
    protected Activity hostActivity;

    /**
     * Meta from the page's share-link delegate calls, stored as given and possibly null. Nothing
     * in this class reads these fields; they are kept for subclasses building a share.
     */
    protected String shareDescription;
    protected String shareIconUrl;
    protected String shareImageUrl;

    /**
     * The arguments every browser page takes, added to the given bundle (a new one when null).
     */
    public static Bundle createArguments(Bundle bundle) throws Throwable {
        // Delegates to the superclass's createOrAppendBundle; this class adds no keys of its own.
        return createOrAppendBundle(bundle);
    }

    protected abstract void popShareWindow(ShareInfoUrlBean shareInfoUrlBean);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is kept; with any other context hostActivity keeps its previous
        // value.
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    @Override
    protected void setupHead(View head) {
        super.setupHead(head);
        // Copied from the superclass's titleNavigation after super.setupHead has built it. This is
        // why the share-button code checks titleBar for null.
        titleBar = titleNavigation;
        headSetupPending = false;
    }

    /**
     * The browser is configured after the head, so a share button asked for by the arguments
     * (read by a subclass in its head setup) is shown here.
     */
    @Override
    protected void configBrowserView(BrowserView browserView) throws Throwable {
        super.configBrowserView(browserView);
        if (showShareButton) {
            showShareButtonOnTitleBar();
        }
    }

    @Override
    protected WebViewInterface configWebViewInterface(WebViewInterface webViewInterface) throws Throwable {
        // Both delegates are set before the superclass configures the interface, so the interface
        // it returns already routes share calls to this fragment.
        webViewInterface.setShareInfoUrlDelegate(this);
        webViewInterface.setShareLinkDelegate(this);
        return super.configWebViewInterface(webViewInterface);
    }

    /**
     * The page asks for the share window now; its share info is kept for the share button too.
     */
    @Override
    public void openShareView(ShareInfoUrlBean bean) {
        // A null bean changes neither the stored info nor the button.
        if (bean == null) {
            return;
        }
        shareController = bean;
        popShareWindow(bean);
        // Runs after the window is popped; while titleBar is still null it does nothing, so a
        // share opened before setupHead shows no button.
        showShareButtonOnTitleBar();
    }

    /**
     * The page declares its share info for the share button, or hides the button.
     */
    @Override
    public void setupShareView(ShareInfoUrlBean bean) {
        if (bean == null) {
            return;
        }
        // Hidden info drops the stored bean. The right item is hidden only once the head exists,
        // and its click listener is left in place.
        if (bean.hidden) {
            shareController = null;
            if (titleBar != null) {
                titleBar.hideRight();
            }
            return;
        }
        shareController = bean;
        showShareButtonOnTitleBar();
    }

    @Override
    public void setShareLinkDescription(String description) {
        shareDescription = description;
    }

    @Override
    public void setShareLinkIcon(String iconUrl) {
        shareIconUrl = iconUrl;
    }

    @Override
    public void setShareLinkImage(String imageUrl) {
        shareImageUrl = imageUrl;
    }

    /**
     * Sets the icon, listener and visibility on every call, so repeated calls just replace the
     * listener. The listener reads shareController when tapped, not when it is set, and passes
     * null when the page declared no info.
     */
    private void showShareButtonOnTitleBar() {
        if (titleBar == null) {
            return;
        }
        titleBar.setRightImageRes(com.bramenia.tutor.module.webview.R.drawable.tutor_icon_navbar_share_right);
        titleBar.setOnRightClickListener(new Function1<View, Unit>() {
            @Override
            public Unit invoke(View view) {
                popShareWindow(shareController);
                return Unit.INSTANCE;
            }
        });
        titleBar.showRightImage();
    }

    /**
     * Exposes the superclass's browserView as a plain WebView.
     */
    public WebView getWebView() {
        return browserView;
    }

    /**
     * A share request whose outcome (cancelled, failed, shared to a platform) is answered to the
     * page's trigger.
     */
    protected final ShareRequest createShareRequest(ShareContentType contentType, int sourceType,
            FrogLogger logger, final String trigger) {
        // Each callback captures the trigger, so every outcome of this share is answered to the
        // callback name the page gave for it.
        return ShareRequest.shareBundle(getActivity(), contentType, sourceType, logger,
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        notifyShareCanceled(trigger);
                        return Unit.INSTANCE;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        notifyShareFailed(trigger);
                        return Unit.INSTANCE;
                    }
                },
                new Function1<SharePlatform, Unit>() {
                    @Override
                    public Unit invoke(SharePlatform platform) {
                        notifyShareSucceeded(trigger, platform);
                        return Unit.INSTANCE;
                    }
                });
    }

    /**
     * Cancel and failure send only an error code with an empty platform key; success sends a null
     * error.
     */
    protected final void notifyShareCanceled(String trigger) {
        answerShareTrigger(trigger, null, ShareInfoUrlBean.SHARE_CANCEL);
    }

    protected final void notifyShareFailed(String trigger) {
        answerShareTrigger(trigger, null, ShareInfoUrlBean.SHARE_ERROR_OTHER);
    }

    protected final void notifyShareSucceeded(String trigger, SharePlatform platform) {
        answerShareTrigger(trigger, platform, null);
    }

    /**
     * Calls the page's trigger with the error (null on success) and the platform's key.
     */
    private void answerShareTrigger(String trigger, SharePlatform platform, String error) {
        // A page that gave no trigger, or a browser that is already gone, gets no answer at all.
        if (TextUtils.isEmpty(trigger) || browserView == null) {
            return;
        }
        // The key is wrapped in double quotes so that it reaches the page as a JS string literal.
        // For example, a platform whose key is abc yields the argument "abc" with its quotes, and
        // a null platform yields an empty pair of quotes.
        String result = "\"" + (platform == null ? "" : platform.getKey()) + "\"";
        new WebViewInterface(browserView).evalJs(trigger, error, result);
    }

    protected void hideProgress() {
        dismissStatusDialog();
    }

    protected void finish() {
        // getActivity() is null once the fragment is detached, and then finishing is skipped.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
