/*
 * Maps integer message type codes from the web app to the data classes that carry their contents.
 * Every data class is a subtype of ProtoMessage, so a caller holding a code can look up which
 * class to build or parse. The registry keeps no changing state: knownCodes is fixed when the
 * object loads, and handlerClasses builds its map again on every call. Each of the 25 codes in
 * knownCodes also has an entry in that map; for example, 9013 maps to WebTypecodeList and 606 to
 * FatalErrorMessage. The map also holds many codes the list leaves out, such as 300 or 902.
 */
package com.vallenix.tutor.live.jsinterface.registry

import com.vallenix.tutor.live.jsinterface.webappdata.WebShowDialog
import com.vallenix.tutor.live.jsinterface.webappdata.AudioInfoMessage
import com.vallenix.tutor.live.jsinterface.webappdata.AudioInfoUpdate
import com.vallenix.tutor.live.jsinterface.webappdata.AudioPlayMessage
import com.vallenix.tutor.live.jsinterface.webappdata.AckMessage
import com.vallenix.tutor.live.jsinterface.webappdata.BizEventData
import com.vallenix.tutor.live.jsinterface.webappdata.BizEventMessage
import com.vallenix.tutor.live.jsinterface.webappdata.BinaryPayloadMessage
import com.vallenix.tutor.live.jsinterface.webappdata.BooleanFlagMessage
import com.vallenix.tutor.live.jsinterface.webappdata.DismissEnterLoadingMessage
import com.vallenix.tutor.live.jsinterface.webappdata.DoubleValueMessage
import com.vallenix.tutor.live.jsinterface.webappdata.EmptyMessage600
import com.vallenix.tutor.live.jsinterface.webappdata.EmptyMessage703
import com.vallenix.tutor.live.jsinterface.webappdata.EmptyMessage
import com.vallenix.tutor.live.jsinterface.webappdata.EmptyMessage2
import com.vallenix.tutor.live.jsinterface.webappdata.FatalErrorMessage
import com.vallenix.tutor.live.jsinterface.webappdata.HitableAreasMessage
import com.vallenix.tutor.live.jsinterface.webappdata.HttpRequestMessage
import com.vallenix.tutor.live.jsinterface.webappdata.ImageMessage
import com.vallenix.tutor.live.jsinterface.webappdata.InitMessage
import com.vallenix.tutor.live.jsinterface.webappdata.IntDoubleMessage
import com.vallenix.tutor.live.jsinterface.webappdata.KeySubscriptionMessage
import com.vallenix.tutor.live.jsinterface.webappdata.KeysListMessage
import com.vallenix.tutor.live.jsinterface.webappdata.LifeCycleMessage
import com.vallenix.tutor.live.jsinterface.webappdata.MediaPlayMessage
import com.vallenix.tutor.live.jsinterface.webappdata.NavigateMessage
import com.vallenix.tutor.live.jsinterface.webappdata.NoPayloadMessage
import com.vallenix.tutor.live.jsinterface.webappdata.NoPayloadStreamMessage
import com.vallenix.tutor.live.jsinterface.webappdata.PassThroughMessage
import com.vallenix.tutor.live.jsinterface.webappdata.PermissionRequestMessage
import com.vallenix.tutor.live.jsinterface.webappdata.PingMessage
import com.vallenix.tutor.live.jsinterface.webappdata.PlaceholderMessage
import com.vallenix.tutor.live.jsinterface.webappdata.PlayTranscodedVideoMessage
import com.vallenix.tutor.live.jsinterface.webappdata.PreviewImageMessage
import com.vallenix.tutor.live.jsinterface.webappdata.RadioMessagePatterns
import com.vallenix.tutor.live.jsinterface.webappdata.ReplayControlMessage
import com.vallenix.tutor.live.jsinterface.webappdata.RoomValueMessage
import com.vallenix.tutor.live.jsinterface.webappdata.SpeakingTrackInfo
import com.vallenix.tutor.live.jsinterface.webappdata.ShareImageInfo
import com.vallenix.tutor.live.jsinterface.webappdata.StartSpeakingData
import com.vallenix.tutor.live.jsinterface.webappdata.StopSpeakingData
import com.vallenix.tutor.live.jsinterface.webappdata.StoreNameMessage
import com.vallenix.tutor.live.jsinterface.webappdata.StringValueMessage
import com.vallenix.tutor.live.jsinterface.webappdata.TrackInfoMessage
import com.vallenix.tutor.live.jsinterface.webappdata.VideoUriMessage
import com.vallenix.tutor.live.jsinterface.webappdata.ViewSizeInfo
import com.vallenix.tutor.live.jsinterface.webappdata.WebAppBoxMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebCreateAudioContext
import com.vallenix.tutor.live.jsinterface.webappdata.WebEmptyMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebEmptyMessageOne
import com.vallenix.tutor.live.jsinterface.webappdata.WebEmptyMessageTwo
import com.vallenix.tutor.live.jsinterface.webappdata.WebEmptyMessageThree
import com.vallenix.tutor.live.jsinterface.webappdata.WebEmptyMessageFour
import com.vallenix.tutor.live.jsinterface.webappdata.WebLifeCycleMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebLogCreatedMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebMediaAudioTrackEvent
import com.vallenix.tutor.live.jsinterface.webappdata.WebMediaFlagMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebMediaRectTrackMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebMediaTrackEvent
import com.vallenix.tutor.live.jsinterface.webappdata.WebMediaTrackInfoMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebMediaTrackRectMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebMediaTrackSyncMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebNavigateEmptyMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebNavigateFlag
import com.vallenix.tutor.live.jsinterface.webappdata.WebNavigateRectMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebNavigateUrlMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebNoPayloadMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebOpenWebsocketMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebPermissionState
import com.vallenix.tutor.live.jsinterface.webappdata.WebRequestMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebRoomReasonMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebRoomStateMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebRoomStatusMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebSoundPlayMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebSoundStopMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebStoreString
import com.vallenix.tutor.live.jsinterface.webappdata.WebUiTextMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebpageShareInfo
import com.vallenix.tutor.live.jsinterface.webappdata.WidgetKeysMessage
import com.vallenix.tutor.live.jsinterface.webappdata.CreateTableMessage
import com.vallenix.tutor.live.jsinterface.webappdata.DropTableMessage
import com.vallenix.tutor.live.jsinterface.webappdata.NavbarTipPrimaryMessage
import com.vallenix.tutor.live.jsinterface.webappdata.NavbarTipSecondaryMessage
import com.vallenix.tutor.live.jsinterface.webappdata.NavbarTipTertiaryMessage
import com.vallenix.tutor.live.jsinterface.webappdata.ResourceUrlMessage
import com.vallenix.tutor.live.jsinterface.webappdata.StoreTableMessage
import com.vallenix.tutor.live.jsinterface.webappdata.StoreTableMessage2
import com.vallenix.tutor.live.jsinterface.webappdata.TableKeysMessage
import com.vallenix.tutor.live.jsinterface.webappdata.TakePhotoUploadMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebEmptyMessageFive
import com.vallenix.tutor.live.jsinterface.webappdata.WebNavigateQueryMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebNoPayloadAckMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebStoreUrlInfo
import com.vallenix.tutor.live.jsinterface.webappdata.WebTypecodeList
import com.vallenix.tutor.live.jsinterface.webappdata.WebViewRectSetting
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage

/**
 * knownCodes is exposed only as a read-only List, and its order is not numeric: it starts 600,
 * 603, 314, 401 and ends 9013, 606. A caller that needs sorted codes must sort them itself, and a
 * caller that tests membership with contains gets true only for these 25 values. Because every
 * listed code has a map entry, looking one of them up in handlerClasses never yields null. A code
 * that is absent from both, such as 8 or 605, yields null from get and is not in the list either.
 * To support a new code, add a set line below, and add it to knownCodes as well if callers must
 * treat it as known.
 */
object WebAppDataRegistry {

    // webapp 消息类型代码列表
    val knownCodes: List<Int> = mutableListOf<Int>(
            600, 603, 314, 401,
            502, 4, 11,
            12, 5, 6,
            101, 102, 103, 104, 105, 110, 111,
            9000, 9001, 9002, 9003, 9010, 317,
            9013, 606)

    // 消息类型代码 -> 对应的数据类
    fun handlerClasses(): Map<Int, Class<out ProtoMessage>> {
        // mutableMapOf returns a LinkedHashMap, so iterating the result follows the order of the
        // set calls below rather than numeric order. For example, 316 and 318 come last, after
        // 9013, and 900 comes before 600. set is the indexing operator and does the same as put,
        // so if one code were set twice, the later class would silently replace the earlier one.
        // Codes not set here, such as 8, 605 or 704, give null from get. Every call allocates and
        // fills a new map, so changing one returned map, after a cast to a mutable type, has no
        // effect on later calls.
        return mutableMapOf<Int, Class<out ProtoMessage>>().apply {
            set(300, WebCreateAudioContext::class.java)
            set(301, WebSoundStopMessage::class.java)
            set(302, WebSoundPlayMessage::class.java)
            set(303, AudioInfoUpdate::class.java)
            set(304, AudioInfoMessage::class.java)
            set(305, MediaPlayMessage::class.java)
            set(315, AudioPlayMessage::class.java)
            set(317, DoubleValueMessage::class.java)
            set(319, IntDoubleMessage::class.java)
            set(900, BizEventData::class.java)
            set(901, BizEventMessage::class.java)
            set(902, ImageMessage::class.java)
            set(903, DismissEnterLoadingMessage::class.java)
            set(600, EmptyMessage600::class.java)
            set(601, LifeCycleMessage::class.java)
            set(602, WebEmptyMessageTwo::class.java)
            set(603, AckMessage::class.java)
            set(604, WebLifeCycleMessage::class.java)
            set(606, FatalErrorMessage::class.java)
            set(306, WebMediaRectTrackMessage::class.java)
            set(307, WebMediaTrackInfoMessage::class.java)
            set(310, WebMediaTrackRectMessage::class.java)
            set(311, WebMediaTrackSyncMessage::class.java)
            set(312, WebMediaAudioTrackEvent::class.java)
            set(313, WebMediaTrackEvent::class.java)
            set(314, WebMediaFlagMessage::class.java)

            set(400, WebEmptyMessageFive::class.java)
            set(401, WebNavigateQueryMessage::class.java)
            set(402, WebEmptyMessageThree::class.java)
            set(403, NavigateMessage::class.java)
            set(404, BooleanFlagMessage::class.java)
            set(405, WebNavigateUrlMessage::class.java)
            set(406, ViewSizeInfo::class.java)
            set(407, WebNavigateEmptyMessage::class.java)
            set(408, WebNavigateRectMessage::class.java)
            set(409, WebAppBoxMessage::class.java)
            set(410, WebNavigateFlag::class.java)
            set(701, WebPermissionState::class.java)
            set(702, PermissionRequestMessage::class.java)
            set(703, EmptyMessage703::class.java)

            set(500, WebRoomStateMessage::class.java)
            set(501, WebRoomReasonMessage::class.java)
            set(502, KeysListMessage::class.java)
            set(503, HitableAreasMessage::class.java)
            set(506, BinaryPayloadMessage::class.java)
            set(507, WidgetKeysMessage::class.java)
            set(510, WebRoomStatusMessage::class.java)
            set(511, EmptyMessage::class.java)
            set(513, RoomValueMessage::class.java)
            set(512, ReplayControlMessage::class.java)
            set(515, InitMessage::class.java)
            set(516, PassThroughMessage::class.java)
            set(518, RadioMessagePatterns::class.java)
            set(519, KeySubscriptionMessage::class.java)

            set(1, EmptyMessage2::class.java)
            set(2, WebOpenWebsocketMessage::class.java)
            set(3, StartSpeakingData::class.java)
            set(4, StopSpeakingData::class.java)
            set(5, WebEmptyMessageFour::class.java)
            set(6, NoPayloadMessage::class.java)
            set(7, PingMessage::class.java)
            set(9, SpeakingTrackInfo::class.java)
            set(10, PlaceholderMessage::class.java)
            set(11, NoPayloadStreamMessage::class.java)
            set(12, TrackInfoMessage::class.java)

            set(101, CreateTableMessage::class.java)
            set(102, DropTableMessage::class.java)
            set(103, StoreTableMessage2::class.java)
            set(104, StoreTableMessage::class.java)
            set(105, TableKeysMessage::class.java)
            set(110, ResourceUrlMessage::class.java)
            set(111, WebStoreUrlInfo::class.java)
            set(112, StoreNameMessage::class.java)
            set(113, WebStoreString::class.java)

            set(201, WebUiTextMessage::class.java)
            set(202, WebShowDialog::class.java)
            set(203, NavbarTipTertiaryMessage::class.java)
            set(204, NavbarTipPrimaryMessage::class.java)
            set(205, NavbarTipSecondaryMessage::class.java)

            set(9000, WebNoPayloadMessage::class.java)
            set(9001, WebLogCreatedMessage::class.java)
            set(9002, WebEmptyMessage::class.java)
            set(9003, HttpRequestMessage::class.java)
            set(9004, WebEmptyMessageOne::class.java)
            set(9005, StringValueMessage::class.java)
            set(9006, TakePhotoUploadMessage::class.java)
            set(9007, WebViewRectSetting::class.java)
            set(9008, ShareImageInfo::class.java)
            set(9009, WebNoPayloadAckMessage::class.java)
            set(9010, WebRequestMessage::class.java)
            set(9011, WebpageShareInfo::class.java)
            set(9012, PreviewImageMessage::class.java)
            set(9013, WebTypecodeList::class.java)

            set(316, PlayTranscodedVideoMessage::class.java)
            set(318, VideoUriMessage::class.java)
        }
    }
}
