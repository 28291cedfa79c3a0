/*
 * Wraps a native concentration detector. setParams parses a JSON string into a config, creates a
 * native engine from the given handle, and starts that engine with the config written back as
 * JSON. For each frame, ConcentrationDetect sends the native side either the first detected face's
 * angles, key points and score as JSON, or an empty string when no face was found, and returns the
 * native result. stopDetect stops the engine. Call setParams before detecting, since nativeEngine
 * stays 0 until then.
 */
package com.vallenix.engine.render.filter.byteeffect;

import android.util.Log;

import com.bytedance.labcv.effectsdk.BefFaceInfo;
import com.vallenix.engine.common.Logger;
import com.vallenix.engine.common.helper.GsonHelper;

public class ConcentrationDetector {
    private int detectTimes = 0;
    //闭眼次数
    private int closeEyesTimes = 0;
    private int headRotateTimes = 0;
    private int noFaceTimes = 0;
    //间距
    private int intervalCount = 0;
    //上一次状态
    private int lastState = 0;

    private long nativeEngine = 0;
    private EngineParams.ConcentrationDetectConfig config;

    public ConcentrationDetector() {
        config = new EngineParams.ConcentrationDetectConfig();
    }

    /**
     * Returns -1 when parsing yields null, otherwise the nativeStart result. If the JSON lacks
     * concentrationCheck, the config kept is the constructor default or the one from an earlier
     * call. Every call creates a new native engine and overwrites nativeEngine.
     */
    public int setParams(String params, long nativeHandle) {
        EngineParams engineParams = GsonHelper.fromJson(params, EngineParams.class);
        if (engineParams == null) {
            Logger.error("ConcentrationDetector set params failed");
            return -1;
        }

        if (engineParams.concentrationCheck != null) {
            Log.e("===", "params.concentrationCheck" + GsonHelper.toJson(engineParams.concentrationCheck));
            config = engineParams.concentrationCheck;
        }

        nativeEngine = nativeCreate(nativeHandle);

        Log.e("===", "params=" + GsonHelper.toJson(config));
        return nativeStart(nativeEngine, GsonHelper.toJson(config));
    }

    public int ConcentrationDetect(BefFaceInfo befFaceInfo) {
        // A null face result returns 0 without calling the native side.
        if (befFaceInfo == null) {
            return 0;
        }

        // An empty face array still reaches the native side as an empty string, so frames with no
        // face are reported rather than skipped.
        if (befFaceInfo.getFace106s().length <= 0) {
            return nativeConcentrationDetect(nativeEngine, "");
        }

        // Only the first face is used; any further faces are ignored.
        FaceInfo faceInfo = new FaceInfo();
        faceInfo.roll = befFaceInfo.getFace106s()[0].getRoll();
        faceInfo.pitch = befFaceInfo.getFace106s()[0].getPitch();
        faceInfo.yaw = befFaceInfo.getFace106s()[0].getYaw();
        faceInfo.points_array = befFaceInfo.getFace106s()[0].getPoints_array();
        faceInfo.score = befFaceInfo.getFace106s()[0].getScore();
        return nativeConcentrationDetect(nativeEngine, GsonHelper.toJson(faceInfo));
    }

    /**
     * Returns -1 when no engine has been created yet.
     */
    public int stopDetect() {
        if (nativeEngine != 0) {
            return nativeStop(nativeEngine);
        }
        return  -1;
    }



    /**
     * Only nativeCreate is an instance method; the other three are static and take the engine
     * handle explicitly.
     */
    private native long nativeCreate(long handle);
    private native static int nativeStart(long handle, String params);
    private native static int nativeStop(long handle);
    private native static int nativeConcentrationDetect(long handle, String params);

    private static class EngineParams {
        public ConcentrationDetectConfig concentrationCheck;


        /**
         * Gson writes these fields under their names, so renaming one changes the JSON key that
         * nativeStart receives.
         */
        private static class ConcentrationDetectConfig{
            public int frameInterval = 15;
            public int period = 60;
            //判定因子1：闭眼
            public double closeEyesPercent = 0.2;
            public int closeEyesThreshold = 40;
            public int noFaceThreshold = 10;
            //判定因子2：头部转动角度
            public float headYawThreshold = 50;
            public float headPitchThreshold = 20;
            public int headRotateTimes = 15;
        }
    }

    /**
     * Gson serializes these fields under their names, so points_array is the key the native
     * detector receives.
     */
    private static class FaceInfo {
        public float pitch;						///<上下方向角度
        public BefFaceInfo.FacePoint[] points_array;				///<人脸关键点
        public float roll;						///<平面内旋转角度
        public float score;							///<人脸置信度
        public float yaw;						///<左右方向角度
    }

    private static class FacePoint{
        /**
         * 点的坐标位置
         */
        public int x;
        public int y;
    }
}
