/*
 * Runs the hand-detection SDK on camera frames and reports the first detected hand's gesture and
 * box to a HandActionCallback. processHandDetect sets up the native detector through
 * checkInitHandDetector, then detects on the frame and hands the result to passGestureResult.
 * passGestureResult normalizes the box to the frame size and maps the SDK's action code. The frame
 * size of the latest call is kept in fields that passGestureResult divides by. release frees the
 * native handle.
 */
package com.vallenix.engine.beauty;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;

import com.bytedance.labcv.effectsdk.BefHandInfo;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.bytedance.labcv.effectsdk.HandDetect;
import com.vallenix.engine.render.filter.byteeffect.ResourceHelper;
import com.vallenix.engine.sdk.api.HandActionCallback;
import com.vallenix.engine.sdk.api.HandPosition;

import java.nio.ByteBuffer;

public class ByteDetecter {
    public static final int DELAY_FRAME_COUNT = 0;
    private Context mContext;
    /**
     * Divisor for box coordinates in passGestureResult; at its initial 1.0 the box stays in frame
     * pixels.
     */
    private float mResizeRatio = 1.0f;
    private static final String TAG = "ByteDetect";
    /**
     * Reference detection size of 360 by 640, compared by getPreferSampleSize against the frame's
     * short and long sides.
     */
    private static final int HandDetectWidth = 360;
    private static final int HandDetectHeight = 640;
    private HandDetect mHandDetector;
    private int mImageWidth, mImageHeight;
    /**
     * Upper bound on hands the detector returns, set as BEF_HAND_MAX_HAND_NUM; only the first hand
     * is reported.
     */
    private static final int HandDetectCount = 2;

    public HandActionCallback mActionResultCallback;

    public ByteDetecter(Context context) {
        mContext = context;
        mHandDetector = new HandDetect();
    }

    private boolean mIsInitialized = false;

    /**
     * Creates the handle with the license, loads the detect, box-regression, gesture and key-point
     * models, then sets max hands, the enlarge factor and the BEF_HAND_NARUTO_GESTUER flag. A
     * failure returns before mIsInitialized is set, so the next frame repeats the whole setup. A
     * createHandle failure also releases the detector and returns -1, and other failures return
     * the SDK code. Once the flag is set, later calls skip straight to returning -1.
     */
    public int checkInitHandDetector() {
        if (!mIsInitialized) {
            int ret = mHandDetector.createHandle(mContext, ResourceHelper.getLicensePath());
            if (ret != 0) {
                Log.e(TAG, "mHandDetector createHandle fail！ret =" + ret);
                release();
                return -1;
            }


            ret = mHandDetector.setModel(BytedEffectConstants.HandModelType.BEF_HAND_MODEL_DETECT, ResourceHelper.getHandDetectParamPath());

            if (ret != 0) {
                Log.e(TAG, "mHandDetector set model fail, path =" + ResourceHelper.getHandDetectParamPath());
                return ret;
            }
            ret = mHandDetector.setModel(BytedEffectConstants.HandModelType.BEF_HAND_MODEL_BOX_REG, ResourceHelper.getHandBoxRegParamPath());

            if (ret != 0) {
                Log.e(TAG, "mHandDetector set model fail, path =" + ResourceHelper.getHandBoxRegParamPath());
                return ret;
            }
            ret = mHandDetector.setModel(BytedEffectConstants.HandModelType.BEF_HAND_MODEL_GESTURE_CLS, ResourceHelper.getHandGestureParamPath());

            if (ret != 0) {
                Log.e(TAG, "mHandDetector set model fail, path =" + ResourceHelper.getHandGestureParamPath());
                return ret;
            }
            ret = mHandDetector.setModel(BytedEffectConstants.HandModelType.BEF_HAND_MODEL_KEY_POINT,ResourceHelper.getHandKeyPointParamPath());

            if (ret != 0) {
                Log.e(TAG, "mHandDetector set model fail, path =" + ResourceHelper.getHandKeyPointParamPath());
                return ret;
            }
            ret = mHandDetector.setParam(BytedEffectConstants.HandParamType.BEF_HAND_MAX_HAND_NUM, HandDetectCount);

            if (ret != 0) {
                Log.e(TAG, "mHandDetector setParam fail！ret =" + ret);
                return ret;
            }
            ret = mHandDetector.setParam(BytedEffectConstants.HandParamType.BEF_HNAD_ENLARGE_FACTOR_REG, 2);

            if (ret != 0) {
                Log.e(TAG, "mHandDetector setParam fail！ret =" + ret);
                return ret;
            }
            ret = mHandDetector.setParam(BytedEffectConstants.HandParamType.BEF_HAND_NARUTO_GESTUER, 1);

            if (ret != 0) {
                Log.e(TAG, "mHandDetector setParam fail！ret =" + ret);
                return ret;
            }

        }
        mIsInitialized = true;
        return -1;
    }

    public float getPreferSampleSize(int width, int height) {
        float ratio = 1.f;
        float ratio_w, ratio_h;

        ratio_w = (float) HandDetectWidth / (float) Math.min(width, height);
        ratio_h = (float) HandDetectHeight / (float) Math.max(width, height);
        // Trace for 720x1280: ratio_w = 360/720 = 0.5 and ratio_h = 640/1280 = 0.5, and
        // Math.max(1, 0.5) gives 1. The lower bound of 1 followed by the clamp at 1 makes the
        // result 1.0 for every size, including a zero side, whose infinite ratio is clamped.
        ratio = Math.max(1.f, Math.max(ratio_w, ratio_h));
        if (ratio > 1.f) {
            ratio = 1.f;
        }
        return ratio;
    }

    /**
     * Takes a frame of width by height in the given pixel format and stride. Initialization is
     * attempted on every call until it succeeds, and until then frames pass without detection.
     */
    public void processHandDetect(int width, int height, ByteBuffer bgr, BytedEffectConstants.Rotation manufacturerOrientation, BytedEffectConstants.PixlFormat format, int stride) {

        checkInitHandDetector();
        mImageWidth = width;
        mImageHeight = height;

        if (mIsInitialized) {
            // Rewinds the buffer so detection reads the frame from its first byte, whatever
            // position earlier readers left.
            bgr.position(0);


            // The OR of the four model bits asks for detection, box, gesture and key points in one
            // pass, matching the models loaded in checkInitHandDetector.
            BefHandInfo handInfo = mHandDetector.detectHand(bgr,
                    format,
                    width, height,
                    stride,
                    manufacturerOrientation,
                    BytedEffectConstants.HandModelType.BEF_HAND_MODEL_DETECT.getValue() | BytedEffectConstants.HandModelType.BEF_HAND_MODEL_BOX_REG.getValue()
                            | BytedEffectConstants.HandModelType.BEF_HAND_MODEL_GESTURE_CLS.getValue() | BytedEffectConstants.HandModelType.BEF_HAND_MODEL_KEY_POINT.getValue(), DELAY_FRAME_COUNT);

            // The callback path runs only when at least one hand and a non-null hand array are
            // returned; frames with no hand produce no call.
            if (handInfo != null) {
                if (handInfo.getHandCount() > 0) {

                    if (handInfo.getHands() != null) {
                        handInfo.getHands();

                        {
                            passGestureResult(handInfo);
                        }


                    }
                }
            }
        }
    }

    private void passGestureResult(BefHandInfo handInfo) {
        HandPosition handPosition = new HandPosition();
        BefHandInfo.BefHand[] befHands = handInfo.getHands();
        // Only the first hand is used, even when the detector returns two.
        Rect rect = befHands[0].getRect();
        rect.top = (int) (rect.top / mResizeRatio);
        rect.bottom = (int) (rect.bottom / mResizeRatio);
        rect.left = (int) (rect.left / mResizeRatio);
        rect.right = (int) (rect.right / mResizeRatio);
        // mImageWidth and mImageHeight hold the size of the frame passed to processHandDetect.
        handPosition.top = rect.top / (float) mImageHeight;
        // Example: top 320 in a 1280-high frame gives 0.25, and left 180 in a 720-wide frame gives
        // 0.25; values stay within 0 to 1 while the box lies inside the frame.
        handPosition.bottom = rect.bottom / (float) mImageHeight;
        handPosition.left = rect.left / (float) mImageWidth;
        handPosition.right = rect.right / (float) mImageWidth;

        // maps the SDK's hand action code to the HandActionCallback action code
        int gesture = 0;
        // Action codes not listed, such as 5, leave gesture at 0.
        switch (handInfo.getHands()[0].getAction()) {
            case 0:
                gesture = 1;
                break;
            case 1:
                gesture = 2;
                break;
            case 2:
                gesture = 3;
                break;
            case 3:
                gesture = 4;
                break;
            case 4:
                gesture = 11;
                break;
            case 6:
                gesture = 5;
                break;
            case 11:
                gesture = 6;
                break;
            case 12:
                gesture = 7;
                break;
            case 13:
                gesture = 13;
                break;
            case 14:
                gesture = 8;
                break;
            case 21:
                gesture = 9;
                break;
            case 22:
                gesture = 10;
                break;
            case 25:
                gesture = 12;
                break;

        }
        // Without a registered callback the result is dropped.
        if (this.mActionResultCallback != null) {
            this.mActionResultCallback.onHandActionCallback(gesture, handPosition);
        }
    }

    public void setHandActionResultCallback(HandActionCallback callback) {
        this.mActionResultCallback = callback;
    }

    /**
     * Frees the native detector handle; checkInitHandDetector also calls this when createHandle
     * fails.
     */
    public void release() {
        if (mHandDetector != null) {
            mHandDetector.release();
        }
    }

}
