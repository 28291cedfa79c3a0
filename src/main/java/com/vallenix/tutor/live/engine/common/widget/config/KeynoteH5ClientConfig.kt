/*
 * Holds the player file name for the H5 keynote client, empty by default.
 */
package com.vallenix.tutor.live.engine.common.widget.config

import com.vallenix.tutor.live.common.data.BaseData

class KeynoteH5ClientConfig(val cyberSlidePlayerFilename: String = "") : BaseData()
