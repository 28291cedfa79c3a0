package com.vallenix.android.tutorcommon.data;

/**
 * IQuestion whose Contents include options
 */
public interface IChoiceQuestion extends IQuestion {
    /**
     * True when more than one option may be chosen.
     */
    boolean isMultiChoice();

    String[] getOptions();
}
