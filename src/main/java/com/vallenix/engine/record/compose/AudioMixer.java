/*
 * Mixes two PCM sources through a CustomMixer, the audio taken from a video and a separate audio
 * track, and hands the mixed output to an IAudioTarget as timestamped AudioFrames. Callers set the
 * streams, call initMix, register sources, then call startMix before feeding frames through
 * newAudioFrameFromVideo and newAudioFrameFromAudio. Mixed bytes return through WriteStreamImpl,
 * which stamps them from lastPts, and end of output triggers stopMix. Video frames past
 * startMixTime wait on a latch until the first audio frame arrives.
 */
package com.vallenix.engine.record.compose;

import android.media.MediaCodec;
import android.util.Log;

import com.vallenix.engine.record.audio.AudioFrame;
import com.vallenix.engine.record.audio.IAudioTarget;
import com.vallenix.engine.record.codec.AVCodecBufferInfo;
import com.vallenix.engine.sdk.impl.AudioStream;
import com.vallenix.engine.sdk.impl.CustomMixer;
import com.vallenix.engine.sdk.impl.WriteStream;

import java.nio.ByteBuffer;
import java.util.concurrent.CountDownLatch;

public class AudioMixer {
    private static final String TAG = "AudioMixer";
    public  enum MixerSource {
        MIXER_SOURCE_VIDEO,
        MIXER_SOURCE_AUDIO
    }
    /**
     * Shared instance returned by getInstance; the public constructor still allows other
     * instances.
     */
    private static final AudioMixer instance = new AudioMixer();
    private CustomMixer customMixer =  null;
    private AudioStream outputStream = null;
    private AudioStream inputStreamVideo = null;
    private AudioStream inputStreamAudio = null;
    /**
     * Source ids passed to CustomMixer to tell the two inputs apart.
     */
    private final int  VIDEO_SRC = 0;
    private final int  AUDIO_SRC = 1;
    private IAudioTarget audioTarget;
    private WriteStreamImpl outWriteStream;
    private boolean firstFrame = false;
    /**
     * Seeded from the first video frame's timestamp, then advanced by each mixed frame's duration.
     */
    private long lastPts = 0L;
    private long startMixTime = 0;
    CountDownLatch countDownLatch;

    public static  AudioMixer getInstance(){
        return instance;
    }
    public AudioMixer(){
    }
    /**
     * Must run before any other mixer call, since customMixer stays null until here.
     */
    public void initMix() {
        outWriteStream = new WriteStreamImpl();
        customMixer = new CustomMixer(outWriteStream);
    }
    /**
     * Resets timing and the latch for a new run; outputStream must be set first, because newFrame
     * reads its sample rate and channel count.
     */
    public void startMix(){
        lastPts = 0L;
        firstFrame = false;
        countDownLatch = new CountDownLatch(1);
        customMixer.StartCustomMix(outputStream);
    }
    public void stopMix(){
        Log.d(TAG,"stopMix");
        customMixer.StopCustomMix();
    }
    public void addAudioSource(MixerSource mixerSource){
        if(mixerSource == MixerSource.MIXER_SOURCE_VIDEO) {
            customMixer.AddAudioSource(VIDEO_SRC,inputStreamVideo);
        } else if(mixerSource == MixerSource.MIXER_SOURCE_AUDIO) {
            customMixer.AddAudioSource(AUDIO_SRC,inputStreamAudio);
        }
    }
    /**
     * Copies the buffer's remaining bytes into a new array, moving its position to the limit; a
     * null buffer sends an empty array, and the last argument is 1 for end of stream, 0 otherwise.
     */
    public void pushData(MixerSource mixerSource, AudioFrame audioFrame){
        boolean isEof = audioFrame.isEof;
        byte[] buf = null;
        if(audioFrame.buffer != null){
            buf = new byte[audioFrame.buffer.remaining()];
            audioFrame.buffer.get(buf);
        }
        else{
            buf = new byte[0];
        }
        if(mixerSource == MixerSource.MIXER_SOURCE_VIDEO) {
            if(!isEof)
                customMixer.PushData(VIDEO_SRC, buf,0);
            else
                customMixer.PushData(VIDEO_SRC,buf,1);
        } else if(mixerSource == MixerSource.MIXER_SOURCE_AUDIO) {
            if(!isEof)
                customMixer.PushData(AUDIO_SRC,buf,0);
            else
                customMixer.PushData(AUDIO_SRC,buf,1);
        }
    }

    public void setInputStreamVideo(AudioStream inputStreamVideo) {
        this.inputStreamVideo = inputStreamVideo;
    }

    public void setInputStreamAudio(AudioStream inputStreamAudio) {
        this.inputStreamAudio = inputStreamAudio;
    }

    public void setOutputStream(AudioStream outputStream) {
        this.outputStream = outputStream;
    }
    public void newAudioFrameFromVideo(AudioFrame audioFrame) throws InterruptedException {
        if(!firstFrame) {
            firstFrame = true;
            lastPts = audioFrame.info.presentationTimeUs;
        }
        if(inputStreamAudio != null) {// 音频流存在就进行混音节奏控制
            // Frames at or before startMixTime pass straight through; later ones block until an
            // audio frame has counted the latch down, after which every await returns at once.
            if (audioFrame.info.presentationTimeUs > startMixTime){
                countDownLatch.await();
            }
        }
        pushData(MixerSource.MIXER_SOURCE_VIDEO, audioFrame);
    }

    public void newAudioFrameFromAudio(AudioFrame audioFrame){
        // Only the first countdown matters, as the latch starts at one.
        countDownLatch.countDown();
        pushData(MixerSource.MIXER_SOURCE_AUDIO, audioFrame);
    }
    public void setAudioTarget(IAudioTarget audioTarget) {
        this.audioTarget = audioTarget;
    }

    public void setStartMixTime(long startTime) {
        this.startMixTime = startTime;
    }

    class WriteStreamImpl implements WriteStream{
        @Override
        public int StreamWrite(byte[] buffer) {
            // Without a target the mixed bytes are dropped, yet the full length is still reported
            // as written.
            if(audioTarget != null) {
                AudioFrame audioFrame = newFrame(buffer, false);
                audioTarget.newAudioDataReady(audioFrame);
            }
            return buffer.length;
        }

        @Override
        public void WriteCompletion() {
            if(audioTarget != null) {
                // The end frame carries one byte, and 1/2 is 0 in integer math, so it adds no
                // duration to lastPts.
                byte[] buf = new byte[1];
                AudioFrame audioFrame = newFrame(buf, true);
                audioTarget.newAudioDataReady(audioFrame);
            }
            // stopMix runs on a new thread, so WriteCompletion returns without waiting for
            // StopCustomMix.
            new Thread(){
                @Override
                public void run() {
                    stopMix();
                }
            }.start();
        }
    };
    private AudioFrame newFrame(byte[] data, boolean isEof){
        AudioFrame audioFrame = new AudioFrame();
        if(data != null) {
            audioFrame.buffer = ByteBuffer.wrap(data);
            audioFrame.info = new AVCodecBufferInfo();
            // Each frame starts where the previous one ended.
            audioFrame.info.presentationTimeUs = lastPts;
            audioFrame.info.size = data.length;
            // Bytes halved to 16-bit samples, then divided by rate and channels for microseconds,
            // e.g. 4096 bytes at 44100 Hz stereo: 2048 * 1000000 / 44100 / 2 = 23219.95, truncated
            // to 23219.
            long dur = (long) (audioFrame.info.size/2 * 1000000.0f / outputStream.getSampleRate() / outputStream.getNumChannels());
            lastPts += dur;
            audioFrame.isRawData = true;
            audioFrame.sampleRate = outputStream.getSampleRate();
            audioFrame.channelCount = outputStream.getNumChannels();
            audioFrame.bytePerSample = 2;
            if(isEof){
                audioFrame.info.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
            }
            else{
                audioFrame.info.flags = 0;
            }
        }
        return audioFrame;
    }
}
