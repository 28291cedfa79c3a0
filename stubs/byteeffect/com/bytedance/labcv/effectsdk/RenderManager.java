// Stand-in for com.bytedance.labcv.effectsdk.RenderManager of the ByteDance effect SDK (not served
// by any registry). The SDK's native library and licence are not packaged: init always refuses the
// licence, so no effect is set up and processTexture draws nothing (callers pass the picture on
// unchanged).
package com.bytedance.labcv.effectsdk;

import android.content.Context;

public class RenderManager {

    private boolean initialized;

    public int init(Context context, String modelDir, String licensePath) {
        initialized = false;
        return BytedEffectConstants.BEF_RESULT_INVALID_LICENSE;
    }

    public void release() {
        initialized = false;
    }

    public boolean setBeauty(String path) {
        return initialized;
    }

    public boolean setReshape(String path) {
        return initialized;
    }

    public boolean setMakeUp(String path) {
        return initialized;
    }

    public boolean setFilter(String path) {
        return initialized;
    }

    public boolean setSticker(String path) {
        return initialized;
    }

    public boolean updateIntensity(int intensityType, float intensity) {
        return initialized;
    }

    public boolean updateReshape(float cheekIntensity, float eyeIntensity) {
        return initialized;
    }

    public boolean processTexture(int srcTextureId, int dstTextureId, int width, int height,
                                  BytedEffectConstants.Rotation rotation, long timeStamp) {
        return false;
    }

    public BefFaceInfo getFaceDetectResult() {
        return null;
    }
}
