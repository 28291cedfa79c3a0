/*
 * Carries one label's text, filled from the agendaLabels list of an agenda item.
 */
package com.bramenia.tutor.model.common.episode.agenda;

import com.vallenix.tutor.common.model.BaseData;

public class FilterLabel extends BaseData {
    private static final long serialVersionUID = 7002891323159287876L;

    private String text;

    public String getText() {
        return text;
    }
}
