package com.vallenix.engine.sdk.api;

import android.content.Context;
import android.view.View;

import org.webrtc.TextureViewRenderer;

/**
 * 渲染功能在SDK上以View的方式进行暴露，主要用于视频数据的播放。
 * <p>通过{@link #CreateRenderer(Context, VideoRenderConfig)} 创建一个{@link TextureViewRenderer}实例。
 */
public class VideoRenderViewFactory {

    /**
     * 创建一个视频渲染的对象。目前提供的功能包括：矩形直接渲染，圆形渲染，左右镜像渲染。
     *
     * @param context 上下文。
     * @param config  渲染的配置。
     * @return 符合传入配置的render实例。
     */
    public static View CreateRenderer(Context context, VideoRenderConfig config) {
        // The returned View is a TextureViewRenderer that is configured from the config at
        // creation.
        return new TextureViewRenderer(context, config);
    }
}
