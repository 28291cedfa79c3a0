/*
 * Marker interface with no members of its own; only inherits UnProguard.
 */
package com.vallenix.tutor.live.jsinterface

import com.vallenix.tutor.live.common.interfaces.UnProguard

interface IJavascriptInterface : UnProguard
