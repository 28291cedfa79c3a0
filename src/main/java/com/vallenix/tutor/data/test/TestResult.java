package com.vallenix.tutor.data.test;

import unnamed.BaseModel;

/**
 * Wraps a single integer result code, and no setter exists for it.
 */
public class TestResult extends BaseModel {

    private int result;

    public int getResult() {
        return result;
    }
}
