package com.vallenix.engine.record.codec;

import android.view.Surface;

import java.nio.ByteBuffer;

/**
 * Contract for an encoder or decoder; most methods return an int status code.
 */
public interface IAVCodec {

    /**
     * 打开编解码器
     * @param mineType        编码器类型
     * @param avMediaFormat   可用的编码器
     * @param encode          是否编码器
     */
    int openCodec(String mineType, AVMediaFormat avMediaFormat, Surface surface, boolean encode);

    /**
     * 关闭编解码器
     */
    int closeCodec();

    /**
     * 启动编解码器
     */
    int start();

    /**
     * 设置编解码 回调
     */
    int setCallBack(IMediaDataCallBack cb);

    /**
     * 获取输入的surface
     */
    Surface getInputSurface();

    /**
     * 发送数据(解码器)
     */
    int sendData(ByteBuffer byteBuffer, AVCodecBufferInfo avCodecBufferInfo);

    /**
     * 发送结束标识(解码器)
     */
    int sendEndFlag();

    /**
     * 强制结束编解码线程(编解码)
     */
    int foreEndThread();


}
