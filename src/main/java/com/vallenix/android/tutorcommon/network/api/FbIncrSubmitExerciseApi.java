/*
 * Posts an exercise as JSON to a URL and reads a report back as JSON, leaving the request itself
 * to AbsPostJsonGetJsonApi. The nested callback base extends the empty API callback and adds one
 * rule: an HTTP 409 status calls onSubmitConflicted and returns true, while any other status
 * returns false.
 */
package com.vallenix.android.tutorcommon.network.api;

import com.vallenix.android.tutorcommon.constant.FbEmptyConst;
import com.vallenix.android.tutorcommon.data.IExercise;
import com.vallenix.android.tutorcommon.data.IExerciseReport;
import com.vallenix.android.tutorcommon.exception.HttpStatusException;

public abstract class FbIncrSubmitExerciseApi<EXERCISE extends IExercise, REPORT extends IExerciseReport> extends
        AbsPostJsonGetJsonApi<EXERCISE, REPORT> {

    /**
     * @param url      will post the json of the exercise to the url.
     * @param exercise exercise instance
     */
    protected FbIncrSubmitExerciseApi(String url, EXERCISE exercise,
            FbIncrSubmitExerciseApiCallback<REPORT> callback) {
        super(url, exercise, callback);
    }

    public static abstract class FbIncrSubmitExerciseApiCallback<REPORT extends IExerciseReport> extends
            FbEmptyConst.ApiEmptyCallback<REPORT> {

        @Override
        public boolean onHttpStatusException(HttpStatusException e) {
            // 409 is the HTTP Conflict status; subclasses hear about this code only through
            // onSubmitConflicted, while a 500, for example, falls through to false.
            if (e.getStatusCode() == 409) {
                onSubmitConflicted();
                return true;
            }
            return false;
        }

        /**
         * 服务器返回409(提交冲突)时调用
         */
        protected abstract void onSubmitConflicted();
    }
}
