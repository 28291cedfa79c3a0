package com.vallenix.tutor.live.reward

import com.vallenix.tutor.live.jsinterface.plugin.WebRoomPlugin

/**
 * The web room delegate of a reward page. A reward page is no lesson page, so it keeps the
 * delegate's defaults: no room info, no room state, no widgets.
 */
class RewardWebRoomDelegate : WebRoomPlugin.Delegate
