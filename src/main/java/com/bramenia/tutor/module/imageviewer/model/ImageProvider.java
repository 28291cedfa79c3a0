/*
 * Describes a serializable source of images for the viewer: how many there are, the start index,
 * full items, thumbnails and permission flags.
 */
package com.bramenia.tutor.module.imageviewer.model;

import java.io.Serializable;

/**
 * 图片提供者
 */
public interface ImageProvider extends Serializable {

    int getCount();

    int getInitialIndex();

    boolean isPreviewable();

    boolean isReadOnly();

    boolean isDownloadable();

    ImageItem getThumbnail(int index);

    ImageItem getItem(int index);

    void setChangeListener(OnIndexSelectedListener changeListener);

    boolean isLoaded();
}
