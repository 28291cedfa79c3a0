package com.bramenia.tutor.infra.api.callback;

import com.bramenia.tutor.infra.api.base.NetApiException;

/**
 * 用于处理DataHandler中的onFailure异常.
 *
 **/
public interface ErrorListener {
    /**
     * 异常时调用
     * @return 表示是否已经处理异常了(如toast等),true表示不需要再执行父类的处理,false 表示需要执行父类的异常处理
     */
    boolean onError(NetApiException exception);
}
