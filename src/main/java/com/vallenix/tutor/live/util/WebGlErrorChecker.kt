/*
 * Tells whether a message is a WebGL warning, a lost context or a program link failure; null is
 * false.
 */
package com.vallenix.tutor.live.util

fun String?.isWebGlError(): Boolean {
	this ?: return false
	return startsWith("[Warning] WebGl") || contains("webglContextLost") || contains("program_link_failed")
}
