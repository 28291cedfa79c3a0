/*
 * Mirrors a rebound spring onto the fragment's pickNumView. On each update, the X and Y scale are
 * set to the spring's current value, so a value of 1.2 draws the view at 120% in both directions.
 */
package com.bramenia.tutor.module.imageviewer;

class ScaleSpringListener extends com.facebook.rebound.SimpleSpringListener {
    final PickImagesFragment fragment;

    ScaleSpringListener(PickImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSpringUpdate(com.facebook.rebound.Spring spring) {
        float value = (float) spring.getCurrentValue();
        fragment.pickNumView.setScaleX(value);
        fragment.pickNumView.setScaleY(value);
    }
}
