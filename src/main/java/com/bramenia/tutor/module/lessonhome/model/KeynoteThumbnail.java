/*
 * Lets KeynotePage and ReplayMark both hand out a thumbnail image URL.
 */
package com.bramenia.tutor.module.lessonhome.model;

import com.vallenix.tutor.common.model.IData;

public interface KeynoteThumbnail extends IData
{
    String getThumbnailUrl();
}
