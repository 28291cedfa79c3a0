package com.bramenia.android.mediator.ape;

/**
 * What the ape host product tells the shared tutor code about itself; the host registers the
 * implementation (ServiceLoader) and the daily key report reads it.
 */
public interface ApeService {

    /**
     * How many times the ape product has been activated on this device; 0 before its first run.
     */
    int getActivatedCount();
}
