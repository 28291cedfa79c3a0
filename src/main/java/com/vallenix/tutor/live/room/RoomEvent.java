/*
 * Builds a room event from a code and optional arguments and posts it on the default EventBus.
 * obtain returns a fresh instance each time, and the setters chain.
 */
package com.vallenix.tutor.live.room;

import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RoomEvent {
    private int code;
    private List<Object> args;

    private RoomEvent() {}

    public int getCode() {
        return code;
    }

    public List<Object> getArgs() {
        return args;
    }

    public static RoomEvent obtain() {
        return new RoomEvent();
    }

    public RoomEvent setCode(int code) {
        this.code = code;
        return this;
    }

    public RoomEvent addArgs(Object... args) {
        // The list is created lazily, so getArgs returns null until addArgs runs. A call with no
        // arguments still creates an empty list.
        if (this.args == null) {
            this.args = new ArrayList<>();
        }
        if (!CollectionUtils.isEmpty(args)) {
            this.args.addAll(Arrays.asList(args));
        }
        return this;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
