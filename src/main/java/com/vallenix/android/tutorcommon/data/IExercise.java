package com.vallenix.android.tutorcommon.data;

/**
 * Status codes run from -1 for new up to 3.
 */
public interface IExercise {
    int STATUS_NEW = -1;

    int STATUS_NOT_SUBMITTED = 0;

    int STATUS_FINISH = 1;

    /**
     * 无法做这个 IExercise
     */
    int STATUS_CANT = 2;

    /**
     * 不愿意做这个 IExercise
     */
    int STATUS_WONT = 3;

    long getId();

    /**
     * @param status
     *            the status to be compared.
     * @return true if all questions in this exercise are the specified status,
     *         otherwise false.
     */
    boolean isAllQuestionsDone(int status);

}
