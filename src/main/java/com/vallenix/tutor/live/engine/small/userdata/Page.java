/*
 * Models one page: its id, a numeric type mapped to PageType, a resource id and index, and an
 * ordered list of widget configs, all read from and written to PageProto. parse and serialize go
 * through fromProto and toBuilder, which handle only those wire fields. parentSectionId and
 * degradeInfo live only in memory and are filled through their setters. getWebAppBox searches the
 * widget configs for embedded web app box data.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.data.PageType;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;
import com.vallenix.tutor.live.engine.common.userdata.PageStateDegradeInfo;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfig;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfigData;
import com.vallenix.tutor.live.engine.common.widget.config.WebAppBoxConfig;
import com.vallenix.tutor.live.engine.common.widget.config.WebAppBoxData;
import com.vallenix.tutor.live.engine.interfaces.IPage;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Page
    implements IUserData, IPage {
    private int id;
    private int type;
    /**
     * Starts as an empty string, and fromProto substitutes an empty string when the field is
     * absent.
     */
    private String resourceId = "";
    private int resourceIndex;
    private final List<WidgetConfig> widgetConfig = new ArrayList<WidgetConfig>();
    /**
     * Not carried by PageProto; it is set only through setParentSectionId.
     */
    private int parentSectionId;
    private PageStateDegradeInfo degradeInfo;

    @Override
    public IUserData parse(InputStream data)
        throws IOException {
        try {
            return fromProto(UserDatasProto.PageProto.parseFrom(data));
        } catch (InvalidProtocolBufferException e) {
            TagLogger.error(e.toString());
        }
        return null;
    }

    @Override
    public int serialize(OutputStream out)
        throws IOException {
        UserDatasProto.PageProto proto = toBuilder().build();
        proto.writeTo(out);
        return proto.getSerializedSize();
    }

    public Page fromProto(UserDatasProto.PageProto proto) {
        this.id = proto.getId();
        this.type = proto.getType();
        // hasResourceId separates an absent field from a present one, and absent maps to an empty
        // string rather than the getter's value.
        this.resourceId = proto.hasResourceId() ? proto.getResourceId() : "";
        if (resourceId == null) {
            resourceId = "";
        }
        this.resourceIndex = proto.getResourceIndex();
        // Configs are appended to the existing list, so parsing into an object already in use
        // keeps its earlier configs.
        for (CommonProto.Member member : proto.getWidgetConfigList()) {
            WidgetConfig config = new WidgetConfig();
            config.fromProto(member);
            widgetConfig.add(config);
        }
        return this;
    }

    public UserDatasProto.PageProto.Builder toBuilder() {
        UserDatasProto.PageProto.Builder builder = UserDatasProto.PageProto.newBuilder();
        builder.setId(id);
        builder.setType(type);
        // Generated protobuf setters throw on null, hence the guard. An empty string is written as
        // a present field, so a page parsed without a resource id serializes back with one set to
        // empty.
        if (resourceId != null) {
            builder.setResourceId(resourceId);
        }
        builder.setResourceIndex(resourceIndex);
        for (int i = 0; i < widgetConfig.size(); i++) {
            builder.addWidgetConfig(widgetConfig.get(i).toBuilder());
        }
        return builder;
    }

    @Override
    public PageType getPageType() {
        // Converts the stored int on each call; the raw int, not the PageType, is what serialize
        // writes.
        return PageType.fromInt(type);
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getResourceId() {
        return resourceId;
    }

    @Override
    public int getResourceIndex() {
        return resourceIndex;
    }

    public int getParentSectionId() {
        return parentSectionId;
    }

    public void setParentSectionId(int parentSectionId) {
        this.parentSectionId = parentSectionId;
    }

    public List<WidgetConfig> getWidgetConfig() {
        return widgetConfig;
    }

    @Override
    public PageStateDegradeInfo getDegradeInfo() {
        return degradeInfo;
    }

    public void setDegradeInfo(PageStateDegradeInfo degradeInfo) {
        this.degradeInfo = degradeInfo;
    }

    @Override
    public String toString() {
        // Leaves out the widget configs and degradeInfo.
        return "Page{" +
                "id=" + id +
                ", type=" + type +
                ", resourceId='" + resourceId + '\'' +
                ", resourceIndex=" + resourceIndex +
                ", parentSectionId=" + parentSectionId +
                '}';
    }

    @Override
    public WebAppBoxData getWebAppBox() {
        WebAppBoxData webAppBoxData = null;
        // The loop variable shadows the widgetConfig list field, so inside the loop that name
        // means one element.
        for (WidgetConfig widgetConfig : widgetConfig) {
            WidgetConfigData data = widgetConfig.getWidgetData();
            if (data instanceof WebAppBoxConfig) {
                webAppBoxData = ((WebAppBoxConfig) data).getWebAppBox();
                // A WebAppBoxConfig with no box data does not stop the scan; the first non-null
                // box wins, and null is returned when none is found. Example: configs [other,
                // WebAppBoxConfig without data, WebAppBoxConfig with data X] return X.
                if (null != webAppBoxData) {
                    break;
                }
            }
        }
        return webAppBoxData;
    }

    @Override
    public int getType() {
        return 1017;
    }
}
