/*
 * Holds the settings for one compose job: input and output paths, output GOP size, frame rate,
 * bitrate, size, rotation, a cut range, a description and whether to keep the aspect ratio.
 */
package com.vallenix.engine.record.compose;

public class VideoComposeBean {

    public String inputVideoPath;
    public String outputFilePath;
    public int outGopSize = 30;
    public int outFrameRate = 30;
    /**
     * Defaults to 2 * 1024 * 1024 = 2,097,152.
     */
    public int outBitrate = 2 * 1024 * 1024;
    public int outWidth = 720;
    public int outHeight = 1280;
    public int outRotation;
    public VideoCutBean cutBean;
    public String description;
    public boolean keepAspectRatio = true;

    /**
     * Copies each field; cutBean is shared by reference, so changes to that object show in both
     * beans.
     */
    public VideoComposeBean copy(){
        VideoComposeBean videoComposeBean = new VideoComposeBean();
        videoComposeBean.inputVideoPath = this.inputVideoPath;
        videoComposeBean.outputFilePath = this.outputFilePath;
        videoComposeBean.outGopSize = this.outGopSize;
        videoComposeBean.outFrameRate = this.outFrameRate;
        videoComposeBean.outBitrate = this.outBitrate;
        videoComposeBean.outWidth = this.outWidth;
        videoComposeBean.outHeight = this.outHeight;
        videoComposeBean.outRotation = this.outRotation;
        videoComposeBean.cutBean = this.cutBean;
        videoComposeBean.description = this.description;
        videoComposeBean.keepAspectRatio = this.keepAspectRatio;
        return videoComposeBean;
    }
}
