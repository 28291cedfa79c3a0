/*
 * Loads the gallery photo paths for PickImagesFragment off the main thread, then fills its grid.
 * doInBackground writes the paths straight into the fragment's imagePaths and reports whether any
 * were found. onPostExecute runs on the main thread: it closes the loading dialog the fragment
 * opened, and only when paths were found it builds a new PickImageAdapter and sets it on the grid.
 */
package com.bramenia.tutor.module.imageviewer;

import android.os.AsyncTask;

import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.tutor.infra.avatar.ImageLoader;

class LoadGalleryPhotosTask extends AsyncTask<Void, Void, Boolean> {
    final PickImagesFragment fragment;

    LoadGalleryPhotosTask(PickImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return loadPhotosInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onPhotosLoaded(result);
    }

    protected void onPhotosLoaded(Boolean result) {
        super.onPostExecute(result);
        fragment.dismissStatusDialog();
        // When no paths were found, the grid keeps no adapter and nothing is shown.
        if (result) {
            fragment.adapter = fragment.new PickImageAdapter();
            fragment.gridView.setAdapter(fragment.adapter);
        }
    }

    protected Boolean loadPhotosInBackground(Void... params) {
        fragment.imagePaths = ImageLoader.getGalleryPhotos(fragment.getContext());
        return !CollectionUtils.isEmpty(fragment.imagePaths);
    }
}
