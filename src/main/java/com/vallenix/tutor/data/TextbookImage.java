/*
 * Textbook image entry: an id and name inherited from IdName, plus a separate image id string that
 * only has a getter.
 */
package com.vallenix.tutor.data;

import com.vallenix.tutor.common.data.IdName;

/**
 * 教材图片对象
 */
public class TextbookImage extends IdName {

    // 图片id
    private String imageId;


    public String getImageId() {
        return imageId;
    }
}
