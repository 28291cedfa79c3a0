/*
 * Render options for a video view: plain rectangle, circle crop, or mirroring. Only the nested
 * Build factories create instances. Each factory starts from the defaults and sets a single mode,
 * so the circle and mirror flags are never both true.
 */
package com.vallenix.engine.sdk.api;

/**
 * 视频渲染配置项，圆形渲染的圆心和半径默认均为50%，用百分比表示。
 *
 * @see #createCircleRender(float, float, float)
 */
public class VideoRenderConfig {

    private boolean drawCircle = false;
    private boolean mirrored = false;
    private float centerX = 0.5f;
    private float centerY = 0.5f;
    private float radius = 0.5f;

    /**
     * 所有暴露的配置项都应该在{@link Build}中进行暴露，此处的构造函数不应该被用户直接访问。
     */
    private VideoRenderConfig() {}

    public boolean drawCircle() {
        return drawCircle;
    }

    public float centerX() {
        return centerX;
    }

    public float centerY() {
        return centerY;
    }

    public float radius() {
        return radius;
    }

    public boolean mirrored() {
        return mirrored;
    }


    public static class Build {

        /**
         * 构建一个默认的矩形渲染配置。
         *
         * @return 一个默认矩形渲染配置的实例。
         */
        public VideoRenderConfig createRectangleRenderer() {
            return new VideoRenderConfig();
        }

        /**
         * 构建一个圆形渲染对象的配置。
         *
         * @param centerX 圆心的x值，用百分比表示。
         * @param centerY 圆心的y值，用百分比表示。
         * @param radius  半径的大小，用百分比表示。
         * @return 一个圆形渲染配置的实例。
         */
        public VideoRenderConfig createCircleRender(float centerX, float centerY, float radius) {
            // Values are stored without range checks. For example, (0.5f, 0.5f, 0.5f) reproduces
            // the default circle geometry.
            VideoRenderConfig config = new VideoRenderConfig();
            config.drawCircle = true;
            config.centerX = centerX;
            config.centerY = centerY;
            config.radius = radius;
            return config;
        }

        /**
         * Keeps the default circle geometry but leaves drawCircle false.
         */
        public VideoRenderConfig createMirroredRender() {
            VideoRenderConfig config = new VideoRenderConfig();
            config.mirrored = true;
            return config;
        }
    }
}
