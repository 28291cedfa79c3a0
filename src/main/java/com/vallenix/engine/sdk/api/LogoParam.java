package com.vallenix.engine.sdk.api;

/**
 * 说明：logo参数 <br>
 */
public class LogoParam{
    //x偏移
    public float offsetx;

    /**
     * y offset, paired with offsetx.
     */
    public float offsety;

    //宽度
    public float width;

    /**
     * Height, paired with width; refWidth is the reference width for these values.
     */
    public float height;

    //参照基准宽度
    public float refWidth;
    //logo路径
    public String logoPath;

    /**
     * Frame rate for the logo.
     */
    public int fps;

    /**
     * 构造函数
     */
    public LogoParam() {

    }

}
