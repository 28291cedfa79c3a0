/*
 * Holds a degrade flag and a message read from a CommonProto.Settings2 message. It does not
 * implement IUserData, so it has no stream parsing or type code and is converted only through
 * fromProto and toBuilder.
 */
package com.vallenix.tutor.live.engine.common.userdata;

import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.engine.common.proto.CommonProto;

public class PageStateDegradeInfo implements UnProguard
{
    private boolean degrade;
    private String message;

    public PageStateDegradeInfo()
    {
    }

    public PageStateDegradeInfo fromProto(CommonProto.Settings2 settings)
    {
        // Proto getters return defaults for absent fields, so an absent flag gives false and an
        // absent message gives the proto's default string.
        degrade = settings.getDegrade();
        message = settings.getMessage();
        return this;
    }

    public CommonProto.Settings2.Builder toBuilder()
    {
        CommonProto.Settings2.Builder builder = CommonProto.Settings2.newBuilder();
        builder.setDegrade(degrade);
        builder.setMessage(message);
        return builder;
    }

    public boolean isDegrade()
    {
        return degrade;
    }

    public String getMessage()
    {
        return message;
    }

    @Override
    public String toString()
    {
        return "PageStateDegradeInfo{" +
                "degrade=" + degrade +
                ", message=" + message +
                "}";
    }
}
