/*
 * Common contract for data items that can supply a thumbnail image url.
 */
package com.bramenia.tutor.module.lessonepisode.model;

import com.vallenix.tutor.common.model.IData;

public interface KeynoteThumbnail extends IData
{
    String getThumbnailUrl();
}
