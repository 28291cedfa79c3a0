/*
 * Data object exposing an integer result that has no setter.
 */
package com.vallenix.tutor.data.test;

import com.vallenix.tutor.common.data.BaseData;

public class TestResult extends BaseData {

    private int result;

    public int getResult() {
        return result;
    }
}
