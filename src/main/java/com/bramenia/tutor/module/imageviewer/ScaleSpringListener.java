package com.bramenia.tutor.module.imageviewer;

/**
 * Spring listener that mirrors the spring's current value onto both scale axes of the pick count
 * view.
 */
class ScaleSpringListener extends com.facebook.rebound.d {
    final PickImagesFragment fragment;

    ScaleSpringListener(PickImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.facebook.rebound.e spring) {
        // Same value for X and Y keeps the scaling uniform.
        float value = (float) spring.c();
        fragment.pickNumView.setScaleX(value);
        fragment.pickNumView.setScaleY(value);
    }
}
