/*
 * Represents one lecture page with its id, page type, resource reference, group and widget
 * configurations, filled from a CommonProto.LecturePage by fromProto and written back by
 * toBuilder. LectureSectionVO builds these while parsing a section and calls toBuilder when
 * encoding it. getWebAppBox searches the widget configurations for web app box data.
 */
package com.vallenix.tutor.live.engine.common.userdata.keynote;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.data.PageType;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.PageStateDegradeInfo;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfig;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData;
import com.vallenix.tutor.live.engine.common.widget.config.WebAppBoxConfig;
import com.vallenix.tutor.live.engine.common.widget.config.WebAppBoxData;
import com.vallenix.tutor.live.engine.interfaces.IPage;

import java.util.ArrayList;
import java.util.List;

public class LecturePageVO extends BaseData implements IPage {
    private int id;
    private PageType type = PageType.UNKNOWN;
    private String resourceId = "";
    private int resourceIndex;
    private int groupId;
    private final List<WidgetConfig> widgetConfig = new ArrayList<>();
    /**
     * Set only through setDegradeInfo; neither fromProto nor toBuilder reads or writes it.
     */
    private PageStateDegradeInfo degradeInfo;

    public LecturePageVO fromProto(CommonProto.LecturePage pageProto) {
        id = pageProto.getId();
        type = PageType.fromInt(pageProto.getType());
        // An absent resource id becomes the empty string, and the null check keeps the field
        // non-null. As a result, toBuilder always sets a resource id, which may be empty.
        resourceId = pageProto.hasResourceId() ? pageProto.getResourceId() : "";
        if (resourceId == null) {
            resourceId = "";
        }
        // An absent resource index reads as -1, and toBuilder leaves the field unset for that
        // value.
        resourceIndex = pageProto.hasResourceIndex() ? pageProto.getResourceIndex() : -1;
        for (CommonProto.Member member : pageProto.getWidgetConfigsList()) {
            WidgetConfig wc = new WidgetConfig();
            wc.fromProto(member);
            widgetConfig.add(wc);
        }
        // An absent group id reads as -1.
        groupId = pageProto.hasGroupId() ? pageProto.getGroupId() : -1;
        return this;
    }

    public CommonProto.LecturePage.LecturePageBuilder toBuilder() {
        CommonProto.LecturePage.LecturePageBuilder builder = CommonProto.LecturePage.newBuilder();
        builder.setId(id);
        builder.setType(type.toInt());
        if (resourceId != null) {
            builder.setResourceId(resourceId);
        }
        if (resourceIndex != -1) {
            builder.setResourceIndex(resourceIndex);
        }
        for (int i = 0; i < widgetConfig.size(); ++i) {
            // Index i always equals the number of configs already added, so this appends them in
            // list order.
            builder.addWidgetConfigs(i, widgetConfig.get(i).toBuilder());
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

    public int getGroupId() {
        return groupId;
    }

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
        return "LecturePageVO{" +
                "id=" + id +
                ", type=" + type +
                ", resourceId='" + resourceId + '\'' +
                ", resourceIndex=" + resourceIndex +
                ", groupId=" + groupId +
                ", widgetConfig=" + widgetConfig +
                ", degradeInfo=" + degradeInfo +
                '}';
    }

    /**
     * 获取 webbox
     *
     * @return WebAppBoxData
     */
    @Override
    public WebAppBoxData getWebAppBox() {
        // Returns the first widget config whose data is a WebAppBoxConfig holding a non-null box.
        // Configs of other kinds, or with a null box, are skipped, and null means that none
        // qualified.
        for (WidgetConfig config : widgetConfig) {
            WidgetConfigData data = config.getWidgetData();
            if (data instanceof WebAppBoxConfig) {
                WebAppBoxData webAppBox = ((WebAppBoxConfig) data).getWebAppBox();
                if (webAppBox != null) {
                    return webAppBox;
                }
            }
        }
        return null;
    }
}
