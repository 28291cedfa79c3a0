// Stand-in for com.bytedance.labcv.effectsdk.BytedEffectConstants of the ByteDance effect SDK
// (labcv effectsdk, not served by any registry): the enums that the engine passes to the SDK.
package com.bytedance.labcv.effectsdk;

public class BytedEffectConstants {

    /** Result codes of the SDK calls. */
    public static final int BEF_RESULT_SUC = 0;
    public static final int BEF_RESULT_FAIL = -1;
    public static final int BEF_RESULT_INVALID_LICENSE = -114;

    public enum Rotation {
        CLOCKWISE_ROTATE_0(0), CLOCKWISE_ROTATE_90(1), CLOCKWISE_ROTATE_180(2), CLOCKWISE_ROTATE_270(3);

        public final int id;

        Rotation(int id) {
            this.id = id;
        }
    }

    public enum PixlFormat {
        RGBA8888(0), BGRA8888(1), BGR888(2), RGB888(3), BEF_AI_PIX_FMT_NV12(6), BEF_AI_PIX_FMT_NV21(7);

        private final int value;

        PixlFormat(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum IntensityType {
        Filter(12), BeautyWhite(1), BeautySmooth(2), FaceReshape(3), BeautySharp(9), MakeUpLip(17), MakeUpBlusher(18);

        private final int id;

        IntensityType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public enum HandModelType {
        BEF_HAND_MODEL_DETECT(0x0001), BEF_HAND_MODEL_BOX_REG(0x0002), BEF_HAND_MODEL_GESTURE_CLS(0x0004),
        BEF_HAND_MODEL_KEY_POINT(0x0008);

        private final int value;

        HandModelType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum HandParamType {
        BEF_HAND_MAX_HAND_NUM(2), BEF_HNAD_ENLARGE_FACTOR_REG(3), BEF_HAND_NARUTO_GESTUER(4);

        private final int value;

        HandParamType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
