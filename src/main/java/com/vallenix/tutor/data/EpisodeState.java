/*
 * Entity carrying one flag for whether a message tip should be shown; the flag starts false.
 */
package com.vallenix.tutor.data;

import com.vallenix.tutor.engine.EntityBase;

public class EpisodeState extends EntityBase {

    private boolean needShowMsgTip;

    public boolean isNeedShowMsgTip() {
        return needShowMsgTip;
    }

    public void setNeedShowMsgTip(boolean needShowMsgTip) {
        this.needShowMsgTip = needShowMsgTip;
    }
}
