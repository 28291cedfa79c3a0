package com.vallenix.tutor.live.engine.player;

import android.view.View;

import com.vallenix.tutor.live.engine.NativeClient;

/**
 * 媒体播放器
 * 提供视频/音频播放能力
 *
 */

public class MediaPlayerEngine extends NativeClient {
	/**
	 * Lazily created singleton; the native handle below is static and shared by every caller.
	 */
	private static MediaPlayerEngine engine;
	/**
	 * Zero means no native player; every public call checks this first and does nothing or returns
	 * -1 while it is zero.
	 */
	private static long nativeMediaPlayer;

	/**
	 * 默认的初始sequenceID
	 */
	public static final long DEFAULT_SEEK_TO_SEED_ID = 1;

	/**
	 * Double-checked locking without volatile on engine; creation is guarded only by the class
	 * lock.
	 */
	public static MediaPlayerEngine getInstance(){
		if(engine == null){
			synchronized (MediaPlayerEngine.class){
				if(engine == null){
					engine = new MediaPlayerEngine();
				}
			}
		}

		return engine;
	}

	/**
	 * Only sets the handle and is never called from Java here; once it stores a nonzero value, the
	 * guarded calls go through.
	 */
	private static void create(long player) {
		nativeMediaPlayer = player;
	}

	/**
	 * Clears the handle only, so later calls become no-ops; it does not release any native
	 * resources.
	 */
	public static void reset(){
		nativeMediaPlayer = 0;
	}

	private static boolean nativeMediaPlayerReady(){
		return nativeMediaPlayer != 0;
	}

	private MediaPlayerEngine(){
	}

	/**
	 * 预备媒体播放器
	 *
	 * @param uri 可为本地文件地址
	 * @param canvasview 视频播放区域
	 * @param looping 是否循环播放
	 * @param mute 是否静音
	 * @return 播放器未就绪时返回 -1
	 */
	public int prepareAsync(String uri, View canvasview, boolean looping, boolean mute) {
		// A -1 result means the player was not ready; other return values come from the native
		// side.
		return nativeMediaPlayerReady() ? nativePrepareAsync(uri, canvasview, looping, mute) : -1;
	}

	/**
	 * 设置播放器是否循环播放
	 * @param playerId 播放器id
	 * @param loop 是否循环
	 */
	public void setLooping(int playerId, boolean loop){
		if(nativeMediaPlayerReady()){
			nativeSetLooping(playerId, loop);
		}
	}

	/**
	 * 开始播放
	 * @param playerId 播放器id
	 */
	public void start(int playerId){
		if(nativeMediaPlayerReady()){
			nativeStart(playerId);
		}
	}

	/**
	 * 暂停播放
	 * @param playerId 播放器id
	 */
	public void pause(int playerId){
		if(nativeMediaPlayerReady()){
			nativePause(playerId);
		}
	}

	/**
	 * 跳转指定时间(ms)
	 * @param playerId 播放器id
	 * @param timeMs 指定时间点进行跳转
	 * @param seekToSeedId 初始sequenceID
	 */
	public void seekTo(int playerId, long timeMs, long seekToSeedId){
		if(nativeMediaPlayerReady()){
			nativeSeekTo(playerId, timeMs, seekToSeedId);
		}
	}

	/**
	 * 设置播放器播放速度
	 * @param playerId 播放器id
	 * @param speed 播放速度
	 */
	public void setSpeed(int playerId, double speed){
		if(nativeMediaPlayerReady()){
			nativeSetSpeed(playerId, speed);
		}
	}

	/**
	 * 获取当前播放时间 单位ms
	 * @param playerId 播放器id
	 * @return 播放器未就绪时返回 -1
	 */
	public long getCurrentPositionMs(int playerId){
		// -1 means not ready, so callers cannot tell it apart from a native -1.
		return nativeMediaPlayerReady() ? nativeGetCurrentPositionMs(playerId) : -1;
	}

	/**
	 * 获取总时长 单位ms
	 * @param playerId 播放器id
	 * @return 播放器未就绪时返回 -1
	 */
	public long getDurationMs(int playerId){
		return nativeMediaPlayerReady() ? nativeGetDurationMs(playerId) : -1;
	}

	/**
	 * 销毁
	 * @param playerId 播放器id
	 */
	public void destroy(int playerId){
		// Destroys one player id only; nativeRelease is never called from Java here.
		if(nativeMediaPlayerReady()){
			nativeDestroy(playerId);
		}
	}


	/**
	 * 预备媒体播放器
	 * @param uri 可为本地文件地址
	 * @param canvasview 视频播放区域
	 * @param looping 是否循环播放
	 * @param mute 是否静音
	 */
	private native int nativePrepareAsync(String uri, View canvasview, boolean looping, boolean mute);

	/**
	 * 设置循环播放
	 * @param playerId 播放器id
	 * @param loop 是否循环播放
	 */
	private native void nativeSetLooping(int playerId, boolean loop);

	/**
	 * 跳转指定播放
	 * @param playerId 播放器id
	 * @param timeMs 播放时间
	 * @param seekToSeedId sequenceID
	 */
	private native void nativeSeekTo(int playerId, long timeMs, long seekToSeedId);

	/**
	 * 设置播放速度
	 * @param playerId 播放器id
	 * @param speed 播放速度
	 */
	private native void nativeSetSpeed(int playerId, double speed);

	/**
	 * 暂停
	 * @param playerId 播放器id
	 */
	private native void nativePause(int playerId);

	/**
	 * 引擎使用完毕时，释放资源
	 */
	private native int nativeRelease();

	/**
	 * 开始播放
	 * @param playerId 播放器id
	 */
	private native void nativeStart(int playerId);

	/**
	 * 获取当前播放时间 单位ms
	 * @param playerId 播放器id
	 */
	private native long nativeGetCurrentPositionMs(int playerId);

	/**
	 * 获取总时长 单位ms
	 * @param playerId 播放器id
	 */
	private native long nativeGetDurationMs(int playerId);

	/**
	 * 销毁
	 * @param playerId 播放器id
	 */
	private native void nativeDestroy(int playerId);
}
