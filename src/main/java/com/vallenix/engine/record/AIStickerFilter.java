/*
 * Feeds face pose and landmark positions from each frame to a native sticker engine, which draws
 * onto the incoming frame; that same frame is returned. The constructor creates the native
 * sticker, registers this object with it, and then creates a native player from it.
 * setResourcePath must return 0 before start or native rendering does anything. Scene and
 * instruction events reach the optional listener through the on* methods, while onPlay and
 * onPlayerComplete connect the native player to the engine's player. release destroys both native
 * objects.
 */
package com.vallenix.engine.record;

import android.content.Context;

import com.bytedance.labcv.effectsdk.BefFaceInfo;
import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.filter.BaseFilter;
import com.vallenix.engine.sdk.impl.EngineManager;

import java.util.HashMap;

public class AIStickerFilter extends BaseFilter {

    /**
     * Native handles from the create calls in the constructor; every native call takes one of
     * them, and release destroys both.
     */
    private long mAIStickerNative;
    private long mAIStickerPlayerNative;

    /**
     * Set when setResourcePath succeeds and never reset, so a later failing call leaves it true.
     */
    private boolean mResLoaded = false;

    /**
     * Length 1 caps the faces sent to native at one; the entries are created once in the
     * constructor and overwritten each frame.
     */
    private FaceInfo[] mFaceInfos = new FaceInfo[1];

    private HashMap<Integer, Long> mNativePlayerCallback;

    private AIStickerCallback mCallback;

    public interface AIStickerCallback {
        void onSceneStart(String sceneId);

        void onSceneEnd(String sceneId);

        void onInstructionStart(String instructionId);

        void onInstructionEnd(String instructionId);
    }

    public void setAIStickerCallback(AIStickerCallback callback) {
        mCallback = callback;
    }

    public AIStickerFilter(Context context, int width, int height) {
        super(context);
        // The sticker handle must exist before the callback is registered and before the player,
        // which is created from it.
        mAIStickerNative = createNativeAISticker(width, height);
        setCallbackNative(mAIStickerNative, this);
        mAIStickerPlayerNative = createNativeAIStickerPlayer(this, mAIStickerNative);
        for (int i = 0; i < mFaceInfos.length; i++) {
            mFaceInfos[i] = new FaceInfo();
        }
    }

    @Override
    public Frame renderFrame(Frame frame) {
        // When present, frame.data holds face detection results and is cast to BefFaceInfo without
        // a type check.
        if (frame.data != null) {
            BefFaceInfo faceInfo = (BefFaceInfo) frame.data;
            // Three detected faces with one slot give faceCount 1, so only the first face is used;
            // no detected faces give 0.
            int faceCount = Math.min(faceInfo.getFace106s().length, mFaceInfos.length);
            for (int index = 0; index < faceCount; index++) {
                BefFaceInfo.Face106 face106 = faceInfo.getFace106s()[index];
                FaceInfo fi = mFaceInfos[index];
                fi.yaw = face106.getYaw();
                // Pitch is negated and roll shifted by 180 degrees before being handed to native.
                fi.pitch = -face106.getPitch();
                fi.roll = face106.getRoll() + 180f;

                fi.leftEyePosX = face106.getPoints_array()[74].getX();
                // Each y is stored as frame height minus landmark y, so a point at y 100 in a
                // 720-high frame becomes 620.
                fi.leftEyePosY = frame.getHeight() - face106.getPoints_array()[74].getY();
                fi.rightEyePosX = face106.getPoints_array()[77].getX();
                fi.rightEyePosY = frame.getHeight() - face106.getPoints_array()[77].getY();
                // The distance between the two eye points is divided by cos of yaw in degrees:
                // eyes 60 apart at yaw 60 give 60 / 0.5 = 120.
                fi.eyeDistance = (float) (Math.sqrt((fi.rightEyePosX - fi.leftEyePosX) * (fi.rightEyePosX - fi.leftEyePosX)
                        + (fi.rightEyePosY - fi.leftEyePosY) * (fi.rightEyePosY - fi.leftEyePosY)) / Math.cos((double) fi.yaw * Math.PI / 180));
                fi.nosePosX = face106.getPoints_array()[46].getX();
                fi.nosePosY = frame.getHeight() - face106.getPoints_array()[46].getY();
                fi.eyesPosX = face106.getPoints_array()[43].getX();
                fi.eyesPosY = frame.getHeight() - face106.getPoints_array()[43].getY();
                // Mouth position is the midpoint of landmarks 98 and 102, each coordinate halved
                // before adding.
                fi.mouthPosX = face106.getPoints_array()[98].getX() / 2 + face106.getPoints_array()[102].getX() / 2;
                fi.mouthPosY = frame.getHeight() - (face106.getPoints_array()[98].getY() / 2 + face106.getPoints_array()[102].getY() / 2);
            }
            updateFaceInfo(mAIStickerNative, mFaceInfos, faceCount);
            // Clearing data means a later frame without fresh detection sends zero faces instead
            // of stale ones.
            frame.data = null;
        } else {
            updateFaceInfo(mAIStickerNative, mFaceInfos, 0);
        }
        frame.bind();
        if (mResLoaded) {
            // Integer division turns nanoseconds into milliseconds, e.g. 2,500,000,000 ns gives
            // 2500; before resources load the frame is still bound and unbound but not drawn on.
            renderNative(mAIStickerNative, frame.timeStampNs / 1000000);
        }
        frame.unbind();
        frame.fakeUnlock();
        return frame;
    }

    /**
     * Returns the native status; only 0 marks resources loaded, which enables start and rendering.
     */
    public int setResourcePath(String path) {
        int ret = setResoucePathNative(mAIStickerNative, path);
        if (ret == 0) {
            mResLoaded = true;
        }
        return ret;
    }

    public void start() {
        // Does nothing until a resource path has loaded.
        if (mResLoaded) {
            startNative(mAIStickerNative);
        }
    }

    /**
     * Passes the scene id to native whether or not resources loaded, and returns its status.
     */
    public int fire(String sceneId) {
        return fireNative(mAIStickerNative, sceneId);
    }

    @Override
    public void release() {
        super.release();
        destroyNativeAISticker(mAIStickerNative);
        destroyNativeAIStickerPlayer(mAIStickerPlayerNative);
    }

    /**
     * The event methods forward to the listener given to setAIStickerCallback and are dropped when
     * none is set.
     */
    public void onSceneStart(String scene) {
        if (mCallback != null) {
            mCallback.onSceneStart(scene);
        }
    }

    public void onSceneEnd(String scene) {
        if (mCallback != null) {
            mCallback.onSceneEnd(scene);
        }
    }

    public void onInstructionStart(String instruction) {
        if (mCallback != null) {
            mCallback.onInstructionStart(instruction);
        }
    }

    public void onInstructionEnd(String instruction) {
        if (mCallback != null) {
            mCallback.onInstructionEnd(instruction);
        }
    }

    /**
     * Hands the url to the engine's player and returns whatever ringBell returns.
     */
    public int onPlay(String url) {
        return EngineManager.getInstance().getPlayer().ringBell(url, 1.0);
    }

    public void onPlayerComplete(int playerId) {
        onPlayCompletedNative(mAIStickerPlayerNative, playerId);
    }

    /**
     * Per-face record reused across frames; y values are measured from the bottom edge of the
     * frame.
     */
    class FaceInfo {
        float yaw;
        float pitch;
        float roll;

        float leftEyePosX;
        float leftEyePosY;
        float rightEyePosX;
        float rightEyePosY;

        float eyeDistance;

        float nosePosX;
        float nosePosY;

        float eyesPosX;
        float eyesPosY;

        float mouthPosX;
        float mouthPosY;
    }

    private static native long createNativeAISticker(int width, int height);

    private static native void setCallbackNative(long nativeSticker, AIStickerFilter aiStickerFilter);

    private static native long createNativeAIStickerPlayer(AIStickerFilter aiStickerFilter, long nativeSticker);

    private static native int setResoucePathNative(long nativeSticker, String path);

    private static native void updateFaceInfo(long nativeSticker, FaceInfo[] info, int faceCount);

    private static native int startNative(long nativeSticker);

    private static native int fireNative(long nativeSticker, String scene);

    private static native void onPlayCompletedNative(long nativeStickerPlayer, int playId);

    private static native int renderNative(long nativeSticker, long timeMs);

    private static native void destroyNativeAISticker(long nativeAISticker);

    private static native void destroyNativeAIStickerPlayer(long nativeAIStickerPlayer);
}
