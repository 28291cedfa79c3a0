/*
 * A Subject is an IdName created from a name alone, which is handed to the IdName constructor.
 */
package com.bramenia.tutor.model.common;

import com.vallenix.tutor.common.model.IdName;

public class Subject extends IdName {

    public Subject(String name) {
        super(name);
    }
}
