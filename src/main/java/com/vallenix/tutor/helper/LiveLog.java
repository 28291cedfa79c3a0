package com.vallenix.tutor.helper;

import com.vallenix.tutor.common.frog.FrogData;

import unnamed.FrogClient;
import unnamed.Logger;

public final class LiveLog {

    /**
     * segs are key/value pairs, e.g. ("room", 5, "ok", true) gives "room:5;ok:true;". An odd
     * trailing item is dropped.
     */
    public static void logLiveEvent(final String event, final Object... segs) {
        StringBuilder fileLog = new StringBuilder();
        for (int i = 1; i < segs.length; i += 2) {
            fileLog.append(segs[i - 1]).append(":").append(segs[i]).append(";");
        }
        Logger.instance.log(event, fileLog.toString());
        // The same text goes to the local log and, as a "liveInfo" record, to FrogClient.
        final LiveFrogData frogData = new LiveFrogData(fileLog.toString(), "liveInfo", event);
        FrogClient.get().send(frogData);
    }

    static class LiveFrogData extends FrogData {
        private String value;

        public LiveFrogData(final String value, final String... names) {
            super(names);
            this.value = value;
        }
    }
}
