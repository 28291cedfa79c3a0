/*
 * Holds an image answer as a list of uploaded images, created on the first add. Whatever the
 * expected answer is, it is done and counted correct once at least one image is present, and wrong
 * when there are none. removeImage and clearImageCache also delete the local files behind the
 * images.
 */
package com.vallenix.tutor.legacy.question.data.answer;

import android.text.TextUtils;

import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;
import com.bramenia.android.common.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageAnswer extends Answer {
    private List<ImageUploadHelper.Image> images;

    public ImageAnswer() {
        // getType is overridden to return IMAGE_TYPE, so this stores 205 in the type field.
        this.type = this.getType();
    }

    @Override
    public boolean isDone() {
        return this.images != null && !this.images.isEmpty();
    }

    public List<ImageUploadHelper.Image> getImages() {
        if (this.images == null) {
            // With no list yet, a fresh empty list is returned. Adding to it does not change this
            // answer, so use addImage instead.
            return new ArrayList();
        }
        return this.images;
    }

    public void addImage(ImageUploadHelper.Image image) {
        if (this.images == null) {
            this.images = new ArrayList();
        }
        this.images.add(image);
    }

    public void removeImage(String imageId) {
        if (this.images == null) {
            return;
        }
        // Stops after the first match. The break right after remove also keeps the loop from
        // moving on over a list that has just changed.
        for (ImageUploadHelper.Image image : this.images) {
            if (TextUtils.equals(image.getImageId(), imageId)) {
                this.images.remove(image);
                // An image with no local path has no file to delete.
                if (TextUtils.isEmpty(image.localPath)) break;
                FileUtils.delete(image.localPath);
                break;
            }
        }
    }

    @Override
    public int getType() {
        return IMAGE_TYPE;
    }

    @Override
    public boolean isWrong(Answer correctAnswer) {
        // The expected answer is ignored; only a missing or empty image list makes this wrong.
        return this.images == null || this.images.isEmpty();
    }

    @Override
    public boolean isCorrect(Answer correctAnswer) {
        return this.isDone();
    }

    public void clearImageCache() {
        if (this.images == null) {
            return;
        }
        // Deletes the local files but keeps the images in the list, so isDone does not change.
        for (ImageUploadHelper.Image image : this.images) {
            FileUtils.delete(image.localPath);
        }
    }
}
