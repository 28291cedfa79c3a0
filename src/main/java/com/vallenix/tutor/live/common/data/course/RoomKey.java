/*
 * Connection details for a room: a signature, a TCP host and port, and a user type.
 */
package com.vallenix.tutor.live.common.data.course;

import com.vallenix.tutor.live.common.data.BaseData;

public class RoomKey extends BaseData {
    public String signature;
    public String tcpHost;
    public int tcpPort;
    public int userType;
}
