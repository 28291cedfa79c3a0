/*
 * Parses a binary replay index from a ByteBuffer and answers lookups per data type. parse reads a
 * version, a duration and count-prefixed arrays of longs, one per data type, keeps a copy of the
 * bytes after the five base sections as the payload, and reads two optional trailing parts when
 * bytes remain. findIndex binary-searches the array for a data type to find the last entry at or
 * below a timestamp, and getCount reports array lengths.
 */
package com.vallenix.tutor.live.engine;

import android.annotation.SuppressLint;

import com.vallenix.tutor.live.common.data.episode.ReplayDataType;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

public class ReplayIndex {
    private byte[] payload;
    private int version;
    private long duration;

    /**
     * Each array holds one long per entry and must be ascending, since findIndex binary-searches
     * it against timestamps.
     */
    private long[] audioRtpOffsets;
    private long[] audioRtcpOffsets;
    private long[] videoRtpOffsets;
    private long[] videoRtcpOffsets;
    private long[] userDataOffsets;

    /**
     * These stay null when the index ends before the slim video sections; lookups then give -1 and
     * counts give 0.
     */
    private long[] videoSlimRtpOffsets;
    private long[] videoSlimRtcpOffsets;

    @SuppressLint("UseSparseArrays")
    private Map<Long, Object> cache = new HashMap<>();
    @SuppressLint("UseSparseArrays")
    private Map<Long, Object> extraCache = new HashMap<>();

    /**
     * 解析录播索引
     */
    public static ReplayIndex parse(ByteBuffer buffer) {
        ReplayIndex index = new ReplayIndex();
        // Reads follow the buffer's byte order, big-endian unless the caller changed it; the
        // layout is int version, long duration, then five sections of an int count followed by
        // that many longs.
        index.version = buffer.getInt();
        index.duration = buffer.getLong();

        int audioRtpSize = buffer.getInt();
        // checkedSize runs before allocation, so a corrupt count cannot ask for a huge or negative
        // array.
        index.audioRtpOffsets = new long[checkedSize(buffer, audioRtpSize, Long.BYTES)];
        readLongs(buffer, index.audioRtpOffsets);

        int audioRtcpSize = buffer.getInt();
        index.audioRtcpOffsets = new long[checkedSize(buffer, audioRtcpSize, Long.BYTES)];
        readLongs(buffer, index.audioRtcpOffsets);

        int videoRtpSize = buffer.getInt();
        index.videoRtpOffsets = new long[checkedSize(buffer, videoRtpSize, Long.BYTES)];
        readLongs(buffer, index.videoRtpOffsets);

        int videoRtcpSize = buffer.getInt();
        index.videoRtcpOffsets = new long[checkedSize(buffer, videoRtcpSize, Long.BYTES)];
        readLongs(buffer, index.videoRtcpOffsets);

        int userDataSize = buffer.getInt();
        index.userDataOffsets = new long[checkedSize(buffer, userDataSize, Long.BYTES)];
        readLongs(buffer, index.userDataOffsets);

        // 复制剩余数据，但不移动 buffer 的读取位置
        index.payload = new byte[buffer.remaining()];
        // Requires an array-backed buffer, since array() throws otherwise; the payload also holds
        // the optional parts read below.
        System.arraycopy(buffer.array(), buffer.position(), index.payload, 0, buffer.remaining());

        // An index with nothing after the base sections is complete; the slim arrays stay null.
        if (!buffer.hasRemaining()) {
            return index;
        }

        // Each block is an int length followed by that many bytes; reading them moves the position
        // on to the slim sections.
        int strCount1 = buffer.getInt();
        byte[] str1buf = new byte[checkedSize(buffer, strCount1, 1)];
        buffer.get(str1buf);
        int strCount2 = buffer.getInt();
        byte[] str2buf = new byte[checkedSize(buffer, strCount2, 1)];
        buffer.get(str2buf);

        if (!buffer.hasRemaining()) {
            return index;
        }

        int videoSlimRtpSize = buffer.getInt();
        index.videoSlimRtpOffsets = new long[checkedSize(buffer, videoSlimRtpSize, Long.BYTES)];
        readLongs(buffer, index.videoSlimRtpOffsets);

        int videoSlimRtcpSize = buffer.getInt();
        index.videoSlimRtcpOffsets = new long[checkedSize(buffer, videoSlimRtcpSize, Long.BYTES)];
        readLongs(buffer, index.videoSlimRtcpOffsets);

        return index;
    }

    private static int checkedSize(ByteBuffer buffer, int size, int elementBytes) {
        // Dividing remaining by the element size avoids overflowing size times elementBytes.
        // Example: 20 bytes left with 8-byte longs allow at most 2, so a count of 3 throws
        // BufferUnderflowException.
        if (size < 0 || size > buffer.remaining() / elementBytes) {
            throw new BufferUnderflowException();
        }
        return size;
    }

    private static void readLongs(ByteBuffer buffer, long[] arr) {
        for (int i = 0; i < arr.length; i++) {
            arr[i] = buffer.getLong();
        }
    }

    private ReplayIndex() {
    }

    public long getDuration() {
        return duration;
    }

    public byte[] getPayload() {
        return payload;
    }

    /**
     * 查找给定时间点的序号
     *
     * @param timestamp 时间点
     * @return 不大于该时间点的最后一个序号；超出时长或无数据时为 -1
     */
    public int findIndex(ReplayDataType dataType, long timestamp) {
        // Timestamps beyond the recorded duration have no entry.
        if (timestamp > duration) {
            return -1;
        }

        long[] arr = null;
        switch (dataType) {
            case USER_DATA:
                arr = userDataOffsets;
                break;
            case AUDIO_RTP:
                arr = audioRtpOffsets;
                break;
            case AUDIO_RTCP:
                arr = audioRtcpOffsets;
                break;
            case VIDEO_RTP:
                arr = videoRtpOffsets;
                break;
            case VIDEO_RTCP:
                arr = videoRtcpOffsets;
                break;
            case VIDEO_SLIM_RTP:
                arr = videoSlimRtpOffsets;
                break;
            case VIDEO_SLIM_RTCP:
                arr = videoSlimRtcpOffsets;
                break;
            default:
                break;
        }

        // Data types without an array, or whose optional sections were absent, yield -1.
        if (arr == null) {
            return -1;
        }

        int l = 0, h = arr.length - 1;

        while (l < h) {
            // Rounding the midpoint up keeps the loop moving when l = m is taken; with h = l + 1 a
            // rounded-down midpoint would repeat forever. Example: arr {0, 100, 200, 300} and
            // timestamp 250: m = 2 sets l = 2, then m = 3 sets h = 2, returning 2.
            int m = (l + h + 1) >> 1;
            if (arr[m] > timestamp) {
                h = m - 1;
            } else {
                l = m;
            }
        }

        return l;
    }

    public int getCount(ReplayDataType dataType) {
        long[] arr = getOffsets(dataType);
        // Absent sections count as zero entries.
        return arr != null ? arr.length : 0;
    }

    private long[] getOffsets(ReplayDataType dataType) {
        switch (dataType) {
            case USER_DATA:
                return userDataOffsets;
            case AUDIO_RTP:
                return audioRtpOffsets;
            case AUDIO_RTCP:
                return audioRtcpOffsets;
            case VIDEO_RTP:
                return videoRtpOffsets;
            case VIDEO_RTCP:
                return videoRtcpOffsets;
            case VIDEO_SLIM_RTP:
                return videoSlimRtpOffsets;
            case VIDEO_SLIM_RTCP:
                return videoSlimRtcpOffsets;
            default:
                break;
        }

        return null;
    }
}
