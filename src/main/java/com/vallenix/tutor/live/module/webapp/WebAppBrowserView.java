/*
 * Hosts a browser for a web app, layered beneath an image overlay (pdfView) and a tip/retry
 * overlay that come from the inflated layout. Loading runs as a sequence of calls: loadPageUrl or
 * setLoadingState shows the overlay and a status tip, onJsReady swaps the status tip for the retry
 * view, and onReady or startDestroy clears both through scheduleHitableAreasRequest. Every message
 * to the web app follows one path: a proto is serialized, framed by WebAppDataCodec.writeMessage
 * under a numeric id, encoded to a string and posted through webAppInterface, and it is dropped
 * when that interface is null. When ownerRoom is 1, the view switches to transparent styling and a
 * different status tip, and it hides the browser while loading. Whether touches are intercepted
 * depends on which overlay is showing.
 */
package com.vallenix.tutor.live.module.webapp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.vallenix.tutor.live.R;
import com.vallenix.tutor.live.common.log.BrowserLogger;
import com.vallenix.tutor.live.download.webapp.WebAppBox;
import com.vallenix.tutor.live.engine.speaking.SpeakingEngine;
import com.vallenix.tutor.live.helper.ActivityHelper;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.jsinterface.plugin.PermissionPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.SpeakingPlugin;
import com.vallenix.tutor.live.jsinterface.plugin.WebPluginManager;
import com.vallenix.tutor.live.jsinterface.proto.java.WebProtoMessages;
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto;
import com.vallenix.tutor.live.jsinterface.webappdata.codec.WebAppDataCodec;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.live.webview.LiveBrowserFactory;
import com.bramenia.android.common.util.ColorResources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;

public class WebAppBrowserView extends BaseWebAppBrowserView {
    private StatusTipHelper statusTipHelper;
    private TipRetryView tipRetryView;
    private ImageView pdfView;
    /**
     * A value of 1 selects the alternate styling, status tip and browser hiding; any other value,
     * including this default of 0, keeps the opaque defaults.
     */
    private int ownerRoom = 0;

    public WebAppBrowserView(Context context) {
        this(context, null);
    }

    public WebAppBrowserView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The browser is added at index 0, so the overlays from the layout draw above it; -1 is opaque
     * white as a color and MATCH_PARENT for both layout dimensions.
     */
    public WebAppBrowserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.live_view_web_app_browser, this);
        this.pdfView = (ImageView) findViewById(R.id.pdf_view);
        this.webView = LiveBrowserFactory.createBrowser(getContext());
        this.webView.setBackgroundColor(-1);
        addView(this.webView, 0, new FrameLayout.LayoutParams(-1, -1));
        this.tipRetryView = (TipRetryView) findViewById(R.id.live_tip_retry_web);
        this.tipRetryView.setBackgroundResource(R.color.live_background_translucent);
        // Tapping the retry view reuses the callback's onReady as the retry action and does
        // nothing while no callback is set.
        this.tipRetryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (WebAppBrowserView.this.callback != null) {
                    WebAppBrowserView.this.callback.onReady();
                }
            }
        });
        // The builder below sets no fields, so the web app learns only that a resize happened; it
        // must read the new dimensions itself.
        addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Tell the web app that the room size has changed.
                if (WebAppBrowserView.this.webAppInterface != null) {
                    byte[] WebRoomSizeChanged = WebProtoMessages.WebRoomSizeChanged.newBuilder().create().toByteArray();
                    try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                        // The framed message carries id 10602; the same write, encode and post
                        // steps recur in sendSettings, onClose and releaseWebView, each with its
                        // own id.
                        WebAppDataCodec.writeMessage(out, 10602, WebRoomSizeChanged);
                        String data = WebAppDataCodec.encodeToString(out.toByteArray());
                        WebAppBrowserView.this.webAppInterface.postProto2Web(data);
                    } catch (IOException e) {
                    }
                }
                BrowserLogger.log("[browser]onLayoutChange: oldLeft = " + oldLeft + ", oldRight = " + oldRight + ", oldTop = " + oldTop + ", oldBottom = " + oldBottom + "left = " + left + ", right = " + right + ", top = " + top + ", bottom = " + bottom + ", onResize");
            }
        });
    }

    public void setTipRetryBundle(TipRetryView.TipRetryBundle tipRetryBundle) {
        this.tipRetryView.setBundle(tipRetryBundle);
    }

    /**
     * Only a weak reference is kept, so the bitmap is re-applied only when it differs from the one
     * still referenced; passing B, then B again, skips the second call, while passing C afterwards
     * sets C.
     */
    public void setProgressBitmap(@Nullable Bitmap progressBitmap) {
        if (this.progressBitmapRef == null || this.progressBitmapRef.get() != progressBitmap) {
            this.progressBitmapRef = new WeakReference<>(progressBitmap);
            this.pdfView.setImageBitmap(progressBitmap);
        }
    }

    private WeakReference<Bitmap> progressBitmapRef;

    /**
     * The retry view is hidden before the loading state is applied, so a retry left over from an
     * earlier failure cannot cover the new load; the base class performs the actual load last.
     */
    @Override
    public final void loadPageUrl(String url, int maxPage, @Nullable WebAppBox backupWebAppBox, boolean autoLoadWhenWebReady) {
        this.tipRetryView.setVisibility(8);
        setLoadingState(autoLoadWhenWebReady);
        super.loadPageUrl(url, maxPage, backupWebAppBox, autoLoadWhenWebReady);
    }

    /**
     * Skips every overlay, retry and status-tip change and always passes false for
     * autoLoadWhenWebReady.
     */
    public final void loadWebAppWithoutLoading(String url, int maxPage, @Nullable WebAppBox backupWebAppBox) {
        super.loadPageUrl(url, maxPage, backupWebAppBox, false);
    }

    /**
     * Base plugins are configured first; the speaking plugin needs both an activity and a speaking
     * engine, the permission plugin needs only an activity, and with no callback no extra plugin
     * is added.
     */
    @Override
    protected final void configPlugins(WebPluginManager pluginManager) {
        super.configPlugins(pluginManager);
        if (this.callback != null) {
            Activity activity = this.callback.getActivity();
            SpeakingEngine speakingManager = this.callback.getSpeakingManager();
            if (activity != null && speakingManager != null) {
                SpeakingPlugin speakingPlugin = new SpeakingPlugin(activity, speakingManager, new SpeakingPlugin.SpeakingCallback() {
                    @Override
                    public final void onSpeakingEvent() {
                        // The callback is read again when the event fires, so a callback replaced
                        // or cleared after configuration is honored.
                        if (WebAppBrowserView.this.callback != null) {
                            ActivityHelper.handleSpeakingEvent(WebAppBrowserView.this.callback.getActivity());
                        }
                    }
                });
                pluginManager.addPlugin(WebPluginManager.PluginType.SPEAKING, speakingPlugin);
            }
            if (activity != null) {
                PermissionPlugin permissionPlugin = new PermissionPlugin(activity);
                pluginManager.addPlugin(WebPluginManager.PluginType.PERMISSION, permissionPlugin);
            }
        }
    }

    @Override
    public void setCallback(BaseWebAppBrowserView.WebAppCallback callback) {
        super.setCallback(callback);
        // The whole view becomes clickable, calling onReady, only when the app name equals
        // "livecast" ignoring case.
        if (this.callback != null && "livecast".equalsIgnoreCase(this.callback.getAppName())) {
            setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (WebAppBrowserView.this.callback != null) {
                        WebAppBrowserView.this.callback.onReady();
                    }
                }
            });
        }
    }

    public void setStatusTipHelper(StatusTipHelper statusTipHelper) {
        this.statusTipHelper = statusTipHelper;
    }

    public void setOwnerRoom(int ownerRoom) {
        this.ownerRoom = ownerRoom;
        // Restyling happens only for the value 1; text size unit 2 is scaled pixels, giving 17sp.
        if (this.ownerRoom == 1) {
            this.pdfView.setBackgroundColor(ColorResources.getColor(R.color.live_background_transparent));
            if (this.webView != null) {
                this.webView.setBackgroundColor(0);
            }
            this.tipRetryView.setBackgroundColor(ColorResources.getColor(R.color.live_color_7F000000));
            this.tipRetryView.getTipView().setTextColor(ColorResources.getColor(R.color.live_text_white));
            this.tipRetryView.getTipView().setTextSize(2, 17.0f);
            this.tipRetryView.getRetryView().setBackgroundResource(R.drawable.live_shape_foreign_tip_retry_bg);
            this.tipRetryView.getRetryView().setTextColor(ColorResources.getColor(R.color.live_text_white));
        }
    }

    /**
     * Despite the name, true hides the overlay and makes the browser transparent, while false
     * shows the overlay with the callback's screenshot over a white browser, unless ownerRoom is
     * 1. The retry view is hidden in both cases, and with ownerRoom 1 the browser is made
     * invisible whatever the argument.
     */
    public final void updateLoadingVisibility(boolean visible) {
        if (visible) {
            this.pdfView.setVisibility(8);
            if (this.webView != null) {
                this.webView.setBackgroundColor(0);
            }
        } else if (this.ownerRoom != 1) {
            this.pdfView.setVisibility(0);
            if (this.webView != null) {
                this.webView.setBackgroundColor(-1);
            }
            if (this.callback != null) {
                this.pdfView.setImageBitmap(this.callback.getScreenShot());
            }
        }
        if (this.tipRetryView.getVisibility() == 0) {
            this.tipRetryView.setVisibility(8);
        }
        if (this.ownerRoom == 1) {
            setWebViewVisibility(false);
        }
    }

    private void setWebViewVisibility(boolean visible) {
        if (this.webView != null) {
            // Visibility 4 is INVISIBLE, so the browser keeps its layout space and size while
            // hidden.
            this.webView.setVisibility(visible ? 0 : 4);
        }
    }

    /**
     * The status tip is shown no matter which value is passed; only the overlay handling depends
     * on it.
     */
    public final void setLoadingState(boolean loadingState) {
        updateLoadingVisibility(loadingState);
        updateStatusTip(true);
    }

    /**
     * Reverses setLoadingState: it removes the overlay and status tip and makes the browser
     * visible again when ownerRoom is 1.
     */
    public final void scheduleHitableAreasRequest() {
        this.pdfView.setVisibility(8);
        updateStatusTip(false);
        if (this.ownerRoom == 1) {
            setWebViewVisibility(true);
        }
    }

    private void updateStatusTip(boolean isShow) {
        if (this.statusTipHelper != null) {
            if (isShow) {
                // A delay of 0 applies the change at once; nothing happens while no helper is set.
                this.statusTipHelper.showStatusTip(getStatusTip(), 0L);
            } else {
                this.statusTipHelper.hideStatusTip(getStatusTip(), 0L);
            }
        }
    }

    private StatusTipHelper.STATUS_TIP getStatusTip() {
        // The tip kind is chosen at each call, so show and hide only pair up while ownerRoom stays
        // unchanged between them.
        return this.ownerRoom != 1 ? StatusTipHelper.STATUS_TIP.WEB_APP_LOADING : StatusTipHelper.STATUS_TIP.DATA_LOADING;
    }

    /**
     * Replaces the loading tip with the retry view, whose tap calls onReady, which clears both
     * overlays.
     */
    public final void onJsReady() {
        updateStatusTip(false);
        this.tipRetryView.setVisibility(0);
    }

    @Override
    protected final void onReady() {
        // Overlays are cleared before the base class handles readiness.
        scheduleHitableAreasRequest();
        super.onReady();
    }

    @Override
    public final void startDestroy() {
        scheduleHitableAreasRequest();
        super.startDestroy();
    }

    /**
     * A visible retry view defers to interceptTouchSuper, and a visible overlay swallows every
     * touch so the hidden browser receives none; otherwise the base rules apply.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.tipRetryView.getVisibility() == 0) {
            return super.interceptTouchSuper(ev);
        }
        if (this.pdfView.getVisibility() == 0) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public String getLoggerName() {
        return "event/WebApp";
    }

    /**
     * Null arguments leave their fields unset; for example, sendSettings(1.5f, null) sets only the
     * web size, and the message carries id 10511.
     */
    public final void sendSettings(Float webSize, Boolean showHits) {
        if (this.webAppInterface != null) {
            WebRoomProto.WebRoomSettings.WebRoomSettingsBuilder builder = WebRoomProto.WebRoomSettings.newBuilder();
            if (webSize != null) {
                builder.setWebSize(webSize.floatValue());
            }
            if (showHits != null) {
                builder.setShowHits(showHits.booleanValue());
            }
            byte[] WebRoomSettings = builder.build().toByteArray();
            try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                WebAppDataCodec.writeMessage(out, 10511, WebRoomSettings);
                String data = WebAppDataCodec.encodeToString(out.toByteArray());
                this.webAppInterface.postProto2Web(data);
            } catch (IOException e) {
            }
        }
    }

    /**
     * Sends a close notice with id 10603; nothing is sent while webAppInterface is null.
     */
    public final void onClose() {
        if (this.webAppInterface != null) {
            byte[] WebRoomClose = WebProtoMessages.WebRoomClose.newBuilder().create().toByteArray();
            try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                WebAppDataCodec.writeMessage(out, 10603, WebRoomClose);
                String data = WebAppDataCodec.encodeToString(out.toByteArray());
                this.webAppInterface.postProto2Web(data);
            } catch (IOException e) {
            }
        }
    }

    /**
     * Sends a release notice with id 10604 under the same null rule as onClose.
     */
    public final void releaseWebView() {
        if (this.webAppInterface != null) {
            byte[] LiveWebRoomReleaseWebView = WebProtoMessages.LiveWebRoomReleaseWebView.newBuilder().create().toByteArray();
            try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
                WebAppDataCodec.writeMessage(out, 10604, LiveWebRoomReleaseWebView);
                String data = WebAppDataCodec.encodeToString(out.toByteArray());
                this.webAppInterface.postProto2Web(data);
            } catch (IOException e) {
            }
        }
    }
}
