/*
 * Holds the display text of one filter label behind a read-only getter.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.interfaces.UnProguard;

public class FilterLabel extends BaseData implements UnProguard {
    private static final long serialVersionUID = 7002891323159287876L;
    private String text;

    public String getText() {
        return text;
    }
}
