/*
 * Builds a crash report record on top of the device-info event. On construction it copies every
 * line in the shared log buffer into one string and keeps the given dump beside it.
 */
package com.vallenix.tutor.common.frog;

import java.util.Iterator;

import unnamed.LogBuffer;
import unnamed.LogCollector;
import unnamed.UserHelper;

public class CrashFrogData extends PhoneInfoFrogData {

    public final static String CRASH = "crash";
    /**
     * Field initializers run after the superclass constructor returns. With no logged-in user,
     * phone and studentNum fall back to "".
     */
    private String phone = UserHelper.getUser() != null ? UserHelper.getUser().phone : "";
    private String studentNum = UserHelper.getUser() != null ? UserHelper.getUser().studentPhoneNumber : "";
    private String logsBeforeCrash;
    private String dump;

    public CrashFrogData(final String dump) {
        super(CRASH);
        LogBuffer buffer = LogCollector.getInstance().logBuffer;
        StringBuilder sb = new StringBuilder();
        // Each line gets its own trailing newline, so buffer lines "a" and "b" give "a\nb\n". An
        // empty buffer gives "".
        for (Iterator iterator = buffer.iterator(); iterator.hasNext();) {
            String s = (String) iterator.next();
            sb.append(s).append("\n");
        }
        logsBeforeCrash = sb.toString();
        this.dump = dump;
    }



}
