/*
 * Holds the images a user attaches as an answer, creating the list only on the first addImage.
 * Both completion and correctness come down to whether at least one image is present. Removing or
 * clearing images also deletes their local files through FileUtils.
 */
package com.vallenix.tutor.data.zensazo.question;

import android.text.TextUtils;

import com.vallenix.tutor.common.helper.ImageUploadHelper;
import com.vallenix.tutor.common.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageAnswer extends Answer {
    private List<ImageUploadHelper.Image> images;


    public ImageAnswer() {
        super();
        // getType is overridden below, so this stores 205 in the inherited type field.
        type = getType();
    }

    @Override
    public boolean isDone() {
        return images != null && !images.isEmpty();
    }

    @Override
    public int getType() {
        return 205;
    }

    public List<ImageUploadHelper.Image> getImages() {
        if (images == null) {
            // The empty list returned here is not stored, so adding to it leaves this answer
            // unchanged; use addImage instead.
            return new ArrayList<>();
        }
        return images;
    }

    public void addImage(ImageUploadHelper.Image img) {
        if (images == null) {
            images = new ArrayList<>();
        }
        images.add(img);
    }

    public void removeImage(String imageId) {
        if (images != null) {
            for (ImageUploadHelper.Image img: images) {
                if (TextUtils.equals(img.getImageId(), imageId)) {
                    // Only the first image with a matching id is removed, and the method returns
                    // at once so the loop never resumes over the changed list.
                    images.remove(img);
                    if (!TextUtils.isEmpty(img.localPath)) {
                        FileUtils.deleteFile(img.localPath);
                    }
                    return;
                }
            }
        }
    }

    @Override
    public boolean isWrong(Answer standardAnswer) {
        return images == null || images.isEmpty();
    }

    @Override
    public boolean isCorrect(Answer standardAnswer) {
        return isDone();
    }

    public void clearImageCache() {
        if (this.images != null) {
            for (ImageUploadHelper.Image img: this.images) {
                FileUtils.deleteFile(img.localPath);
            }
        }
    }
}
