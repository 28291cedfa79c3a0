/*
 * Wraps a single display text. The fixed serialVersionUID keeps serialized forms compatible as
 * long as the class shape stays the same.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.interfaces.UnProguard;

public class DisplayLabel extends BaseData implements UnProguard {
    private static final long serialVersionUID = 7002891323159287876L;
    private String text;

    public String getText() {
        return text;
    }

}
