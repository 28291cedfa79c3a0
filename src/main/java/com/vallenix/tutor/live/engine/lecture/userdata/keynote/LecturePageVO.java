/*
 * Holds one page of a lecture section. It is decoded from a UserDataExtra message by fromProto and
 * encoded back by toBuilder, and each widget entry becomes a WidgetConfig. Absent optional fields
 * are kept as sentinels (an empty resourceId, a resourceIndex of -1), and toBuilder uses these to
 * decide which fields to write. Degrade info is set separately, and getWebAppBox searches the
 * decoded widgets.
 */
package com.vallenix.tutor.live.engine.lecture.userdata.keynote;

import android.support.annotation.Nullable;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.data.PageType;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.PageStateDegradeInfo;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfig;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData;
import com.vallenix.tutor.live.engine.common.widget.config.WebAppBoxConfig;
import com.vallenix.tutor.live.engine.common.widget.config.WebAppBoxData;
import com.vallenix.tutor.live.engine.interfaces.IPage;
import com.vallenix.tutor.live.engine.lecture.proto.UserDatasProto;
import com.bramenia.android.common.text.ObjectFormatter;

import java.util.ArrayList;
import java.util.List;

public class LecturePageVO extends BaseData implements IPage {
    private int id;

    private PageType type = PageType.UNKNOWN;

    /**
     * -1 marks an absent timestamp, and toBuilder leaves the field out whenever it holds -1,
     * including when -1 was read from the message.
     */
    private int resourceIndex;
    private String resourceId = "";

    private final List<WidgetConfig> widgetConfig = new ArrayList<>();

    /**
     * Not read by fromProto nor written by toBuilder, so it is lost on a round trip through the
     * proto and must be set again with setDegradeInfo.
     */
    private PageStateDegradeInfo degradeInfo;

    /**
     * Fills this instance and returns it for chaining; widget entries are appended to widgetConfig
     * in message order, after any entries already there.
     */
    public LecturePageVO fromProto(UserDatasProto.UserDataExtra extra) {
        id = extra.getType();
        type = PageType.fromInt(extra.getCount());
        // An absent name and a null both become an empty string, so resourceId is never null and
        // toBuilder always writes a name, empty when the message had none.
        resourceId = extra.hasName() ? extra.getName() : "";
        if (resourceId == null) {
            resourceId = "";
        }
        resourceIndex = extra.hasTimestamp() ? extra.getTimestamp() : -1;
        for (CommonProto.Member entry : extra.getItemsList()) {
            WidgetConfig config = new WidgetConfig();
            config.fromProto(entry);
            widgetConfig.add(config);
        }
        return this;
    }

    public UserDatasProto.UserDataExtra.UserDataSnapshotBuilder toBuilder() {
        UserDatasProto.UserDataExtra.UserDataSnapshotBuilder builder = UserDatasProto.UserDataExtra.newBuilder();
        builder.setType(id);
        builder.setCount(type.toInt());
        if (resourceId != null) {
            builder.setName(resourceId);
        }
        if (resourceIndex != -1) {
            builder.setTimestamp(resourceIndex);
        }
        // Items are appended in list order, so position i in the proto matches position i in
        // widgetConfig.
        for (int i = 0; i < widgetConfig.size(); i++) {
            WidgetConfig data = widgetConfig.get(i);
            builder.addItems(data.toBuilder());
        }
        return builder;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public PageType getPageType() {
        return type;
    }

    @Override
    public String getResourceId() {
        return resourceId;
    }

    @Override
    public int getResourceIndex() {
        return resourceIndex;
    }

    /**
     * Returns the live list, so adding or removing entries changes what toBuilder writes and what
     * getWebAppBox finds.
     */
    public List<WidgetConfig> getWidgetConfig() {
        return widgetConfig;
    }

    public void setDegradeInfo(PageStateDegradeInfo degradeInfo) {
        this.degradeInfo = degradeInfo;
    }

    @Override
    public PageStateDegradeInfo getDegradeInfo() {
        return degradeInfo;
    }

    @Override
    public String toString() {
        return ObjectFormatter.format(this);
    }

    /**
     * Scans widgets in list order and returns the box of the first WebAppBoxConfig whose box is
     * non-null; other config kinds and null boxes are skipped, and an empty list gives null.
     */
    @Nullable
    @Override
    public WebAppBoxData getWebAppBox() {
        for (WidgetConfig config : widgetConfig) {
            WidgetConfigData configData = config.getConfigData();
            if (configData instanceof WebAppBoxConfig) {
                WebAppBoxData boxData = ((WebAppBoxConfig) configData).getWebAppBox();
                if (boxData != null) {
                    return boxData;
                }
            }
        }
        return null;
    }
}
