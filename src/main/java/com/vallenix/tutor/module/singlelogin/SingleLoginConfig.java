/*
 * Read-only holder for the server's multi-device login result: a kicked-out flag and the notice
 * text, which SingleLoginManager shows only when the flag is set.
 */
package com.vallenix.tutor.module.singlelogin;

import com.vallenix.tutor.common.model.BaseData;

/**
 * 多端登录设置相关数据
 */
public class SingleLoginConfig extends BaseData {
    /**
     * 是否被挤掉线
     */
    private boolean kickout;

    /**
     * 挤掉线提示语 是否挤掉线为true时有意义
     */
    private String reason;

    /**
     * 是否被挤掉线
     */
    public boolean isKickout() {
        return kickout;
    }

    /**
     * 挤掉线提示语 是否挤掉线为true时有意义
     */
    public String getReason() {
        return reason;
    }

}
