/*
 * Read-only view of one page: its numeric id, its resource by index and by id, page type, web app
 * box data and degrade info.
 */
package com.vallenix.tutor.live.engine.interfaces;

import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.data.PageType;
import com.vallenix.tutor.live.engine.common.userdata.PageStateDegradeInfo;
import com.vallenix.tutor.live.engine.common.widget.config.WebAppBoxData;

public interface IPage extends UnProguard
{
    int getId();

    int getResourceIndex();

    String getResourceId();

    PageType getPageType();

    WebAppBoxData getWebAppBox();

    PageStateDegradeInfo getDegradeInfo();
}
