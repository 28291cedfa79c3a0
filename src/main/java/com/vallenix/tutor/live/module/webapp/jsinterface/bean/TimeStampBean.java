/*
 * Reports the time from TimeUtils.getServerTime as JSON. getCurrentTimeStamp wraps the value in a
 * TimeStamp with one time field and serializes it, so each call reads the time afresh.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bean;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.jsinterface.bean.LiveBaseBean;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.bramenia.android.common.helper.GsonHelper;

public class TimeStampBean extends LiveBaseBean {
    private static class TimeStamp extends BaseData {
        private long time;

        public TimeStamp(long time) {
            this.time = time;
        }
    }

    public String getCurrentTimeStamp() {
        return GsonHelper.toJson(new TimeStamp(TimeUtils.getServerTime()));
    }
}
