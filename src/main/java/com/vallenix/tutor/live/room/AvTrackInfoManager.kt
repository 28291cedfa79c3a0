/*
 * Keeps audio and video track records for each stream, keyed by StreamKey and filled from user
 * data that arrives through either the live or the replay callback. Both callbacks hand data to
 * handleUserData, which walks room-entry snapshots and state messages, recursing into nested
 * states, and passes each StreamInfo it finds to addStreamInfo. Lookups turn an integer type into
 * a stream type, scan the keys for the first match on user and stream type, and write the
 * requested type onto the stored record. An error from either source clears both maps.
 */
package com.vallenix.tutor.live.room

import com.vallenix.tutor.engine.agent.LiveTrackProvider
import com.vallenix.tutor.engine.agent.callback.live.LiveRoomCallback
import com.vallenix.tutor.engine.agent.data.AudioTrackInfo
import com.vallenix.tutor.engine.agent.data.VideoTrackInfo
import com.vallenix.tutor.engine.agent.userdata.IUserData
import com.vallenix.tutor.live.engine.EmptyLiveDataListener
import com.vallenix.tutor.live.engine.ForwardingLiveCallback
import com.vallenix.tutor.live.engine.ReplayStatusListener
import com.vallenix.tutor.live.engine.common.proto.CommonProto
import com.vallenix.tutor.live.engine.common.userdata.PlayingState
import com.vallenix.tutor.live.engine.common.userdata.RoomOnMicState
import com.vallenix.tutor.live.engine.common.userdata.StreamInfo
import com.vallenix.tutor.live.engine.common.userdata.StreamKey
import com.vallenix.tutor.live.engine.lecture.userdata.group.IntegrateGroupState
import com.vallenix.tutor.live.engine.lecture.userdata.group.StudentVideoSubscribedState
import com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult as GroupStudentEnterResult
import com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult
import com.vallenix.tutor.live.engine.mentor.userdata.StudentEnterResult as MentorStudentEnterResult
import com.vallenix.tutor.live.engine.small.userdata.RolePlayState
import com.vallenix.tutor.live.engine.small.userdata.RoomMicState
import com.vallenix.tutor.live.engine.small.userdata.StudentEnterResult as SmallStudentEnterResult
import com.vallenix.tutor.live.frog.FrogLog
import com.bramenia.android.common.helper.GsonHelper

class AvTrackInfoManager : LiveTrackProvider {

    /**
     * One record per stream key; a later StreamInfo with an equal key replaces the earlier record.
     * mutableMapOf keeps insertion order, which decides which key a scan finds first.
     */
    private val userIdAudioTrackInfoMap: MutableMap<StreamKey, AudioTrackInfo> by lazy {
        mutableMapOf<StreamKey, AudioTrackInfo>()
    }
    private val userIdVideoTrackInfoMap: MutableMap<StreamKey, VideoTrackInfo> by lazy {
        mutableMapOf<StreamKey, VideoTrackInfo>()
    }

    private val debugLog by lazy {
        FrogLog.createLog("RoomAVTrackInfoBundle")
    }

    /**
     * The live and replay listeners share the same handlers, so the maps fill only after one of
     * them is registered with its controller.
     */
    val liveControllerCallback: LiveRoomCallback by lazy {
        object : ForwardingLiveCallback() {
            override fun onUserData(userData: IUserData?) {
                this@AvTrackInfoManager.handleUserData(userData)
            }

            override fun onError(code: Int, reason: Int) {
                this@AvTrackInfoManager.handleError()
            }
        }
    }

    val replayControllerCallback: ReplayStatusListener by lazy {
        object : EmptyLiveDataListener() {
            override fun onUserData(userData: IUserData?) {
                this@AvTrackInfoManager.handleUserData(userData)
            }

            override fun onError(code: Int, reason: Int) {
                this@AvTrackInfoManager.handleError()
            }
        }
    }

    /**
     * A missing key gives a null lookup. Type 0 with no DEFAULT stream returns a new placeholder
     * that is never stored. Types 1 and 2 also map to DEFAULT, but they return null when it is
     * missing.
     */
    override fun getAudioTrack(userId: Int, type: Int, tag: Int): AudioTrackInfo? {
        val key = findAudioStreamKey(userId, type)
        val info = this.userIdAudioTrackInfoMap[key]
        if (type == 0 && info == null) {
            this.debugLog.warn("getAudioTrackInfo", "audioMap", GsonHelper.toJson2(userIdAudioTrackInfoMap), "userId", userId)
            //默认流没有记录时返回占位的音频信息
            return AudioTrackInfo(0,-1,userId,userId.toLong())
        }else{
            // This writes to the stored record, so the type and any positive tag stay on it until
            // addStreamInfo replaces it. A tag of 0 or less keeps the earlier groupId.
            info?.type = type
            if(tag>0){
                info?.groupId = tag
            }
        }
        return info
    }

    /**
     * Types 9, 11 and 12 find GROUP_SHARED keys. Unlisted types, such as 5, map to UNKNOWN and
     * match only keys of that stream type.
     */
    override fun getVideoTrack(userId: Int, type: Int): VideoTrackInfo? {
        val key = findVideoStreamKey(userId, type)
        return key?.let {
            val info = this.userIdVideoTrackInfoMap[it]
            info?.type = type
            return info
        }
    }

    /**
     * A record is kept when the same user has any key whose stream type matches the one derived
     * from the record's stored type, not only its own key. For example, a record of type 2 is kept
     * only if that user has a SCREEN_CAPTURE key. Each check also writes that same type back onto
     * the record.
     */
    override fun getVideoTracks(): List<VideoTrackInfo> {
        val set = this.userIdVideoTrackInfoMap.filter {
            getVideoTrack(it.key.userId, it.value.type) != null
        }
        return set.values.toList()
    }

    /**
     * Returns null when no key matches, and getAudioTrack treats that as a missing record.
     */
    private fun findAudioStreamKey(userId: Int, type: Int): StreamKey? {
        return this.userIdAudioTrackInfoMap.keys.find {
            it.userId == userId && it.streamType == toAudioStreamType(type)
        }
    }

    /**
     * Only 3 and 4 differ from the default. Every other value, including negative ones, maps to
     * DEFAULT.
     */
    private fun toAudioStreamType(type: Int): CommonProto.StreamKeyProto.StreamType {
        return when (type) {
            3,
            4 -> CommonProto.StreamKeyProto.StreamType.GROUP_SHARED
            0 -> CommonProto.StreamKeyProto.StreamType.DEFAULT
            else -> CommonProto.StreamKeyProto.StreamType.DEFAULT
        }
    }

    private fun findVideoStreamKey(userId: Int, type: Int): StreamKey? {
        return this.userIdVideoTrackInfoMap.keys.find {
            it.userId == userId && it.streamType == toVideoStreamType(type)
        }
    }

    private fun toVideoStreamType(type: Int): CommonProto.StreamKeyProto.StreamType {
        return when (type) {
            0 -> CommonProto.StreamKeyProto.StreamType.DEFAULT
            1 -> CommonProto.StreamKeyProto.StreamType.VIDEO_PLAY
            2 -> CommonProto.StreamKeyProto.StreamType.SCREEN_CAPTURE
            9,
            11,
            12 -> CommonProto.StreamKeyProto.StreamType.GROUP_SHARED
            else -> CommonProto.StreamKeyProto.StreamType.UNKNOWN
        }
    }

    /**
     * Null data and types not listed here are ignored. Nested states go back through this method,
     * so each is handled by its own branch, and a null roomInfo just passes null. Streams are
     * added in order, so where two sources share a key, the later one wins; in StudentEnterResult,
     * for example, the playing state overrides the teacher.
     */
    private fun handleUserData(data: IUserData?) {
        if (data != null) {
            when (data) {
                is StudentEnterResult -> {
                    this.addStreamInfo(data.teacherInfo?.streamInfo)
                    this.handleUserData(data.roomInfo?.roomOnMicState)
                    this.handleUserData(data.roomInfo?.playingState)
                }
                is GroupStudentEnterResult -> {
                    this.addStreamInfo(data.videoSubscribedState?.streamInfo)
                    this.addStreamInfo(data.teacherInfo?.streamInfo)
                    data.groupStudentStateList?.forEach {
                        this.addStreamInfo(it.streamInfo)
                    }
                    this.handleUserData(data.roomInfo?.roomOnMicState)
                    this.handleUserData(data.roomInfo?.playingState)
                }
                is IntegrateGroupState -> {
                    data.groupStudentStateList?.forEach {
                        this.addStreamInfo(it.streamInfo)
                    }
                }
                is RoomOnMicState -> {
                    data.allOnMicUsers.forEach {
                        this.addStreamInfo(it?.streamInfo)
                    }
                }
                is MentorStudentEnterResult -> {
                    this.handleMentorEnterResult(data)
                }
                is SmallStudentEnterResult -> {
                    this.addStreamInfo(data.teacherInfo?.streamInfo)
                    this.handleUserData(data.roomInfo?.micState)
                    this.handleUserData(data.roomInfo?.playingState)
                    this.handleUserData(data.roomInfo?.pageState?.rolePlayState)
                }
                is RoomMicState -> {
                    data.onMicUserList?.forEach {
                        this.addStreamInfo(it?.streamInfo)
                    }
                }
                is RolePlayState -> {
                    data.itemList?.forEach {
                        this.addStreamInfo(it?.user?.streamInfo)
                    }
                }
                is PlayingState -> {
                    this.addStreamInfo(data.streamInfo)
                }
                is StudentVideoSubscribedState -> {
                    this.addStreamInfo(data.streamInfo)
                }
            }
        }
    }

    /**
     * The order is teacher, playing state, student list, then on-mic users, so on-mic entries
     * override the others for equal keys.
     */
    private fun handleMentorEnterResult(result: MentorStudentEnterResult) {
        this.addStreamInfo(result.roomInfo?.teacherInfo?.streamInfo)
        this.handleUserData(result.roomInfo?.playingState)
        result.studentInfoList?.studentList?.forEach {
            this.addStreamInfo(it.streamInfo)
        }
        this.handleUserData(result.roomInfo?.roomOnMicState)
    }

    /**
     * Every StreamInfo creates both an audio and a video record. Each call builds fresh objects,
     * so a type or groupId set earlier by the getters is lost.
     */
    private fun addStreamInfo(info: StreamInfo?) {
        if (info != null) {
            this.debugLog.warn("onStreamInfo", "streamInfo", info)
            this.userIdAudioTrackInfoMap[info.key] = AudioTrackInfo().updateAudioTrackInfo(info)
            this.userIdVideoTrackInfoMap[info.key] = VideoTrackInfo().updateVideoTrackInfo(info)
        }
    }

    /**
     * The code and reason are ignored. Afterwards type 0 audio lookups return the placeholder and
     * everything else returns null until new user data arrives.
     */
    private fun handleError() {
        this.debugLog.warn("handleError")
        this.userIdAudioTrackInfoMap.clear()
        this.userIdVideoTrackInfoMap.clear()
    }

}
