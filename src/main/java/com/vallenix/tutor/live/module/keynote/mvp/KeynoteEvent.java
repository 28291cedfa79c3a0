/*
 * Builds events that carry a name, a numeric kind code, an optional message and an optional
 * integer extra, and posts them on the default EventBus. Each create factory fixes the code: 0 for
 * message, 1 for message with extra, 2 for name only, 3 for name with extra. Each post method
 * passes that same code to a private dispatcher, which picks the matching factory and posts the
 * result, so subscribers can branch on getKind.
 */
package com.vallenix.tutor.live.module.keynote.mvp;

import org.greenrobot.eventbus.EventBus;

public class KeynoteEvent {
    /**
     * Holds the event name, which getName returns; the numeric code is stored in type, and getKind
     * returns that.
     */
    private String kind;
    private String message;
    private int type;
    /**
     * Stays 0 unless a factory that takes an extra sets it.
     */
    private int extra;

    public KeynoteEvent(String kind, int type) {
        this.kind = kind;
        this.type = type;
    }

    public static KeynoteEvent createMessageEvent(String name, String message) {
        KeynoteEvent messageEvent = new KeynoteEvent(name, 0);
        messageEvent.setMessage(message);
        return messageEvent;
    }

    public static KeynoteEvent createMessageEventWithExtra(String name, String message, int extra) {
        KeynoteEvent messageEvent = new KeynoteEvent(name, 1);
        messageEvent.setMessage(message);
        messageEvent.setExtra(extra);
        return messageEvent;
    }

    public static KeynoteEvent createNameEvent(String name) {
        return new KeynoteEvent(name, 2);
    }

    public static KeynoteEvent createNameEventWithExtra(String name, int extra) {
        KeynoteEvent messageEvent = new KeynoteEvent(name, 3);
        messageEvent.setExtra(extra);
        return messageEvent;
    }

    public static void postMessageEvent(String name, String message) {
        dispatchMessageEvent(name, 0, message, 0);
    }

    public static void postMessageEventWithExtra(String name, String message, int extra) {
        dispatchMessageEvent(name, 1, message, extra);
    }

    /**
     * Only codes 0 and 1 post anything here; any other code is silently ignored, so name-event
     * codes have to go through dispatchNameEvent.
     */
    private static void dispatchMessageEvent(String name, int kind, String message, int extra) {
        if (kind == 0) {
            EventBus.getDefault().post(createMessageEvent(name, message));
        } else if (kind == 1) {
            EventBus.getDefault().post(createMessageEventWithExtra(name, message, extra));
        }
    }

    public static void postNameEvent(String name) {
        dispatchNameEvent(name, 2, 0);
    }

    public static void postNameEventWithExtra(String name, int extra) {
        dispatchNameEvent(name, 3, extra);
    }

    /**
     * Mirrors dispatchMessageEvent for codes 2 and 3; any other code posts nothing.
     */
    private static void dispatchNameEvent(String name, int kind, int extra) {
        if (kind == 2) {
            EventBus.getDefault().post(createNameEvent(name));
        } else if (kind == 3) {
            EventBus.getDefault().post(createNameEventWithExtra(name, extra));
        }
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public int getKind() {
        return type;
    }

    public String getName() {
        return kind;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
