/*
 * Holds one image's recognition record. Callers set the image id, and the status is kept as raw
 * text that is turned into a RecognitionStatus only when it is read.
 */
package com.bramenia.tutor.module.composition.model;

import com.vallenix.tutor.common.model.BaseData;

public class RecognitionResult extends BaseData {

    /**
     * 图片id
     */
    private String imageId;

    /**
     * 识别状态
     */
    private String status;

    /**
     * 识别内容
     */
    private String content;

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    /**
     * Parses the text again on each call. A null status, or text that matches no constant, yields
     * null, so callers must check the result.
     */
    public RecognitionStatus getStatus(){
        return RecognitionStatus.fromString(status);
    }



}
