/*
 * Adapts ApiClient callbacks to a value callback. On success it parses the ApiResponse into T with
 * a DataParser and passes non-null results to successCallback. A null result is reported to the
 * ErrorListener as code 903. Failures go to the ErrorListener first and reach
 * DefaultResponseListener's login, forbidden and toast handling only when the listener is absent
 * or returns false. super(false) turns off the base class's error toast.
 */
package com.bramenia.tutor.infra.api.callback;

import com.android.volley.Request;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.helper.JsonHelper;

/**
 * <pre>
 *     desc   : 将ValueCallback2包装为ResponseListener，检查解析出的data不为null
 * </pre>
 *
 **/
@Deprecated
public class DataHandler<T> extends DefaultResponseListener {

    /**
     * A shared listener that claims every error, so the base class's failure handling is skipped
     * completely.
     */
    public static final ErrorListener ignoreErrorListener = new ErrorListener() {
        @Override
        public boolean onError(NetApiException exception) {
            return true;
        }
    };

    private final ValueCallback2<T> successCallback;
    private final ErrorListener errorListener;
    private DataParser<T> parser;

    public DataHandler(ValueCallback2<T> successCallback, ErrorListener errorListener, final Class<T> clazz) {
        super(false);
        this.successCallback = successCallback;
        this.errorListener = errorListener;
        parser = new DataParser<T>() {
            @Override
            public T parse(ApiResponse response) {
                return JsonHelper.parseObject(response,clazz);
            }
        };
    }

    public DataHandler(ValueCallback2<T> successCallback, ErrorListener errorListener, DataParser<T> parser) {
        super(false);
        this.successCallback = successCallback;
        this.errorListener = errorListener;
        this.parser = parser;
    }

    @Override
    public void onSuccess2(Request<ApiResponse> request, ApiResponse response) {
        super.onSuccess2(request, response);
        T returnValue = parser.parse(response);
        // A null parse result goes only to errorListener. The base failure handling does not run
        // for it, and with no errorListener the response is dropped without notice.
        if (returnValue == null) {
            if (errorListener != null) {
                errorListener.onError(new NetApiException(903, "200 but data lost"));
            }
        }
        if (returnValue != null) {
            onData(request, returnValue);
            if (successCallback != null) {
                successCallback.accept(returnValue);
            }
        }
    }

    @Override
    public void onFailure(Request<ApiResponse> request, NetApiException exception) {
        // onError is called only when a listener exists; if it returns true, handling stops here.
        if (errorListener != null && errorListener.onError(exception)) {
            return;
        }
        // The base handling still sends 401 to login and notifies forbidden codes, but shows no
        // toast because this class passed false.
        super.onFailure(request, exception);
    }

    private void onData(Request<ApiResponse> request, T result) {
    }

    public interface DataParser<T> {
        T parse(ApiResponse response);
    }
}
