/*
 * Question offering option texts, as either single or multiple choice.
 */
package com.vallenix.android.common.data;

public interface IChoiceQuestion extends IQuestion {
    String[] getOptions();

    boolean isMultiChoice();
}
