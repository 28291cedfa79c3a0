/*
 * Groups several filters into one beautify stage: the input frame goes to a bilateral smoothing
 * filter and a Canny edge detector, and both feed a combination filter. Its result passes through
 * an HSB filter with brightness and saturation set to 1.1. The group forwards each incoming frame
 * and framebuffer to its initial filters, and the smoothing and whitening strengths are applied by
 * the combination filter.
 */
package org.webrtc.facebeautify.gpuimage;

public class GPUImageBeautifyFilter extends GPUImageFilterGroup {

    private GPUImageBilateralFilter mBilateralFilter = new GPUImageBilateralFilter();            //磨皮
    private GPUImageCannyEdgeDetectionFilter mCannyEdgeFilter;   //边缘检测
    private GPUImageCombinationFilter mCombinationFilter;        //match->混合->增白
    private GPUImageHSBFilter mHSBFilter;

    public GPUImageBeautifyFilter() {
        mBilateralFilter.init();

        mCannyEdgeFilter = new GPUImageCannyEdgeDetectionFilter();
        mCannyEdgeFilter.init();

        mCombinationFilter = new GPUImageCombinationFilter();
        mCombinationFilter.init();

        addFilter(mBilateralFilter);
        addFilter(mCannyEdgeFilter);
        addFilter(mCombinationFilter);

        mHSBFilter = new GPUImageHSBFilter();
        mHSBFilter.init();

        mHSBFilter.adjustBrightness(1.1f);
        mHSBFilter.adjustSaturation(1.1f);

        mBilateralFilter.addTarget(mCombinationFilter);
        mCannyEdgeFilter.addTarget(mCombinationFilter);
        mCombinationFilter.addTarget(mHSBFilter);

        mInitialFilters.add(mBilateralFilter);
        mInitialFilters.add(mCombinationFilter == null ? null : mCannyEdgeFilter);
        mInitialFilters.add(mCombinationFilter);

        // The HSB filter is the last stage of the group.
        mTerminalFilter = mHSBFilter;
    }

    @Override
    //对`mInitialFilters`中的每一个滤镜分别设置纹理，从`mCombinationFilter`起使用纹理2，之前的使用传入的纹理序号
    public void newFrameReadyAtTime(int timestamp, int textureIndex) {
        // With the list order bilateral, edge, combination, a call with index 0 reaches the first
        // two at 0 and the combination at 2; once set, 2 also applies to any filter listed after
        // it.
        for (GPUImageOutput currentFilter : mInitialFilters) {
            if (currentFilter == mCombinationFilter) {
                textureIndex = 2;  //因为mCombinationFilter需要两个纹理作为输入
            }
            currentFilter.newFrameReadyAtTime(timestamp, textureIndex);
        }
    }

    @Override
    public void setInputFramebuffer(GPUImageFramebuffer newInputFramebuffer, int textureIndex) {
        for (GPUImageOutput currentFilter : mInitialFilters) {
            if (currentFilter == mCombinationFilter) {
                textureIndex = 2;
            }
            currentFilter.setInputFramebuffer(newInputFramebuffer, textureIndex);
        }
    }

    /**
     * Both setters only forward to the combination filter, which is always created in the
     * constructor.
     */
    public void setSmoothDegree(float degree) {
        if (mCombinationFilter != null) {
            mCombinationFilter.setSmoothDegree(degree);
        }
    }

    public void setWhitenDegree(float degree) {
        if (mCombinationFilter != null) {
            mCombinationFilter.setWhitenDegree(degree);
        }
    }
}
