package com.bramenia.tutor.infra.activity;

/**
 * Implemented by fragments that want the first say on a back press in their host activity.
 */
public interface BackPressInterceptor {

    /**
     * @return true when the back press was handled and the activity must not go back itself.
     */
    boolean interceptBackPress();
}
