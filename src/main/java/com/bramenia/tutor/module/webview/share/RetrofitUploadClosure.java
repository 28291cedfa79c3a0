/*
 * Passes a captured ApiError2 and JoinPoint to the ApiError2 overload of UploadImageMetaAspect.a
 * when the around advice proceeds. The result is always null.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.tutor.infra.api.retrofit.ApiError2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RetrofitUploadClosure extends AroundClosure {

    public RetrofitUploadClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The ApiError2 cast, rather than an ImageMeta one, picks this overload.
        UploadImageMetaAspect.a((UploadImageMetaAspect) state[0], (ApiError2) state[1], (JoinPoint) state[2]);
        return null;
    }
}
