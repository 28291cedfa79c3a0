/*
 * Marker interface that extends PlayVideoContract.PlayVideoView and declares no members.
 */
package com.bramenia.tutor.module.playvideo.aspect.controller;

public interface ControllerTraceTarget extends com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoContract.PlayVideoView {
}
