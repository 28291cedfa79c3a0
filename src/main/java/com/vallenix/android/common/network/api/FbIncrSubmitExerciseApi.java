/*
 * Base for apis that post an exercise as JSON and decode the returned report. It comes with a
 * callback base whose status-error hook turns HTTP 409 into a dedicated onSubmitConflicted call.
 */
package com.vallenix.android.common.network.api;

import com.vallenix.android.common.constant.FbEmptyConst;
import com.vallenix.android.common.data.IExercise;
import com.vallenix.android.common.data.IExerciseReport;
import com.vallenix.android.common.exception.HttpStatusException;

/**
 * @param <EXERCISE> 做的习题
 * @param <REPORT> 提交后返回的习题报告
 */
public abstract class FbIncrSubmitExerciseApi<EXERCISE extends IExercise, REPORT extends IExerciseReport>
        extends AbsPostJsonGetJsonApi<EXERCISE, REPORT> {

    protected FbIncrSubmitExerciseApi(String url, EXERCISE exercise,
                                      FbIncrSubmitExerciseApiCallback<REPORT> callback) {
        super(url, exercise, callback);
    }

    /**
     * 提交习题时，如果Http返回码为409（提交冲突），会回调{@link #onSubmitConflicted()}。
     */
    public static abstract class FbIncrSubmitExerciseApiCallback<REPORT extends IExerciseReport>
            extends FbEmptyConst.ApiEmptyCallback<REPORT> {

        /**
         * @return true 表示处理了exception
         */
        @Override
        public boolean onHttpStatusException(HttpStatusException e) {
            // 409: 提交冲突
            if (e.getStatusCode() == 409) {
                // The conflict handling runs inside the hook itself, before true is returned.
                onSubmitConflicted();
                return true;
            }

            // Any other status, for example 500, returns false and is reported as not handled.
            return false;
        }

        /**
         * 实现该方法，对应<i>409</i>时的提交冲突处理。
         */
        protected abstract void onSubmitConflicted();

    }

}
