/*
 * Turns a raw room status and a raw device type into a single EpisodeRoomStatus.
 */
package com.vallenix.tutor.data.episode;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.data.course.DeviceType;
import com.vallenix.tutor.common.data.course.UserRoomStatus;

public class RoomStatus extends BaseData {
    public String roomStatus;
    public String deviceType;

    public EpisodeRoomStatus getEpisodeRoomStatus() {
        UserRoomStatus userRoomStatus = UserRoomStatus.fromString(roomStatus);
        DeviceType deviceTypeEnum = DeviceType.fromString(deviceType);
        // Leave wins over any device, so a status that maps to LEAVE still gives leave with a PC
        // device. Otherwise PC gives pcIn, MOBILE gives mobileIn, and any other device gives
        // nothing.
        return userRoomStatus == UserRoomStatus.LEAVE ? EpisodeRoomStatus.leave : (deviceTypeEnum == DeviceType.PC ? EpisodeRoomStatus.pcIn : (deviceTypeEnum == DeviceType.MOBILE ? EpisodeRoomStatus.mobileIn : EpisodeRoomStatus.nothing));
    }
}
