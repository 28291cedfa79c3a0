/*
 * Answers the replay engine's data requests for the storage callback that ReplayService registers.
 * Get parses a key such as "replay_video_rtp_chunk:12:3" into episode id 12 and chunk index 3. It
 * maps the name through CallbackKey either to a ReplayDataType or to the media-info case and
 * fetches the bytes through ReplayDownloadManager, which prefers local files. Failures return
 * null, and an error toast is posted to the main thread. Set keeps nothing.
 */
package com.vallenix.tutor.engine;

import android.os.Handler;
import android.os.Looper;

import com.vallenix.android.common.util.StringUtils;
import com.vallenix.tutor.engine.ReplayDownloadManager.ReplayDataType;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import unnamed.DebugLog;
import unnamed.ErrorToastTask;

public class StorageCallback
{
  private Handler handler = new Handler(Looper.getMainLooper());

  StorageCallback()
  {
  }

  public byte[] Get(String url)
  {
    byte[] localObject = null;
    if (StringUtils.isBlank(url))
    {
      return localObject;
    }
    // Slot 1 stays 0 when the key has no chunk index, as media-info keys do.
    int[] arrayOfInt = new int[2];
    CallbackKey.parseKey(url, arrayOfInt);
    // A key with no ':' makes substring throw, and an unknown name gives null, which returns
    // null.
    CallbackKey localCallbackKey = CallbackKey.fromUrl(url.substring(0, url.indexOf(":")));
    if (localCallbackKey == null)
    {
      return localObject;
    }
    ReplayDataType localReplayDataType = null;
    // Only the chunk kinds set a ReplayDataType; MEDIA_INFO fetches its bytes here and skips the
    // block below.
    switch (localCallbackKey)
    {
    case USER_DATA:
      localReplayDataType = ReplayDataType.USER_DATA;
      break;
    case MEDIA_INFO:
    	try
    	{
    		localObject = ReplayDownloadManager.getMediaInfo(arrayOfInt[0]);
    	}
    	catch (IOException localIOException3)
    	{
    		localIOException3.printStackTrace();
    		showGetReplayDataError();
    	}
    	break;
    case VIDEO_RTP:
    	localReplayDataType = ReplayDataType.VIDEO_RTP;
      break;
    case VIDEO_RTCP:
        localReplayDataType = ReplayDataType.VIDEO_RTCP;
      break;
    case AUDIO_RTP:
        localReplayDataType = ReplayDataType.AUDIO_RTP;
      break;
    case AUDIO_RTCP:
        localReplayDataType = ReplayDataType.AUDIO_RTCP;
      break;
    default:
      break;
    }

    if (localReplayDataType != null){
    	try
	    {
	    	localObject = ReplayDownloadManager.getChunkData(arrayOfInt[0], localReplayDataType, arrayOfInt[1]);
	    }
	    catch (IOException localIOException4)
	    {
	    	showGetReplayDataError();
	    	localObject = null;
	    }
    }
    return localObject;
  }

  public void Set(String url, byte[] pData, int dataSize)
  {
  }

  private void showGetReplayDataError()
  {
    handler.post(new ErrorToastTask(this));
  }

  /**
   * Key prefixes the engine sends; VALUE2ENUM is filled once in the static block, and fromUrl
   * returns null for an unknown prefix.
   */
  public enum CallbackKey
  {
    VIDEO_RTP("replay_video_rtp_chunk"), VIDEO_RTCP("replay_video_rtcp_chunk"), AUDIO_RTP("replay_audio_rtp_chunk"), AUDIO_RTCP("replay_audio_rtcp_chunk"), USER_DATA("replay_cmd_chunk"), MEDIA_INFO("replay_media_info");

    private static final Map<String, CallbackKey> VALUE2ENUM;
    private String url;

    static
    {
      VALUE2ENUM = new HashMap();
      CallbackKey[] arrayOfKey = values();
      int count = arrayOfKey.length;
      for (int j = 0; j < count; j++)
      {
        CallbackKey localKey = arrayOfKey[j];
        VALUE2ENUM.put(localKey.getUrl(), localKey);
      }
    }

    private CallbackKey(String url)
    {
      this.url = url;
    }

    public static CallbackKey fromUrl(String paramString)
    {
      return (CallbackKey)VALUE2ENUM.get(paramString);
    }

    // key format: "<name>:<episodeId>" or "<name>:<episodeId>:<chunkIndex>"
    public static void parseKey(String paramString, int[] paramArrayOfInt)
    {
      if (StringUtils.isBlank(paramString))
        return;
      // Everything after the first ':' holds the id and an optional ':'-separated index.
      // "replay_cmd_chunk:7:2" gives [7, 2], while "replay_media_info:7" sets only slot 0. A
      // non-numeric part throws NumberFormatException from Integer.valueOf.
      String str1 = paramString.substring(1 + paramString.indexOf(":"));
      if (StringUtils.isBlank(str1))
        return;
      int separator = str1.indexOf(":");
      if (separator == -1)
      {
        paramArrayOfInt[0] = Integer.valueOf(str1).intValue();
      }
      else
      {
        paramArrayOfInt[0] = Integer.valueOf(str1.substring(0, separator)).intValue();
        paramArrayOfInt[1] = Integer.valueOf(str1.substring(separator + 1)).intValue();
      }
      new StringBuilder("storagecallback:").append(paramString).append(":").append(paramArrayOfInt[1]);
      DebugLog.dump();
    }

    public final String getUrl()
    {
      return this.url;
    }
  }
}
