/*
 * Applies beauty, reshape, filter and sticker effects to each frame through the effect SDK's
 * RenderManager, and passes frames through untouched until the SDK is ready. The manager is
 * initialized lazily in renderFrame once the resources are ready, and only one attempt is made.
 * The setters cache each value so that initBeauty replays it at init, and after init they apply
 * values directly. Processed frames may carry face detection results, which also feed an optional
 * concentration detector, and the average processing delay is posted every 1000 frames.
 */
package com.vallenix.engine.render.filter.byteeffect;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.bytedance.labcv.effectsdk.BefFaceInfo;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.bytedance.labcv.effectsdk.RenderManager;
import com.vallenix.engine.common.Logger;
import com.vallenix.engine.common.util.OrientationManager;
import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.filter.BaseFilter;
import com.vallenix.engine.render.filter.MatrixUtil;
import com.vallenix.engine.sdk.api.ConcentrationCallback;
import com.vallenix.engine.sdk.api.LarkV2;
import com.vallenix.engine.sdk.impl.LarkV2Impl;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.HashMap;

public class ByteEffectFilter extends BaseFilter {
    private static final String TAG = "beauty";

    /**
     * 特效处理类，负责初始化，以及参数设置
     */
    private RenderManager mRenderManager;

    private Context mContext;

    /**
     * 脸颊、大眼系数
     */
    private float mCheekDegree = 0.0f;
    private float mEyeDegree = 0.0f;

    private float mSmoothDegree = 0.0f;
    private float mWhitenDegree = 0.0f;
    private float mSharpDegree = 0.0f;

    /**
     * Filter intensity. No setter changes it, so every color filter applied uses 0.4.
     */
    private float mFilterDegree = 0.4f;

    /**
     * 贴纸路径、滤镜路径
     */
    private String mStickerPath = "";
    private String mColorFilterPath = "";

    /**
     * SDK 是否初始化完成
     */
    private boolean mIsInitialized = false;

    /**
     * SDK 是否检查过可以初始化
     */
    private boolean mInitChecked = false;

    /**
     * 是否需要保存图片
     */
    private boolean saveImage = true;

    private ByteBuffer buffer;

    // 效果初始化之后渲染失败的error
    private boolean mErrorNotified = false;
    private ByteEffectCallback mCallback;

    // 性能监控日志
    private int sumDelay = 0;
    private int frameCount = 0;
    private final int statisticFrameNum = 1000;
    private OrientationManager orientationManager;
    /**
     * The last orientation reported by OrientationManager, starting at 0; renderFrame reads it to
     * pick the SDK rotation.
     */
    private int curOrientation = 0;

    // 专注度检测
    private ConcentrationCallback mConcentrationCallback = null;
    private ConcentrationDetector detector;
    private boolean mOpenConcentrationCheck = false;
    /**
     * The last state returned by the detector, reset to 0 on start and stop. The callback fires
     * only when a new state differs from this value.
     */
    private int mConcentrationState = 0;

    public ByteEffectFilter(Context context, ByteEffectCallback callback) {
        super(context);
        mContext = context.getApplicationContext();
        mRenderManager = new RenderManager();
        mCallback = callback;
        MatrixUtil.setFlipY(mTexMat, 0);

        orientationManager = new OrientationManager(mContext);
        orientationManager.setOrientationListener(new OrientationManager.IOrientationListener() {
            @Override
            public void onOrientationChanged(int orientation) {
                curOrientation = orientation;
            }
        });
        // Enabled here and disabled in release, so orientation updates continue until release is
        // called.
        orientationManager.enable();
    }

    /**
     * Only the first error over the filter's lifetime is reported. The flag is never cleared, so
     * later failures are silent.
     */
    private void notifyError(int code) {
        if (!mErrorNotified) {
            mCallback.onByteEffectError(code);
            mErrorNotified = true;
        }
    }

    /**
     * If init returns 0 but initBeauty cannot find its resources, the resources are marked not
     * ready so they get prepared again. The code reported on that branch is ret, which is 0 there;
     * any other init result is reported as returned.
     */
    private void checkInitRenderManager(int width, int height) {
        if (!mInitChecked && !mIsInitialized && ResourceHelper.isResourceReady(mContext)) {
            String resPath = ResourceHelper.getModelDir();
            String licensePath = ResourceHelper.getLicensePath();
            int ret = mRenderManager.init(mContext, resPath, licensePath);
            Log.e("beauty", "init beauty:" + ret);
            if (ret == 0) {
                if(!initBeauty()) {
                    // 资源损坏，则重新拷贝
                    ResourceHelper.setResourceReady(mContext, false);
                    mRenderManager.release();
                    notifyError(ret);
                } else {
                    mIsInitialized = true;
                }
            } else {
                // 初始化失败
                mRenderManager.release();
                notifyError(ret);
                Logger.info(TAG, "ByteEffectFilter.checkInitRenderManager, license check failure, error code: " + ret);
            }
            mInitChecked = true;
            Logger.info(TAG, "ByteEffectFilter.checkInitRenderManager");
        }
    }

    /**
     * Returns false if the beauty or the reshape resource listing is null or empty. Otherwise it
     * loads the first entry of each and replays every intensity, reshape degree, sticker path and
     * filter path cached before init.
     */
    private boolean initBeauty() {
        // 初始化美颜
        File[] beautyResources = ResourceHelper.getBeautyResources();
        if (beautyResources == null || beautyResources.length < 1) {
            return false;
        }
        String beautyResourcePath = beautyResources[0].getAbsolutePath();
        mRenderManager.setBeauty(beautyResourcePath);

        // 初始化美型(瘦脸，大眼)
        File[] reshapeResource = ResourceHelper.getReshapeResource();
        if (reshapeResource == null || reshapeResource.length < 1) {
            return false;
        }
        String reshparePath = reshapeResource[0].getAbsolutePath();
        mRenderManager.setReshape(reshparePath);

        // 磨皮、美白、锐化
        mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.BeautyWhite.getId(), mWhitenDegree);
        mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.BeautySmooth.getId(), mSmoothDegree);
        mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.BeautySharp.getId(), mSharpDegree);

        // 瘦脸、大眼
        mRenderManager.updateReshape(mCheekDegree, mEyeDegree);

        // 贴纸（默认没有）
        mRenderManager.setSticker(mStickerPath);

        // 滤镜（默认没有）
        mRenderManager.setFilter(mColorFilterPath);
        mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.Filter.getId(), mFilterDegree);
        return true;
    }

    private void initMakeup() {
        // 妆容(口红，腮红默认0效果，不需要可去掉)
        File[] makeUpResources = ResourceHelper.getMakeUpResource();
        if (makeUpResources == null || makeUpResources.length <= 0) {
        } else {
            String makeupPath = makeUpResources[0].getAbsolutePath();
            mRenderManager.setMakeUp(makeupPath);
            mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.MakeUpLip.getId(), 0.f);
            mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.MakeUpBlusher.getId(), 0.f);
        }
    }

    /**
     * On success, returns a new output frame and unlocks the input. If processTexture fails, it
     * unlocks the output frame, fakeUnlocks the input, reports -1 once and returns the input.
     * Before init, it fakeUnlocks and returns the input. Timing is accumulated in every case.
     */
    @Override
    public Frame renderFrame(Frame tex) {
        long startTime = SystemClock.elapsedRealtime();
        Frame outputFrame;

        checkInitRenderManager(tex.getWidth(), tex.getHeight());
        if(mIsInitialized) {
            outputFrame = getOutputFrame(tex.getWidth(), tex.getHeight());

            // Orientation 0 maps to a 180-degree rotation and 180 maps to none; any other value,
            // such as 90 or 270, keeps the 180-degree default.
            BytedEffectConstants.Rotation rotation = BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_180;
            switch (curOrientation) {
                case 0:
                    rotation = BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_180;
                    break;
                case 180:
                    rotation = BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0;
                    break;
            }
            if (mRenderManager.processTexture(tex.getTexId(), outputFrame.getTexId(), tex.getWidth(), tex.getHeight(), rotation,
                    tex.timeStampNs)) {
                BefFaceInfo befFaceInfo = mRenderManager.getFaceDetectResult();
                // Face data is attached to the output only when at least one face was found. The
                // concentration detector still runs on an empty result, but not on a null one.
                if (befFaceInfo != null && befFaceInfo.getFace106s().length > 0) {
                    outputFrame.data = befFaceInfo;
                    // 人脸检测
                    if (mOpenConcentrationCheck) {
                        int state = detector.ConcentrationDetect(befFaceInfo);
                        if (state != mConcentrationState) {
                            mConcentrationState = state;
                            // A state of 1 is reported as true and any other state as false.
                            mConcentrationCallback.onConcentrationStateChanged(state == 1);
                        }
                    }
                } else if (befFaceInfo != null) {
                    if (mOpenConcentrationCheck) {
                        int state = detector.ConcentrationDetect(befFaceInfo);
                        if (state != mConcentrationState) {
                            mConcentrationState = state;
                            mConcentrationCallback.onConcentrationStateChanged(state == 1);
                        }
                    }
                }
                tex.unLock();
            } else {
                outputFrame.unLock();
                tex.fakeUnlock();
                notifyError(-1);
                outputFrame = tex;
            }
        } else {
            // 当前不可用，返回原视频
            tex.fakeUnlock();
            outputFrame = tex;
        }
        // When the input itself is returned, this assigns the frame's own timestamp back to it.
        outputFrame.timeStampNs = tex.timeStampNs;

        // sumDelay is in milliseconds. After 1000 frames, the integer average is posted and both
        // counters are reset; for example, 1000 frames totalling 8,500 ms post 8.
        sumDelay += SystemClock.elapsedRealtime() - startTime;
        frameCount++;
        if (frameCount >= statisticFrameNum) {
            postStatisticToLark();
            sumDelay = 0;
            frameCount = 0;
        }
        return outputFrame;
    }

    /**
     * 设置美白参数
     * @param degree 美白系数
     */
    public void setWhitenDegree(float degree) {
        // Each setter follows the same pattern: apply the value now if the SDK is ready, and
        // always cache it so initBeauty can replay it.
        if (mIsInitialized) {
            mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.BeautyWhite.getId(), degree);
        }
        mWhitenDegree = degree;
    }

    public void setSmoothDegree(float degree) {
        if (mIsInitialized) {
            mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.BeautySmooth.getId(), degree);
        }
        mSmoothDegree = degree;
    }

    public void setSharpDegree(float degree) {
        if (mIsInitialized) {
            mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.BeautySharp.getId(), degree);
        }
        mSharpDegree = degree;
    }

    public void setReshapeDegree(float cheekDegree, float eyeDegree) {
        if (mIsInitialized) {
            boolean b = mRenderManager.updateReshape(cheekDegree, eyeDegree);
            Log.e(ByteEffectFilter.class.getName(), "updateReshape:" + b + ", cheek-" + cheekDegree + "|" + "eye-" +  eyeDegree);
        }
        mCheekDegree = cheekDegree;
        mEyeDegree = eyeDegree;
    }

    /**
     * Loading a new filter also reapplies the fixed mFilterDegree intensity.
     */
    public void setColorFilter(String path) {
        if (mIsInitialized) {
            mRenderManager.setFilter(path);
            mRenderManager.updateIntensity(BytedEffectConstants.IntensityType.Filter.getId(), mFilterDegree);
        }
        mColorFilterPath = path;
    }

    public void setSticker(String path) {
        if (mIsInitialized) {
            mRenderManager.setSticker(path);
        }
        mStickerPath = path;
    }

    @Override
    public void release() {
        super.release();
        if (mIsInitialized) {
            // RenderManager is released here only if initialized; failed inits have already
            // released it.
            mRenderManager.release();
        }
        orientationManager.disable();
    }

    public interface ByteEffectCallback {
        /**
         * 特效渲染错误
         * @param errorCode 错误码
         */
        void onByteEffectError(int errorCode);
    }

    private void postStatisticToLark() {
        // Guards the division below when no frames were counted. The posted average is integer
        // milliseconds per frame.
        if (frameCount == 0) {
            Logger.info(TAG, "ByteEffectFilter.postStatisticToLark, no frameCount");
            return;
        }
        LarkV2.ValueEntry entry = new LarkV2.ValueEntry();
        entry.url = "engineSDK/beautyStatistic";
        entry.strValues = new HashMap<>();
        entry.strValues.put("beautyDelayAvg", String.valueOf(sumDelay/frameCount));
        entry.strValues.put("frameCount", String.valueOf(frameCount));

        LarkV2Impl.postValueEntry(entry, LarkV2Impl.Category.ENGINE);
    }

    /**
     * 打开专注度检测
     *
     * @param listener       检测结果回调
     * @param detectorConfig 检测参数配置
     * @param checkDuration   检测间隔
     * @return 0为打开检测成功，-1为已经打开专注度检测，无需再次打开
     */
    public int startConcentrationCheck(ConcentrationCallback listener, String detectorConfig, long checkDuration) {
        // The detector is created and configured only on the first start. Later starts after a
        // stop reuse it, so their detectorConfig and checkDuration are not applied.
        if (mOpenConcentrationCheck) {
            return -1;
        }
        if (detector == null) {
            detector = new ConcentrationDetector();
            detector.setParams(detectorConfig, checkDuration);
        }
        mConcentrationCallback = listener;
        mConcentrationState = 0;
        mOpenConcentrationCheck = true;
        return 0;
    }

    /**
     * 关闭专注度检测
     *
     * @return 0为关闭检测成功，-1为已经关闭专注度检测，无需再次调用
     */
    public int stopConcentrationCheck() {
        if (!mOpenConcentrationCheck) {
            return -1;
        }
        mOpenConcentrationCheck = false;
        mConcentrationState = 0;
        // The detector is kept after stopDetect, and the next start reuses it.
        detector.stopDetect();
        return 0;
    }

    /**
     * 获取当前专注度检测结果
     *
     * @return 专注度状态
     */
    public int currentConcentrationState() {
        // Reads 0 whenever detection is off, because start and stop both reset it.
        return mConcentrationState;
    }
}
