/*
 * Labels and state for one agenda: its id, a type string parsed into AgendaType, a label list, and
 * flags for the jam report, homework and homework status. The last three getters are
 * package-private, so only classes in this package can read them.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.interfaces.UnProguard;
import com.vallenix.tutor.data.product.AgendaType;

import java.util.List;

public class AgendaLabels implements UnProguard {
    private static final long serialVersionUID = -683661761857057051L;

    private int id;// agendaId
    private String type;// agendaType
    private List<LabelType> labels;

    private boolean userJamReportCreated;
    private boolean withHomework;
    private String myHomeworkStatus;

    public AgendaType getType() {
        return AgendaType.fromString(type);
    }

    public int getId() {
        return id;
    }

    public List<LabelType> getLabels() {
        return labels;
    }

    boolean isUserJamReportCreated() {
        return userJamReportCreated;
    }

    boolean isWithHomework() {
        return withHomework;
    }

    String getMyHomeworkStatus() {
        return myHomeworkStatus;
    }
}
