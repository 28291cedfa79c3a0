/*
 * Base for the catalogue entries the server sends, giving every subclass IdName's id-based
 * equality.
 */
package com.vallenix.tutor.data.common;

import com.vallenix.tutor.common.data.IdName;

/**
 * An entry of a catalogue the server sends (textbook suite, region, syllabus, ...): an id and a
 * name, with the subclasses adding their own children or fields.
 */
public class Catalog extends IdName {

    public Catalog() {
    }
}
