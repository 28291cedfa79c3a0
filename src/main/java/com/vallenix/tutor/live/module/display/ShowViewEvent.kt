package com.vallenix.tutor.live.module.display

/**
 * Raised to bring a module's hidden view back on screen; the mentor video shows its view on it.
 */
class ShowViewEvent
