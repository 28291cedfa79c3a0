/*
 * Supplies a form with no parameters and a callback whose hooks all do nothing;
 * AbsPostJsonGetJsonApi passes the shared form instance, so its POST body comes only from its
 * JSON.
 */
package com.vallenix.android.tutorcommon.constant;

import com.vallenix.android.tutorcommon.exception.ApiException;
import com.vallenix.android.tutorcommon.exception.HttpStatusException;
import com.vallenix.android.tutorcommon.network.api.callback.ApiCallback;
import com.vallenix.android.tutorcommon.network.form.IForm;

import org.apache.http.NameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * Empty stand-ins: a form without parameters and a callback that does nothing.
 */
public interface FbEmptyConst {

    class EMPTY_FORM implements IForm {
        @Override
        public List<NameValuePair> listParams() {
            // Returns a new list on every call, so a caller that adds to it changes nothing
            // shared.
            return new ArrayList<NameValuePair>();
        }
    }

    EMPTY_FORM EMPTY_FORM_INSTANCE = new EMPTY_FORM();

    class ApiEmptyCallback<T> implements ApiCallback<T> {
        @Override
        public void onStart() {
        }

        @Override
        public void afterDecode(T data) {
        }

        @Override
        public void onSuccess(T data) {
        }

        @Override
        public void onFailed(ApiException exception) {
        }

        @Override
        public boolean onHttpStatusException(HttpStatusException exception) {
            // Returning false leaves the status error to the runtime's default handling in
            // AbstractApi.onApiException.
            return false;
        }

        @Override
        public void onFinish() {
        }
    }
}
