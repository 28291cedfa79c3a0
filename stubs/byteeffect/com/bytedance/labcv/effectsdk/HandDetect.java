// Stand-in for com.bytedance.labcv.effectsdk.HandDetect of the ByteDance effect SDK (not served by
// any registry). The native detector and its licence are not packaged: createHandle always refuses
// the licence and no hand is ever detected.
package com.bytedance.labcv.effectsdk;

import android.content.Context;

import java.nio.ByteBuffer;

public class HandDetect {

    private boolean created;

    public int createHandle(Context context, String licensePath) {
        created = false;
        return BytedEffectConstants.BEF_RESULT_INVALID_LICENSE;
    }

    public int setModel(BytedEffectConstants.HandModelType type, String path) {
        return created ? BytedEffectConstants.BEF_RESULT_SUC : BytedEffectConstants.BEF_RESULT_FAIL;
    }

    public int setParam(BytedEffectConstants.HandParamType type, float value) {
        return created ? BytedEffectConstants.BEF_RESULT_SUC : BytedEffectConstants.BEF_RESULT_FAIL;
    }

    public BefHandInfo detectHand(ByteBuffer buffer, BytedEffectConstants.PixlFormat pixelFormat, int imageWidth,
                                  int imageHeight, int imageStride, BytedEffectConstants.Rotation orientation,
                                  int detectConfig, int delayFrameCount) {
        return created ? new BefHandInfo() : null;
    }

    public void release() {
        created = false;
    }
}
