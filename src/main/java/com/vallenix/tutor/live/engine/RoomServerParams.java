/*
 * Holds one flag, useCommandClient, read through isUseCommandClient; this class never sets it, so
 * a new instance reads false.
 */
package com.vallenix.tutor.live.engine;

import com.vallenix.tutor.live.common.data.BaseData;

public class RoomServerParams extends BaseData
{
    private boolean useCommandClient;

    public boolean isUseCommandClient()
    {
        return useCommandClient;
    }
}
