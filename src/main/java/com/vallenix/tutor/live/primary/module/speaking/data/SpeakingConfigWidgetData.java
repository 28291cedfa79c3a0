/*
 * Holds the settings of a speaking widget: a text plus flags for rank support and user inspiring.
 * It extends BaseData and can be used wherever a LiveWidget is expected; both flags can be changed
 * after creation, but the text has only a getter.
 */
package com.vallenix.tutor.live.primary.module.speaking.data;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.module.widget.LiveWidget;

public class SpeakingConfigWidgetData extends BaseData implements LiveWidget {
    private String speakingText;
    private boolean rankSupported;
    private boolean userInspiringOn;


    public String getSpeakingText() {
        return speakingText;
    }

    public boolean isRankSupported() {
        return rankSupported;
    }

    public boolean isUserInspiringOn() {
        return userInspiringOn;
    }

    public void setUserInspiringOn(boolean userInspiringOn) {
        this.userInspiringOn = userInspiringOn;
    }

    public void setRankSupported(boolean rankSupported) {
        this.rankSupported = rankSupported;
    }
}
