/*
 * A round image view that carries the same theming state as AsyncImageView: a preview image, local
 * and remote theme switches, a loaded flag, and a callback slot typed by AsyncImageView's
 * interface. It holds no load task of its own. isThemeEnabled uses the remote switch until loaded
 * is true and the local switch after that. updateTheme re-themes the preview only while nothing
 * has loaded.
 */
package com.zensazo.android.common.asyncimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.zensazo.android.common.theme.ThemeAware;
import com.zensazo.android.common.theme.ThemePlugin;
import com.zensazo.android.common.theme.ThemeUtils;
import com.zensazo.android.common.ui.image.RoundImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncRoundImageView extends RoundImageView
        implements ThemeAware {

    private static ExecutorService threadPool = Executors
            .newFixedThreadPool(3);

    private AsyncImageView.Mode mode = AsyncImageView.Mode.NONE;
    private boolean localThemeEnable, remoteThemeEnable;
    private int previewImage;
    private boolean loaded = false;
    private AsyncImageView.ImageLoadedCallback loadedCallback;

    public AsyncRoundImageView(Context context) {
        super(context);
        LayoutInflater.from(context);
    }

    public AsyncRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context);
    }

    public AsyncRoundImageView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context);
    }

    /**
     * Sets the theme preview image.
     */
    private void setPreviewImage(int imageId) {
        this.previewImage = imageId;
        ThemePlugin.getInstance().applyPreviewImage(getContext(), this, previewImage);
    }

    /**
     * local applies after an image has loaded and remote before; both default to false, which
     * keeps theming off.
     */
    public void setThemeEnable(boolean local, boolean remote) {
        localThemeEnable = local;
        remoteThemeEnable = remote;
    }

    public void setImageLoadedCallback(AsyncImageView.ImageLoadedCallback callback) {
        loadedCallback = callback;
    }

    @Override
    public final boolean isThemeEnabled() {
        // Needs both an active app theme and the switch that matches the current load state.
        return ThemeUtils.isThemeActive(getContext())
                && (loaded ? localThemeEnable : remoteThemeEnable);
    }

    @Override
    public final void updateTheme() {
        if (!loaded) {
            // The theme plugin swaps in its own version of previewImage.
            getThemePlugin().applyImage(this, previewImage);
        }
    }

    public ThemePlugin getThemePlugin() {
        return ThemePlugin.getInstance();
    }
}
