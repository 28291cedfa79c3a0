/*
 * Wraps a native media player engine: initNative creates it from the live engine's native handle,
 * after which players are prepared, controlled by the id the native prepare returns, and then
 * destroyed. Each player's Java-side resources (render track, view, texture helper, native player
 * factory) are kept in maps keyed by that id, so destroy(playerId) and destroyPlayerEngine can
 * release them. The methods that return a status give -1 while the native handle is zero, and
 * registerCallback silently does nothing then, so initNative must succeed first and nothing works
 * after destroyPlayerEngine. A private helper ranks the device's decoders by name to pick a
 * hardware video decoder for a MIME type.
 */
package com.vallenix.engine.sdk.impl;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.vallenix.engine.common.Logger;
import com.vallenix.engine.render.NativeRenderTrack;
import com.vallenix.engine.render.VideoRenderTrack;
import com.vallenix.engine.render.base.Frame;
import com.vallenix.engine.render.base.FrameBufferCache;
import com.vallenix.engine.render.base.GLRenderContext;
import com.vallenix.engine.render.base.IRenderTarget;
import com.vallenix.engine.sdk.api.MediaPlayerCallback;
import com.vallenix.engine.sdk.api.VideoTrackInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import org.webrtc.SurfaceTextureHelper;
import org.webrtc.TextureViewRenderer;
import org.webrtc.ThreadUtils;
import org.webrtc.VideoRenderer;

public class MediaPlayerEngineImpl {

  private static final String TAG = "MediaPlayerEngineImpl";

  /**
   * Native engine handle; zero means not yet created or already torn down, and every public method
   * checks it before calling native code.
   */
  private long nativePlayerEngine;
  /**
   * Native callback wrapper made by registerCallback and handed back to the engine callback in
   * destroyPlayerEngine; it stays zero if registerCallback never ran.
   */
  private long nativeCallback;

  /**
   * Each of the maps below is keyed by player id, and entries are added only after
   * nativePrepareAsync has returned that id.
   */
  private HashMap<Integer, NativeRenderTrack> tracks = new HashMap<>();
  /**
   * Filled only by the view-based prepareAsync; prepareAsync also reads it to refuse binding a
   * second player to a view already in use.
   */
  private HashMap<Integer, TextureViewRenderer> views = new HashMap<>();
  private HashMap<Integer, SurfaceTextureHelper> surfaceTextureHelpers = new HashMap<>();
  /**
   * Holds a factory for every prepared player, including those prepared without a view.
   */
  private HashMap<Integer, Long> playerFactorys = new HashMap<>();

  /**
   * Returns -1 when the live engine has no native handle yet; otherwise stores whatever
   * nativeCreate returns and reports 0.
   */
  public int initNative() {
    long nativeLiveEngine = LiveEngine.getInstance().getNativeLiveEngine();
    if (nativeLiveEngine == 0) {
      Logger.error(TAG, "nativeLiveEngine is null when creating player engine");
      return -1;
    }
    this.nativePlayerEngine = nativeCreate(nativeLiveEngine);
    return 0;
  }

  /**
   * Does nothing before initNative, because the native callback must be attached to an existing
   * engine.
   */
  public void registerCallback(MediaPlayerCallback mediaPlayerCallback) {
    if (this.nativePlayerEngine == 0) {
      return;
    }
    this.nativeCallback = EngineManager.getInstance().getEngineCallback().createNativeMediaPlayerCallback(mediaPlayerCallback);
    nativeRegisterCallback(this.nativeCallback, this.nativePlayerEngine);
  }

  /**
   * The helper shares the GL context from GLRenderContext, and every texture frame it produces is
   * forwarded to the target.
   */
  private SurfaceTextureHelper generateSurfaceTextureHelper(IRenderTarget target) {
    SurfaceTextureHelper surfaceTextureHelper = SurfaceTextureHelper.create("player_render",
        GLRenderContext.getSharedContext());
    // The frame slot is reserved once here and captured by the listener, so all frames of this
    // player land in the same slot of the target.
    int index = target.nextAvailableFrameIndex();
    surfaceTextureHelper.startListening(new SurfaceTextureHelper.OnTextureFrameAvailableListener() {
      @Override public void onTextureFrameAvailable(Frame frame) {
        if (target != null) {
          target.newFrameReady(frame, index);
        }
      }
    });
    return surfaceTextureHelper;
  }

  /**
   * Returns the new player id or -1, and throws if a non-null view is not a TextureViewRenderer;
   * sendOut requires track info.
   */
  public int prepareAsync(String filePath, View view, boolean sendOut, boolean needPlay, VideoTrackInfo videoTrackInfo) {

    if (view != null && !(view instanceof TextureViewRenderer)) {
      throw new IllegalArgumentException("view must be instanceof TextureViewRenderer");
    }
    if (this.nativePlayerEngine == 0) {
      Logger.error(TAG, "nativePlayerEngine is null when prepareAsync");
      return -1;
    }

    // Without track info an all-zero VideoTrackInfo is passed, which is allowed only when the
    // video is not sent out.
    if (videoTrackInfo == null) {
      if (sendOut) {
        Logger.error(TAG, "videoTrackInfo should not be null while sendout is true");
        return -1;
      }
      videoTrackInfo = new VideoTrackInfo(0, 0, 0, 0L, 0L, 0L);
    }

    // Without a view no render track or texture helper is created; the factory alone is recorded
    // so destroy can free it later.
    if (view == null) {
      long nativePlayerFactory = nativeCreatePlayerFactory();
      int playerid = nativePrepareAsync(filePath, nativePlayerFactory, null, 0, sendOut, needPlay,
          this.nativePlayerEngine, videoTrackInfo);
      playerFactorys.put(playerid, nativePlayerFactory);
      return playerid;
    }

    // The duplicate check runs before any native object is created, so a rejected call leaves
    // nothing to clean up.
    if (! views.isEmpty()) {
      for(View toView : views.values()) {
        if (toView.equals(view)) {
          Logger.error(TAG, "different videos tried to render to the same view");
          return -1;
        }
      }
    }

    // The view is cast here to VideoRenderer.Callbacks and below to IRenderTarget, so a
    // TextureViewRenderer must implement both or these casts throw.
    VideoRenderTrack localvideo = new VideoRenderTrack((VideoRenderer.Callbacks)view);

    NativeRenderTrack localRemoteVideoNativeRenderTrack = new NativeRenderTrack(localvideo);

    long nativePlayerFactory = nativeCreatePlayerFactory();

    SurfaceTextureHelper surfaceTextureHelper = generateSurfaceTextureHelper((IRenderTarget)view);

    // Native code receives both the texture helper and the native render track handle, linking
    // decoded frames to the view.
    int playerId = nativePrepareAsync(filePath, nativePlayerFactory, surfaceTextureHelper,
        localRemoteVideoNativeRenderTrack.getNativeRenderTrack(), sendOut, needPlay,
        this.nativePlayerEngine, videoTrackInfo);

    // All four resources are registered under the same id so that destroy(playerId) can find and
    // release each of them.
    tracks.put(playerId, localRemoteVideoNativeRenderTrack);

    views.put(playerId, (TextureViewRenderer)view);

    playerFactorys.put(playerId, nativePlayerFactory);

    surfaceTextureHelpers.put(playerId, surfaceTextureHelper);

    ((TextureViewRenderer)view).init();
    return playerId;
  }

  /**
   * Variant that renders into a caller-supplied renderer and target; it always passes sendOut
   * false and needPlay true, and stores no view, so destroy never releases the renderer.
   */
  public int prepareAsync(String filePath, VideoRenderer.Callbacks renderer, IRenderTarget target) {
    if (this.nativePlayerEngine == 0) {
      Logger.error(TAG, "nativePlayerEngine is null when prepareAsync");
      return -1;
    }
    // Fixed track info is used, so callers of this variant cannot supply their own.
    VideoTrackInfo videoTrackInfo = new VideoTrackInfo(1, 0, 0, 0L, 0L, 0L);

    VideoRenderTrack localvideo = new VideoRenderTrack(renderer);
    NativeRenderTrack localRemoteVideoNativeRenderTrack = new NativeRenderTrack(localvideo);

    long nativePlayerFactory = nativeCreatePlayerFactory();

    SurfaceTextureHelper surfaceTextureHelper = generateSurfaceTextureHelper(target);

    int playerId = nativePrepareAsync(filePath, nativePlayerFactory, surfaceTextureHelper,
        localRemoteVideoNativeRenderTrack.getNativeRenderTrack(), false, true, this.nativePlayerEngine, videoTrackInfo);

    tracks.put(playerId, localRemoteVideoNativeRenderTrack);

    playerFactorys.put(playerId, nativePlayerFactory);

    surfaceTextureHelpers.put(playerId, surfaceTextureHelper);

    return playerId;
  }

  /**
   * This and the following control methods only forward to native code; they report 0 whenever the
   * engine exists, whatever the native call did.
   */
  public int setLooping(int playerId, boolean looping) {
    if (this.nativePlayerEngine == 0) {
      Logger.error(TAG, "nativePlayerEngine is null when setLooping");
      return -1;
    }
    nativeSetLooping(playerId, looping, this.nativePlayerEngine);
    return 0;
  }

  public int start(int playerId) {
    if (this.nativePlayerEngine == 0) {
      Logger.error(TAG, "nativePlayerEngine is null when start");
      return -1;
    }
    nativeStart(playerId, this.nativePlayerEngine);
    return 0;
  }

  public int pause(int playerId) {
    if (this.nativePlayerEngine == 0) {
      Logger.error(TAG, "nativePlayerEngine is null when pause");
      return -1;
    }
    nativePause(playerId, this.nativePlayerEngine);
    return 0;
  }

  /**
   * The int mode is widened to long for the native call.
   */
  public int seekTo(int playerId, long position, int mode) {
    if (this.nativePlayerEngine == 0) {
      Logger.error(TAG, "nativePlayerEngine is null when seekTo");
      return -1;
    }
    nativeSeekTo(playerId, position, mode, this.nativePlayerEngine);
    return 0;
  }

  public int setSpeed(int playerId, double speed) {
    if (this.nativePlayerEngine == 0) {
      Logger.error(TAG, "nativePlayerEngine is null when setSpeed");
      return -1;
    }
    nativeSetSpeed(playerId, speed, this.nativePlayerEngine);
    return 0;
  }

  public int setVolume(int playerId, double volume, double backgroundVolume) {
    if (this.nativePlayerEngine == 0) {
      Logger.error(TAG, "nativePlayerEngine is null when setSpeed");
      return -1;
    }
    nativeSetVolume(playerId, volume, backgroundVolume, this.nativePlayerEngine);
    return 0;
  }

  /**
   * Returns -1 when the engine is missing, otherwise the native duration in milliseconds.
   */
  public long getDuration(int playerId) {
    if (this.nativePlayerEngine == 0) {
      Logger.error(TAG, "nativePlayerEngine is null when getDuration");
      return -1;
    }
    return nativeGetDurationMs(playerId, this.nativePlayerEngine);
  }

  /**
   * Same -1 convention as getDuration; otherwise the native current position in milliseconds.
   */
  public long getPosition(int playerId) {
    if (this.nativePlayerEngine == 0) {
      Logger.error(TAG, "nativePlayerEngine is null when getPosition");
      return -1;
    }
    return nativeGetCurrentPositionMs(playerId, this.nativePlayerEngine);
  }

  /**
   * Destroys the native player first, then releases the view, destroys the render track, disposes
   * the texture helper and frees the factory last; an unknown id only reaches nativeDestroy.
   */
  public int destroy(int playerId) {
    if (this.nativePlayerEngine == 0) {
      Logger.error(TAG, "nativePlayerEngine is null when destroying single player");
      return -1;
    }
    nativeDestroy(playerId, this.nativePlayerEngine);

    if (!views.isEmpty()) {
      TextureViewRenderer view = views.get(playerId);
      if (view != null) {
        view.release();
        views.remove(playerId);
      }
    }

    if (!tracks.isEmpty()) {
      NativeRenderTrack track = tracks.get(playerId);
      if(track != null) {
        tracks.remove(playerId);
        track.destroy();
      }
    }

    if (!surfaceTextureHelpers.isEmpty()) {
      SurfaceTextureHelper surfaceTextureHelper = surfaceTextureHelpers.get(playerId);
      if (surfaceTextureHelper != null) {
        surfaceTextureHelpers.remove(playerId);
        final SurfaceTextureHelper helper = surfaceTextureHelper;
        // Disposal is run through the helper's own handler thread, where its texture listener
        // runs; the shared FrameBufferCache is disposed on that thread too.
        ThreadUtils.executeOnThread(surfaceTextureHelper.getHandler(), new Runnable() {
          @Override
          public void run() {
            FrameBufferCache.getInstance().dispose();
            helper.dispose();
          }
        });
      }
    }

    if (!playerFactorys.isEmpty()) {
      Long nativePlayer = playerFactorys.get(playerId);
      // A factory handle of zero is neither freed nor removed from the map.
      if (nativePlayer != null && nativePlayer != 0) {
        playerFactorys.remove(playerId);
        nativeDestroyPlayerFactory(nativePlayer);
      }
    }
    return 0;
  }

  /**
   * Unlike the control methods, the native status code is returned to the caller.
   */
  public int ringBell(String audioPath, double volume) {
    if (this.nativePlayerEngine == 0) {
      Logger.error(TAG, "nativePlayerEngine is null when ringBell");
      return -1;
    }
    return nativeRingBell(audioPath, volume, this.nativePlayerEngine);
  }

  /**
   * Releases views, render tracks, texture helpers and player factories of all players and drops
   * the callback, then marks the engine as gone so later calls return -1.
   */
  public void destroyPlayerEngine() {
    if (! views.isEmpty()) {
      Iterator iterator = views.values().iterator();
      TextureViewRenderer renderer = null;
      while (iterator.hasNext()) {
        renderer = (TextureViewRenderer) iterator.next();
        renderer.release();
      }
      views.clear();
    }

    if (!tracks.isEmpty()) {
      Iterator iterator = tracks.values().iterator();
      NativeRenderTrack track = null;
      while (iterator.hasNext()) {
        track = (NativeRenderTrack) iterator.next();
        track.destroy();
      }
      tracks.clear();
    }

    // Each helper is disposed on its own handler thread, while the map is cleared right after the
    // loop is posted.
    for (final SurfaceTextureHelper helper : surfaceTextureHelpers.values()) {
      ThreadUtils.executeOnThread(helper.getHandler(), new Runnable() {
        @Override
        public void run() {
          FrameBufferCache.getInstance().dispose();
          helper.dispose();
        }
      });
    }
    surfaceTextureHelpers.clear();

    for (Long nativePlayerFactory : playerFactorys.values()) {
      if (nativePlayerFactory != null && nativePlayerFactory != 0) {
        nativeDestroyPlayerFactory(nativePlayerFactory);
      }
    }
    playerFactorys.clear();
    //start callback engine destruction
    EngineManager.getInstance().getEngineCallback().destroyNativeMediaPLayerCallback(this.nativeCallback);
    // Zeroing the handle is what makes every later guarded call return -1 and registerCallback do
    // nothing.
    this.nativePlayerEngine = 0;
  }

  /**
   * Pairs a decoder with one matching color format and a preference rank derived from its name;
   * findDecoder keeps the highest rank.
   */
  private static class DecoderInfo {

    public String name;
    public int colorFormat;
    public int rank;
    public MediaCodecInfo info;

    /**
     * Ranks are compared numerically, so TESTED (800) beats ACCEPTABLE (700) and LAST_CHANCE (600)
     * despite their declaration order, and SOFTWARE (200) is the cut-off findDecoder uses.
     */
    public static final int RANK_NO_SENSE = 0;
    public static final int RANK_NON_STANDARD = 100;
    public static final int RANK_SOFTWARE = 200;
    public static final int RANK_SECURE = 300;
    public static final int RANK_TESTED = 800;
    public static final int RANK_ACCEPTABLE = 700;
    public static final int RANK_LAST_CHANCE = 600;
    public static final int RANK_MAX = 1000;

    public DecoderInfo(MediaCodecInfo mediaCodecInfo, int format) {
      info = mediaCodecInfo;
      colorFormat = format;
      name = mediaCodecInfo.getName();


      // Prefix tests use the lowercased name and come first; exact matches below are
      // case-sensitive. For example "OMX.qcom.video.decoder.avc" passes no prefix test, then
      // matches exactly and gets 800, while "OMX.Intel.hw_vd.h264" gets 801 and wins over other
      // tested decoders.
      if (!mediaCodecInfo.getName().toLowerCase(Locale.US).startsWith("omx.")) {
        rank = RANK_NON_STANDARD;
      } else if (mediaCodecInfo.getName().toLowerCase(Locale.US).startsWith("omx.pv")) {
        rank = RANK_SOFTWARE;
      } else if (mediaCodecInfo.getName().toLowerCase(Locale.US).startsWith("omx.google.")) {
        rank = RANK_SOFTWARE;
      } else if (mediaCodecInfo.getName().toLowerCase(Locale.US).startsWith("omx.ffmpeg.")) {
        rank = RANK_SOFTWARE;
      } else if (mediaCodecInfo.getName().toLowerCase(Locale.US).startsWith("omx.k3.ffmpeg.")) {
        rank = RANK_SOFTWARE;
      } else if (mediaCodecInfo.getName().toLowerCase(Locale.US).startsWith("omx.avcodec.")) {
        rank = RANK_SOFTWARE;
      } else if (mediaCodecInfo.getName().toLowerCase(Locale.US).startsWith("omx.ittiam.")) {
        rank = RANK_NO_SENSE;
      } else if (mediaCodecInfo.getName().toLowerCase(Locale.US).startsWith("omx.mtk.")) {
        // MTK decoders rank 0 before API 18 (JELLY_BEAN_MR2) and 800 from it on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
          rank = RANK_NO_SENSE;
        }else {
          rank = RANK_TESTED;
        }
      } else if (mediaCodecInfo.getName().equals("OMX.Nvidia.h264.decode")) {
        rank = RANK_TESTED;
      } else if (mediaCodecInfo.getName().equals("OMX.Nvidia.h264.decode.secure")) {
        rank = RANK_SECURE;
      } else if (mediaCodecInfo.getName().equals("OMX.Intel.hw_vd.h264")) {
        rank = RANK_TESTED + 1;
      } else if (mediaCodecInfo.getName().equals("OMX.Intel.VideoDecoder.AVC")) {
        rank = RANK_TESTED ;
      } else if (mediaCodecInfo.getName().equals("OMX.qcom.video.decoder.avc")) {
        rank = RANK_TESTED;
      } else if (mediaCodecInfo.getName().equals("OMX.ittiam.video.decoder.avc")) {
        rank = RANK_NO_SENSE;
      } else if (mediaCodecInfo.getName().equals("OMX.SEC.avc.dec")) {
        rank = RANK_TESTED;
      } else if (mediaCodecInfo.getName().equals("OMX.SEC.AVC.Decoder")) {
        rank = RANK_TESTED - 1;
      } else if (mediaCodecInfo.getName().equals("OMX.SEC.avcdec")) {
        rank = RANK_TESTED - 2;
      } else if (mediaCodecInfo.getName().equals("OMX.SEC.avc.sw.dec")) {
        rank = RANK_SOFTWARE ;
      } else if (mediaCodecInfo.getName().equals("OMX.Exynos.avc.dec")) {
        rank = RANK_TESTED;
      } else if (mediaCodecInfo.getName().equals("OMX.Exynos.AVC.Decoder")) {
        rank = RANK_TESTED - 1;
      } else if (mediaCodecInfo.getName().equals("OMX.hisi.video.decoder.avc")) {
        rank = RANK_TESTED;
      } else if (mediaCodecInfo.getName().equals("OMX.k3.video.decoder.avc")) {
        rank = RANK_TESTED;
      } else if (mediaCodecInfo.getName().equals("OMX.IMG.MSVDX.Decoder.AVC")) {
        rank = RANK_TESTED;
      } else if (mediaCodecInfo.getName().equals("OMX.TI.DUCATI1.VIDEO.DECODER")) {
        rank = RANK_TESTED;
      } else if (mediaCodecInfo.getName().equals("OMX.rk.video_decoder.avc")) {
        rank = RANK_TESTED;
      } else if (mediaCodecInfo.getName().equals("OMX.amlogic.avc.decoder.awesome")) {
        rank = RANK_TESTED;
      } else if (mediaCodecInfo.getName().equals("OMX.MARVELL.VIDEO.H264DECODER")) {
        rank = RANK_SOFTWARE;
      } else if (mediaCodecInfo.getName().equals("OMX.google.h264.decoder")) {
        rank = RANK_SOFTWARE;
      } else if (mediaCodecInfo.getName().equals("OMX.google.h264.lc.decoder")) {
        rank = RANK_SOFTWARE;
      } else if (mediaCodecInfo.getName().equals("OMX.k3.ffmpeg.decoder")) {
        rank = RANK_SOFTWARE;
      } else if (mediaCodecInfo.getName().equals("OMX.ffmpeg.video.decoder")) {
        rank = RANK_SOFTWARE;
      } else if (mediaCodecInfo.getName().equals("OMX.sprd.soft.h264.decoder")) {
        rank = RANK_SOFTWARE;
      } else {
        // Any other OMX name gets 600, which is still above the software cut-off, so an unlisted
        // decoder can still be chosen.
        rank = RANK_LAST_CHANCE;
      }
    }

    @Override
    public String toString() {
      return "DecoderInfo{" +
          "name='" + name + '\'' +
          ", colorFormat=" + colorFormat +
          ", rank=" + rank +
          '}';
    }
  }

  /**
   * Returns null below API 16, for an empty MIME type, when no decoder matches, or when the best
   * rank is not above RANK_SOFTWARE.
   */
  private static DecoderInfo findDecoder(String mime,
      int width, int height, int[] colorFormats) {
    if (Build.VERSION.SDK_INT < 16) {
      return null;
    }
    if (TextUtils.isEmpty(mime)){
      return null;
    }
    ArrayList<DecoderInfo> array = new ArrayList<DecoderInfo>();
    // Encoders and codecs that do not list the MIME type (compared ignoring case) are skipped.
    for (int i = 0; i < MediaCodecList.getCodecCount(); ++i) {
      MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
      if (info.isEncoder()) {
        continue;
      }
      boolean mimeSupported = false;
      String[] supportedTypes = info.getSupportedTypes();
      if (supportedTypes == null) {
          continue;
      }
      for (String type : supportedTypes) {
        if (!TextUtils.isEmpty(type) && type.equalsIgnoreCase(mime)) {
          mimeSupported = true;
          break;
        }
      }
      if (!mimeSupported) {
          continue;
      }
      if (colorFormats != null && colorFormats.length > 0) {
        MediaCodecInfo.CodecCapabilities capabilities;
          // Some codecs throw for a type they list; such a codec is skipped instead of failing the
          // search.
          try {
              capabilities = info.getCapabilitiesForType(mime);
          } catch (IllegalArgumentException e) {
              continue;
          }
        // One entry is added per matching (requested format, supported format) pair, so a codec
        // matching two requested formats appears twice.
        for (int colorFormat : colorFormats) {
          for (int supportedColorFormat : capabilities.colorFormats) {
            if (supportedColorFormat == colorFormat) {
              array.add(new DecoderInfo(info, colorFormat));
            }
          }
        }
      } else {
        // With no color formats requested, each codec is added once with colorFormat 0.
        array.add(new DecoderInfo(info, 0));
      }
    }
    if (array.isEmpty()) {
      return null;
    } else {
      // The comparison is strict, so on equal ranks the earliest entry wins, in codec list order
      // and then requested format order.
      DecoderInfo result = array.get(0);
      for (DecoderInfo info : array) {
        if (info.rank > result.rank) {
          result = info;
        }
      }
      // If only "OMX.google.h264.decoder" matched, its rank is 200, not above 200, so null is
      // returned; a non-OMX name at 100 is rejected the same way.
      if (result.rank > DecoderInfo.RANK_SOFTWARE) {
        return result;
      } else {
        return null;
      }
    }

  }


  /**
   * Each native method below that acts on the engine takes its handle as the last argument;
   * nativeCreate takes the live engine handle instead.
   */
  private native long nativeCreate(long nativeLiveEngine);

  private native long nativeCreatePlayerFactory();

  /**
   * The returned int is the player id used as the key in every map above.
   */
  private native int nativePrepareAsync(String filePath,
                                        long playerFactory,
                                        SurfaceTextureHelper helper,
                                        long renderTrack,
                                        boolean sendOutVideo,
                                        boolean needPlay,
                                        long nativePlayerEngine,
                                        VideoTrackInfo videoTrackInfo);

  private native void nativeSetLooping(int playerId, boolean looping, long nativePlayerEngine);

  private native void nativeStart(int playerId, long nativePlayerEngine);

  private native void nativePause(int playerId, long nativePlayerEngine);

  private native void nativeSeekTo(int playerId, long position, long mode, long nativePlayerEngine);

  private native void nativeSetSpeed(int playerId, double speed, long nativePlayerEngine);

  private native void nativeSetVolume(int playerId, double volume, double backgroundVolume, long nativePlayerEngine);

  private native long nativeGetDurationMs(int playerId, long nativePlayerEngine);

  private native long nativeGetCurrentPositionMs(int playerId, long nativePlayerEngine);

  private native void nativeDestroy(int playerId, long nativePlayerEngine);

  private native void nativeDestroyPlayerFactory(long nativePlayerFactory);

  private native void nativeRegisterCallback(long callback, long nativePlayerEngine);

  private native int nativeRingBell(String audioPath, double volume, long nativePlayerEngine);
}
