package com.vallenix.tutor.live.jsinterface.plugin
