/*
 * A group id plus a list of widget configs that the group owns. The constructor copies the given
 * configs into its own list and treats null as empty, and the id cannot change after construction.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of keynote pages that share widgets: the group's id and the configs of the widgets that
 * stay on screen across its pages.
 */
public class PageGroup extends BaseData {

    private int id;
    /**
     * Final, and getWidgetConfigs returns this list itself, so callers edit the group's configs in
     * place.
     */
    private final List<WidgetConfig> widgetConfigs = new ArrayList<>();

    public PageGroup() {
    }

    public PageGroup(int id, List<WidgetConfig> widgetConfigs) {
        this.id = id;
        if (widgetConfigs != null) {
            this.widgetConfigs.addAll(widgetConfigs);
        }
    }

    /**
     * The PageGroup2 message of this proto version carries no fields, so the group read from it has
     * id 0 and no widget configs.
     */
    public static PageGroup fromProto(CommonProto.PageGroup2 proto) {
        // The proto is never read, so a null proto also yields the empty group.
        return new PageGroup();
    }

    public int getId() {
        return id;
    }

    public List<WidgetConfig> getWidgetConfigs() {
        return widgetConfigs;
    }
}
