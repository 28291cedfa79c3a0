/*
 * Copies or transcodes one input video to an output file, optionally trimmed, downscaled, sent
 * through a render chain, or mixed with a second audio file. The constructor does all setup: it
 * opens a FileRenderSource reader for the video (and one for the extra audio), sizes a
 * MovieWriter, wires reader to writer directly or through the render chain, and starts recording.
 * startComposeAsync or startComposeSync then either reports at once when nothing needs decoding,
 * or runs process(), which drives the reader to its end. Without mixing, process() finishes the
 * job itself; with mixing, the shared AudioMixer singleton ends it through onMixFinished.
 */
package com.vallenix.engine.record.compose;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vallenix.engine.common.Logger;
import com.vallenix.engine.record.FileRenderSource;
import com.vallenix.engine.record.MovieWriter;
import com.vallenix.engine.record.codec.AVMediaFormat;
import com.vallenix.engine.record.codec.BaseAvCodec;
import com.vallenix.engine.render.base.RenderChainProxy;
import com.vallenix.engine.sdk.impl.AudioStream;

import java.io.File;
import java.io.IOException;

import org.webrtc.ContextUtils;

public class VideoComposer implements FileRenderSource.IAudioPtsCallback, FileRenderSource.IProgressCallback, MovieWriter.IAudioMixCallback{
    private static final String TAG = "VideoComposer";
    /**
     * Mutated by the constructor: outWidth, outHeight and sometimes outBitrate are overwritten
     * with the values actually used for encoding.
     */
    private VideoComposeBean composeBean;
    private AudioMixBean audioMixBean;
    /**
     * Bound to the main looper; async-mode callbacks and every progress update are posted through
     * it, so IComposerCallback runs on the main thread.
     */
    private Handler handler;
    //提供合成回调
    private IComposerCallback mCallback;
    //视频播放、编码控制类
    private FileRenderSource fileRenderSource = null;
    private MovieWriter fileWriter;
    //是否需要进行转码
    private boolean decodeAudio = false;
    /**
     * When both decode flags stay false, the input is handed back as the result without composing.
     */
    private boolean decodeVideo = false;

    private RenderChainProxy renderChainProxy;
    private long mStartTime = 0L;
    /**
     * Set by cancel() and read in asyncProcessEnd to choose between deleting the output with
     * onComposeCancel and onComposeFinish.
     */
    private boolean needCancel;
    /**
     * Chooses whether start and end callbacks are posted to the handler or called directly on the
     * calling thread.
     */
    private boolean isAsync;


    private FileRenderSource audioReaderSource = null;
    /**
     * Positive mix_time scaled by 1000; video audio PTS must pass it before the extra audio reader
     * starts.
     */
    private long startMixTime = 0L;
    /**
     * Guards onAudioPts so the extra audio reader is started only once.
     */
    private boolean mixAudio = false;

    public VideoComposer(VideoComposeBean composeBean, AudioMixBean audioMixBean, RenderChainProxy renderChainProxy, IComposerCallback cb) throws IOException
    {
        needCancel = false;
        this.composeBean = composeBean;
        this.audioMixBean = audioMixBean;
        // Fails before any reader is created.
        if (!new File(composeBean.inputVideoPath).exists())
        {
            throw new IOException("File Not Exist!!!");
        }
        handler = new Handler(Looper.getMainLooper());
        mCallback = cb;
        this.renderChainProxy = renderChainProxy;

        //参数综合初始化
        long startTimeMs = 0;
        long endTimeMs = Long.MAX_VALUE;
        if (composeBean.cutBean != null)
        {
            // Cut times are scaled by 1000 before going to FileRenderSource, e.g. startTimeMs 1500
            // becomes 1500000.
            startTimeMs = composeBean.cutBean.startTimeMs * 1000;
            endTimeMs = composeBean.cutBean.endTimeMs * 1000;
            // An end of zero or less means no end limit.
            if (endTimeMs <= 0)
            {
                endTimeMs = Long.MAX_VALUE;
            }
        }
        try
        {
            //渲染、解码视频
            fileRenderSource = new FileRenderSource(ContextUtils.getApplicationContext(), composeBean.inputVideoPath, startTimeMs, endTimeMs);
        } catch (IOException e)
        {
            e.printStackTrace();
            // Failure is reported synchronously and setup stops here, so fileWriter stays null.
            mCallback.onComposeFinish(false, null);
            return;
        }

        //解码回调
        fileRenderSource.setProgressCallback(this);
        fileRenderSource.setStartMixCallback(this);
        //合音频
        if(audioMixBean != null) {

            //判断是否带音频
            if (!fileRenderSource.hasAudioTrack()) {
                // Returning here leaves fileWriter unset and no audio mixing configured.
                Logger.error(TAG, "file has no audioTrack: " + composeBean.inputVideoPath);
                return;
            }

            //计算原始音频音频开始和结束位置
            long audioStartTime = 0;
            long audioEndTime = Long.MAX_VALUE;
            // The sign of mix_time picks which side is offset: -2000 skips 2000000 into the extra
            // audio and mixes from the start; 3000 starts the extra audio at its beginning but
            // delays mixing to 3000000.
            if (audioMixBean.audioMixParam.mix_time < 0) {
                startMixTime = 0;
                audioStartTime = -audioMixBean.audioMixParam.mix_time * 1000;
            } else if (audioMixBean.audioMixParam.mix_time == 0) {
                startMixTime = 0;
                audioStartTime = 0;
            } else if (audioMixBean.audioMixParam.mix_time > 0) {
                startMixTime = audioMixBean.audioMixParam.mix_time * 1000;
                audioStartTime = 0;
            }

            //设置额外音频
            if (audioStartTime > 0) {
                // Shifting the end by the start keeps the read window as long as the video's
                // audio.
                audioEndTime = fileRenderSource.getAudioDuration() + audioStartTime ;
            } else {
                audioEndTime = Long.MAX_VALUE;
            }
            if (startMixTime > 0) {
                // The delayed extra audio only fills what remains, e.g. duration 10000000 minus
                // 3000000 reads 7000000; a non-positive result stops setup.
                audioEndTime = fileRenderSource.getAudioDuration() - startMixTime;
                if (audioEndTime <= 0) {
                    Log.d(TAG,"audio mix start mixTime is too big");
                    return;
                }
            }
            // With no offset, exactly the video's audio duration is read.
            if (audioStartTime == 0 && startMixTime == 0) {
                audioEndTime = fileRenderSource.getAudioDuration();
            }
            // AudioMixer is a singleton, so this state is shared by every composer.
            AudioMixer.getInstance().setStartMixTime(startMixTime);

            //音频解码器初始化
            try {
                audioReaderSource = new FileRenderSource(ContextUtils.getApplicationContext(), audioMixBean.audioPath, audioStartTime, audioEndTime);
            }catch (Exception e) {
                // On failure audioReaderSource stays null and later null checks leave only the
                // video's own audio in the mix.
                e.printStackTrace();
            }
            //初始化混音器
            AudioMixer.getInstance().initMix();
        }

        fileWriter = new MovieWriter();
        // Keeps source frame timestamps, blocks on video encoding, and routes mix completion to
        // onMixFinished.
        fileWriter.useFrameOriginTime(true);
        fileWriter.setEncodeVideoBlock(true);
        fileWriter.setAudioMixCallback(this);


        //处理宽高
        if (composeBean.outWidth != 0 && composeBean.outHeight != 0)
        {
            //要等比压缩
            if (composeBean.keepAspectRatio)
            {
                // Fits the source aspect ratio inside the requested box, then rounds each side
                // down to the encoder alignment. Example: 1920x1080 (1.78) into 720x720 keeps
                // width 720 and gives height 405; with a 16x16 alignment that becomes 720x400.
                float srcAspectRatio = 1.0f * fileRenderSource.getWidth() / fileRenderSource.getHeight();
                float advAspectRatio = 1.0f * composeBean.outWidth / composeBean.outHeight;

                int[] aligmentSize = BaseAvCodec.getVideoEncodeAlignmentSize();

                if (srcAspectRatio >= advAspectRatio)
                {
                    composeBean.outHeight = (int) (composeBean.outWidth / srcAspectRatio);
                } else
                {
                    composeBean.outWidth = (int) (composeBean.outHeight * srcAspectRatio);
                }
                composeBean.outHeight = composeBean.outHeight - composeBean.outHeight % aligmentSize[1];
                composeBean.outWidth = composeBean.outWidth - composeBean.outWidth % aligmentSize[0];
            }

        } else
        {
            // A zero width or height means keep the source size.
            composeBean.outWidth = fileRenderSource.getWidth();
            composeBean.outHeight = fileRenderSource.getHeight();
        }

        //不允许放大
        if (composeBean.outWidth > fileRenderSource.getWidth() && composeBean.outHeight > fileRenderSource.getHeight())
        {
            composeBean.outWidth = fileRenderSource.getWidth();
            composeBean.outHeight = fileRenderSource.getHeight();
            composeBean.outBitrate = fileRenderSource.getVideoBitRate();
        }

        //配置渲染、解码、编码
        if (composeBean.outWidth < fileRenderSource.getWidth() || composeBean.outHeight < fileRenderSource.getHeight() || renderChainProxy != null ||
                (composeBean.cutBean != null && (startTimeMs > 0 || endTimeMs < fileRenderSource.getDurationUs())))
        {
            //需要改变分辨率，配置Mp4Write，开始解码、编码
            decodeVideo = true;
            fileRenderSource.setDecodeVideo();
            fileRenderSource.setOutputWidth(composeBean.outWidth);

            AVMediaFormat videoFormat = MovieWriter.createVideoEncodeFormat(composeBean.outWidth, composeBean.outHeight, composeBean.outBitrate, composeBean.outFrameRate, composeBean.outGopSize, 0);
            fileWriter.setVideoFormat(videoFormat, fileRenderSource.isDecodeVideo());
        } else
        {
            fileWriter.setVideoFormat(fileRenderSource.getVideoFormat(),false);
        }

        if (renderChainProxy != null)
        {
            // The chain is built on the reader's render thread and is responsible for connecting
            // reader to writer; without it the writer is attached directly.
            fileRenderSource.executeOnRenderThread(new Runnable()
            {

                @Override
                public void run() {
                    VideoComposer.this.renderChainProxy.buildRenderChain(ContextUtils.getApplicationContext(), fileRenderSource, fileWriter);
                }
            });
        } else
        {
            fileRenderSource.addTarget(fileWriter);
        }


        //合音频
        if(audioMixBean != null) {
            //合音频时需要解码音频
            decodeAudio = true;
            // The mixed output uses the higher of the two input sample rates in a single channel.
            int aMaxSampleRate = fileRenderSource.getSampleRate();
            if (audioReaderSource != null) {
                int bsampleRate = audioReaderSource.getSampleRate();
                aMaxSampleRate = aMaxSampleRate < bsampleRate ?  bsampleRate : aMaxSampleRate;
            }
            AudioStream outStream = new AudioStream(aMaxSampleRate,1,1,1);
            AudioMixer.getInstance().setOutputStream(outStream);
            AVMediaFormat audioFormat = MovieWriter.createAudioEncodeFormat(aMaxSampleRate,1, 48000);
            fileWriter.setAudioFormat(audioFormat,true);
            fileRenderSource.setDecodeAudio();
            fileRenderSource.setStartMixVideo();
            AudioMixer.getInstance().setAudioTarget(fileWriter);
            //解码后滤镜所需的音频的采样和通道
            AudioStream inputVideoStream = new AudioStream(fileRenderSource.getSampleRate(),fileRenderSource.getChannelsNum(),clampF(audioMixBean.audioMixParam.input_video_volume),1);
            AudioMixer.getInstance().setInputStreamVideo(inputVideoStream);
            if (audioReaderSource != null) {
                audioReaderSource.setStartMixAudio();
                AudioStream inputAudioStream = new AudioStream(audioReaderSource.getSampleRate(), audioReaderSource.getChannelsNum(),clampF(audioMixBean.audioMixParam.input_audio_volume),1);
                AudioMixer.getInstance().setInputStreamAudio(inputAudioStream);
            }
        }else {
            //原始音频写入
            AVMediaFormat audioFormat = fileRenderSource.getAudioFormat();
            if (audioFormat != null) {
                fileWriter.setAudioFormat(audioFormat, false);
                fileRenderSource.setAudioTarget(fileWriter);
            }
        }

        //视频写入
        fileWriter.startRecord(composeBean.outputFilePath);

    }


    public long getVideoDurationMs()
    {
        // Microseconds converted to milliseconds; zero when the reader failed to open.
        return fileRenderSource != null ? fileRenderSource.getDurationUs() / 1000 : 0;
    }

    public void startComposeAsync()
    {
        // Nothing to decode: the output is dropped and start, progress 100 and finish are posted
        // in that order, with success false and the input path as the result.
        if (!decodeVideo && !decodeAudio)
        {
            releaseUnused();
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mCallback != null)
                    {
                        mCallback.onComposeStart();
                    }
                }
            });
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mCallback != null)
                    {
                        mCallback.onComposeProgress(100);
                    }
                }
            });
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mCallback != null)
                    {
                        mCallback.onComposeFinish(false, composeBean.inputVideoPath);
                    }
                }
            });
        } else
        {
            isAsync = true;
            // process() blocks until the reader ends, so it runs on its own thread here.
            new Thread(new Runnable()
            {
                @Override
                public void run()
                {
                    VideoComposer.this.process();
                }
            }).start();
        }
    }

    public boolean startComposeSync()
    {
        if (!decodeVideo && !decodeAudio)
        {
            releaseUnused();
            if (mCallback != null)
            {
                mCallback.onComposeStart();
            }
            if (mCallback != null)
            {
                mCallback.onComposeProgress(100);
            }
            if (mCallback != null)
            {
                mCallback.onComposeFinish(false, composeBean.inputVideoPath);
            }
        } else
        {
            isAsync = false;
            // Returns process()'s result, which is true on every path.
            return process();
        }
        return true;

    }

    private void releaseUnused()
    {
        if (fileWriter != null)
        {
            fileWriter.stopRecord();
            // Removes the file that startRecord opened in the constructor.
            new File(composeBean.outputFilePath).delete();
        }
        if (fileRenderSource != null)
        {
            fileRenderSource.release();
        }
    }

    private boolean process()
    {
        // Wall-clock start used for the writer fps in asyncProcessEnd.
        mStartTime = System.currentTimeMillis();
        if (isAsync)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mCallback != null)
                    {
                        mCallback.onComposeStart();
                    }
                }
            });
        } else
        {
            if (mCallback != null)
            {
                mCallback.onComposeStart();
            }
        }

        if(audioMixBean != null) {
            // With mixing, the video source is registered and mixing started after the reader
            // starts; syncEnd waits, and the job ends through onMixFinished rather than here.
            fileRenderSource.start();
            AudioMixer.getInstance().addAudioSource(AudioMixer.MixerSource.MIXER_SOURCE_VIDEO);
            AudioMixer.getInstance().startMix();
            fileRenderSource.syncEnd();
        }else {
            // Without mixing, the reader's start result becomes the success flag passed to
            // asyncProcessEnd after syncEnd returns.
            boolean ret = fileRenderSource.start();
            fileRenderSource.syncEnd();
            asyncProcessEnd(ret);
        }
        return true;
    }

    private void asyncProcessEnd(boolean success)
    {
        // The writer is stopped first so the file is finished before statistics or deletion.
        fileWriter.stopRecord();
        float reaTime = 0;
        float wriTime = 0;

        if (!needCancel)
        {

            long readFcount = fileRenderSource.getReadFramesCount();
            reaTime = fileRenderSource.getReaderTotalTime() / 1000f;
            long writeFCount = fileWriter.getWriteFramesCount();
            wriTime = System.currentTimeMillis() - mStartTime;
            // Frames per millisecond times 1000, e.g. 300 frames in 10000 ms gives 30.
            float readerFramesFps = (float) (readFcount / reaTime * 1000.0);
            float writerFramesFps = (float) (writeFCount / wriTime * 1000.0);


            int readerWidth = fileRenderSource.getWidth();
            int readerHeight = fileRenderSource.getHeight();
            int readerBitRate = fileRenderSource.getVideoBitRate();

            int writerWidth = fileWriter.getWidth();
            int writerHeight = fileWriter.getHeight();
            int writerBitRate = fileWriter.getVideoBitRate();

            Logger.info(TAG,
                    " Transcode: " +
                            " readerFramesFps: " + readerFramesFps + "  writerFramesFps: " + writerFramesFps +
                            " readerWidth: " + readerWidth + " readerHeight: " + readerHeight + " readerBitRate: " + readerBitRate
                            + " writerWidth: " + writerWidth + " writerHeight: " + writerHeight + " writerBitRate: " + writerBitRate +
                            " readerTotolTime: " + reaTime + " writeTotolTime: " + wriTime);
        } else
        {
            Logger.info(TAG, "Transcode: canceled");
            //删除文件
            try
            {
                // A canceled run leaves no partial output.
                new File(composeBean.outputFilePath).delete();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        //资源释放
        fileRenderSource.release();
        if (audioReaderSource != null)
        {
            audioReaderSource.release();
        }
        if (renderChainProxy != null)
        {
            renderChainProxy.release();
        }

        if (isAsync)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    if (mCallback != null)
                    {
                        if (needCancel)
                        {
                            mCallback.onComposeCancel();
                        } else
                        {
                            mCallback.onComposeFinish(success, composeBean.outputFilePath);
                        }
                    }
                }
            });
        } else
        {
            if (mCallback != null)
            {
                if (needCancel)
                {
                    mCallback.onComposeCancel();
                } else
                {
                    mCallback.onComposeFinish(success, composeBean.outputFilePath);
                }
            }
        }
    }

    @Override
    public void onProgress(final float progress)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (mCallback != null)
                {
                    mCallback.onComposeProgress((int) (progress * 100));
                }

            }
        });
    }

    @Override
    public void onAudioPts(long pts) {
        // The first video audio PTS past startMixTime starts the extra audio reader on its own
        // thread and registers it with the mixer.
        if (pts > startMixTime && !mixAudio) {
            mixAudio = true;
            if (audioReaderSource != null) {
                //合音频的进程 和 reader
                new Thread() {
                    @Override
                    public void run(){
                        audioReaderSource.start();
                        AudioMixer.getInstance().addAudioSource(AudioMixer.MixerSource.MIXER_SOURCE_AUDIO);
                        audioReaderSource.syncEnd();
                    }
                }.start();
            }
        }
    }

    @Override
    public void onMixFinished() {

        if(audioMixBean != null) {
            // Finishing runs on a new thread and always reports success true unless canceled.
            new Thread() {
                @Override
                public void run() {
                    asyncProcessEnd(true);
                }
            }.start();
        }
    }

    public void cancel()
    {
        // The flag is set before the readers are force-closed so the blocked syncEnd returns into
        // asyncProcessEnd, which then reports cancel.
        needCancel = true;
        if(audioReaderSource!=null) {
            audioReaderSource.forceClose();
        }
        if (fileRenderSource != null)
        {
            fileRenderSource.forceClose();
        }
    }
    private float clampF(float value) {
        // Only the lower bound is enforced; values above one pass unchanged.
        if(value < 0) {
            return 0;
        }else{
            return value;
        }
    }

}
