/*
 * Describes one tile: id, name, sub name with a type, a native url, a background image id and a
 * fallback color string. position is the only field with a setter. The color string is parsed
 * again on every read.
 */
package com.vallenix.tutor.data.other;

import android.graphics.Color;

import com.vallenix.tutor.common.data.BaseData;

public class TileItem extends BaseData {
    private int id;
    private String name;
    private String subName;
    private int subNameType;
    private String nativeUrl;
    private String defaultBackgroundColorIfNoImageId;
    private String backgroundImageId;
    private int position;

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getNativeUrl() {
        return nativeUrl;
    }

    /**
     * Returns Color.WHITE unless parsing succeeds. Example: 0x336699 becomes #336699. Any
     * exception is swallowed and leaves white, including one from an empty or too short string or
     * from a value that Color.parseColor rejects.
     */
    public int getDefaultBackgroundColorIfNoImageId() {
        int color = Color.WHITE;
        try {
            String colorStr = defaultBackgroundColorIfNoImageId;
            // Values without a leading '#' carry a two-character prefix (e.g. "0x") that is replaced by '#'
            if (defaultBackgroundColorIfNoImageId != null && defaultBackgroundColorIfNoImageId.charAt(0) != '#') {
                colorStr = '#' + defaultBackgroundColorIfNoImageId.substring(2);
            }
            color = Color.parseColor(colorStr);
        } catch (Exception e) {
        }
        return color;
    }

    public String getBackgroundImageId() {
        return backgroundImageId;
    }

    public int getSubNameType() {
        return subNameType;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
