/*
 * Image sharing arguments: a trigger, a hidden flag, an image URL, an image reference string and
 * text.
 */
package com.vallenix.tutor.module.webinterface.jsinterface.bean;

public class ShareImageBean extends BaseBean {
    private String trigger;
    private boolean hidden;
    private String imageUrl;
    private String imageRef;
    private String text;

    public String getTrigger() {
        return trigger;
    }

    public boolean isHidden() {
        return hidden;
    }

    /**
     * Both imageUrl and imageRef can be set at once; nothing here chooses between them.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageRef() {
        return imageRef;
    }

    public String getText() {
        return text;
    }
}
