/*
 * Names a subject by id, as IdName does.
 */
package com.vallenix.tutor.data.common;

import com.vallenix.tutor.common.data.IdName;

/**
 * The subject of a lesson or teacher; a label text can stand in for it as a Subject of that name.
 */
public class Subject extends IdName {

    public Subject() {
    }

    /**
     * A name-only subject keeps id 0, so all such subjects are equal to each other.
     */
    public Subject(String name) {
        super(name);
    }
}
