/*
 * Runs post-processing jobs on a recorded video, each through one asynchronous VideoComposer:
 * overlaying a logo, re-encoding, or mixing in an audio track. Each public job builds a
 * VideoComposeBean from the input and output paths and fills output size, bitrate and GOP from the
 * engine parameters held by EngineManager. It then starts the composer and stores it in
 * EngineManager as the transcode engine. ComposerCallbackWrapper adapts composer events to the
 * caller's VideoProcessCallback and clears that stored composer when a job finishes or is
 * cancelled. cancel() relies on that stored composer to find the running job.
 */
package com.vallenix.engine.sdk.api;

import android.content.Context;

import com.vallenix.engine.common.Logger;
import com.vallenix.engine.record.compose.AudioMixBean;
import com.vallenix.engine.record.compose.AudioMixParam;
import com.vallenix.engine.record.compose.IComposerCallback;
import com.vallenix.engine.record.compose.VideoComposeBean;
import com.vallenix.engine.record.compose.VideoComposer;
import com.vallenix.engine.render.base.IRenderTarget;
import com.vallenix.engine.render.base.RenderChain;
import com.vallenix.engine.render.base.RenderChainProxy;
import com.vallenix.engine.render.filter.AddLogoFilter;
import com.vallenix.engine.sdk.impl.EngineManager;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频后处理主要负责添加水印，视频转码，视频混音等操作，需要依赖EngineManager中的引擎参数。
 */
public class VideoEffectUtil {

    private static final String TAG="VideoEffectUtil";


     /**
      * Translates composer events into VideoProcessCallback calls. The callback has to be
      * non-null, since every event dereferences it.
      */
     public static class ComposerCallbackWrapper implements IComposerCallback{

        public ComposerCallbackWrapper(VideoProcessCallback videoProcessCallback){
            callback = videoProcessCallback;
        }

        @Override
        public void onComposeStart() {
            callback.OnStart();
        }

        @Override
        public void onComposeProgress(int progress) {
            // An integer percent becomes a 0–1 fraction, for example 50 turns into 0.5f. The float
            // divisor keeps the fraction instead of truncating it to 0.
            callback.OnProgress(progress/100f);
        }

        @Override
        public void onComposeFinish(boolean result, String errorString) {
            // Success maps to code 0 and failure to -1, and the error text is not passed on.
            // Clearing the stored composer afterward stops cancel() from reaching a finished job.
            callback.OnEnd(result?0:-1);
            EngineManager.getInstance().setTranscodeEngine(null);
        }

        @Override
        public void onComposeCancel() {
            callback.OnCancel();
            EngineManager.getInstance().setTranscodeEngine(null);
        }
         private VideoProcessCallback callback;
    }


    /**
     * recordParam需要从engineParams中获取，如果没有，则使用默认值
     */
    private static void parseEngineParams(String paramsStr, VideoComposeBean videoComposeBean) {
        // With no engine parameters, the bean keeps the defaults VideoComposeBean was created
        // with, and those defaults are logged.
        if (paramsStr == null) {
            Logger.error(TAG,"VideoEffectUtil.setConfigFromEngineParams: engineParams is null, set default param");
            printComposeConfig(videoComposeBean);
            return;
        }
        try {
            JSONObject engineParamsJson = new JSONObject(paramsStr);
            if (engineParamsJson.has("recordVideoParams")) {
                // The value of recordVideoParams is itself the text of a JSON object, such as
                // {"videoEncodeWidth":720}, so it is read as a string and parsed a second time.
                String recordVideoParamsStr = engineParamsJson.getString("recordVideoParams");
                JSONObject recordVideoParamsJson = new JSONObject(recordVideoParamsStr);

                // Each key overrides its field only when present. A missing key leaves the bean
                // default in place.
                if (recordVideoParamsJson.has("videoEncodeWidth")) {
                    videoComposeBean.outWidth = recordVideoParamsJson.getInt("videoEncodeWidth");
                }
                if (recordVideoParamsJson.has("videoEncodeHeight")) {
                    videoComposeBean.outHeight = recordVideoParamsJson.getInt("videoEncodeHeight");
                }
                if (recordVideoParamsJson.has("videoAverageBitRate")) {
                    videoComposeBean.outBitrate = recordVideoParamsJson.getInt("videoAverageBitRate");
                }
                if (recordVideoParamsJson.has("videoEncodeGop")) {
                    videoComposeBean.outGopSize = recordVideoParamsJson.getInt("videoEncodeGop");
                }
            }
        } catch (JSONException e) {
            // A parse failure stops further reads, but fields assigned before the failing key keep
            // their new values.
            Logger.error(TAG,"VideoEffectUtil.setConfigFromEngineParams: JSONException:" + e.toString());
        } finally {
            // Runs on both the success and the exception path, so the effective config is always
            // logged.
            printComposeConfig(videoComposeBean);
        }
    }

    /**
     * Logs bitrate and size only. The GOP size is not printed.
     */
    private static void printComposeConfig(VideoComposeBean videoComposeBean) {
        Logger.info(TAG,"VideoEffectUtil.printComposeConfig: "
                + "  averageBitRate: " + videoComposeBean.outBitrate
                + ", encodeWidth: " + videoComposeBean.outWidth
                + ", encodeHeight: " + videoComposeBean.outHeight);
    }

    public static void addLogo(String originalVideoPath, String destVideoPath,
                               final LogoParam logoParam, final VideoProcessCallback videoProcessCallback) {
        VideoComposeBean videoComposeBean=new VideoComposeBean();
        videoComposeBean.inputVideoPath=originalVideoPath;
        videoComposeBean.outputFilePath=destVideoPath;
        parseEngineParams(EngineManager.getInstance().GetEngineParams(), videoComposeBean);
        // Every job sets this flag itself, whatever output size was parsed.
        videoComposeBean.keepAspectRatio=true;
        try {

            // The composer is given this proxy so that buildRenderChain can splice AddLogoFilter
            // between the chain and the output target. Frames then pass through the logo overlay,
            // and release() frees the filter created there.
            RenderChainProxy renderChainProxy = new RenderChainProxy() {
                AddLogoFilter filter ;
                @Override
                public void buildRenderChain(Context context, RenderChain chain, IRenderTarget target) {
                    filter = new AddLogoFilter( context,logoParam);
                    chain.addTarget(filter);
                    filter.addTarget(target);
                }

                @Override
                public void release() {
                    filter.release();
                }
            };
            // Passes null for the audio mix and the logo proxy as the render chain.
            VideoComposer composer = new VideoComposer(videoComposeBean, null, renderChainProxy, new ComposerCallbackWrapper(videoProcessCallback));
            composer.startComposeAsync();
            // Stored so that cancel() can reach this job. A new job replaces whichever composer
            // was stored before.
            EngineManager.getInstance().setTranscodeEngine(composer);
        } catch (IOException e) {
            // A setup failure is reported as code -1 through OnEnd without OnStart, and nothing is
            // stored in EngineManager.
            e.printStackTrace();
            videoProcessCallback.OnEnd(-1);
        }

    }

    public static void transcode(final String originalVideoPath, final String destVideoPath,
                                 final VideoProcessCallback videoProcessCallback) {
        VideoComposeBean videoComposeBean=new VideoComposeBean();
        videoComposeBean.inputVideoPath=originalVideoPath;
        videoComposeBean.outputFilePath=destVideoPath;
        parseEngineParams(EngineManager.getInstance().GetEngineParams(), videoComposeBean);
        videoComposeBean.keepAspectRatio=true;
        try {
            // Passes neither an audio mix nor a render chain, unlike the other two jobs.
            VideoComposer composer = new VideoComposer(videoComposeBean, null, null, new ComposerCallbackWrapper(videoProcessCallback));
            composer.startComposeAsync();
            EngineManager.getInstance().setTranscodeEngine(composer);
        } catch (IOException e) {
            e.printStackTrace();
            videoProcessCallback.OnEnd(-1);
        }
    }

    public static void audioMix(String originalVideoPath, String inputAudioPath,
                                String destVideoPath, AudioMixParam audioMixParam,
                                 final VideoProcessCallback videoProcessCallback) {
        VideoComposeBean videoComposeBean=new VideoComposeBean();
        videoComposeBean.inputVideoPath=originalVideoPath;
        videoComposeBean.outputFilePath=destVideoPath;
        parseEngineParams(EngineManager.getInstance().GetEngineParams(), videoComposeBean);
        videoComposeBean.keepAspectRatio=true;
        // Pairs the extra audio file with its mixing settings for the composer.
        AudioMixBean audioMixBean=new AudioMixBean();
        audioMixBean.audioPath=inputAudioPath;
        audioMixBean.audioMixParam=audioMixParam;
        try {
            VideoComposer composer = new VideoComposer(videoComposeBean, audioMixBean, null, new ComposerCallbackWrapper(videoProcessCallback));
            composer.startComposeAsync();
            EngineManager.getInstance().setTranscodeEngine(composer);
        } catch (IOException e) {
            e.printStackTrace();
            videoProcessCallback.OnEnd(-1);
        }
    }

    /**
     * Cancels only the composer currently stored in EngineManager. When none is stored, for
     * example after a job ended or failed to start, it does nothing.
     */
    public static void cancel(){
        VideoComposer composer = EngineManager.getInstance().getTranscodeEngine();
        if(composer != null){
            composer.cancel();
        }
    }
}
