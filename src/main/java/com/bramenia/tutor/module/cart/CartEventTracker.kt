package com.bramenia.tutor.module.cart

/**
 * An object with no members; referencing it has no effect beyond creating the singleton.
 */
object CartEventTracker
