package org.webrtc;

/**
 * 绘制surfaceview的预览窗口为圆形
 */
public class VideoRenderConfig {
    /**
     * 是否绘制为圆形
     */
    public boolean drawCircle = false;
    /**
     * 圆心中心的坐标X
     */
    public float centerX = 0.5f;
    /**
     * 圆心中心的坐标Y
     */
    public float centerY = 0.5f;
    /**
     * 圆的半径
     */
    public float radius = 0.5f;
}
