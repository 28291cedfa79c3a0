/*
 * Answer made of a list of images, each of which may have a local file. It counts as done, and as
 * correct, whenever at least one image is attached, and as wrong when none is, whatever the
 * reference answer.
 */
package com.vallenix.tutor.live.data.question;

import android.text.TextUtils;

import com.vallenix.tutor.live.common.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageAnswer extends Answer {

    private List<Image> images;

    public ImageAnswer() {
        // getType is overridden to return IMAGE_TYPE, so this sets type to 205.
        this.type = getType();
    }

    @Override
    public boolean isDone() {
        return images != null && !images.isEmpty();
    }

    public List<Image> getImages() {
        // A null list yields a new empty list, so adding to that result does not reach this
        // answer; addImage creates the stored list.
        return images == null ? new ArrayList<>() : images;
    }

    public void addImage(final Image image) {
        if (images == null) {
            images = new ArrayList<>();
        }
        images.add(image);
    }

    public void removeImage(final String id) {
        if (images == null) {
            return;
        }
        // Only the first image with a matching id is removed, and returning right after the
        // removal ends the loop before the iterator is used again.
        for (final Image image : images) {
            if (TextUtils.equals(image.getImageId(), id)) {
                images.remove(image);
                if (!TextUtils.isEmpty(image.localPath)) {
                    FileUtils.deleteFile(image.localPath);
                }
                return;
            }
        }
    }

    @Override
    public boolean isWrong(@SuppressWarnings("unused") final Answer a) {
        return images == null || images.isEmpty();
    }

    @Override
    public boolean isCorrect(@SuppressWarnings("unused") final Answer a) {
        return isDone();
    }

    @Override
    public int getType() {
        return Answer.IMAGE_TYPE;
    }

    public void clearImageCache() {
        if (images == null) {
            return;
        }
        // Deletes each image's local file; the list itself is left as is.
        for (final Image image : images) {
            FileUtils.deleteFile(image.localPath);
        }
    }
}
