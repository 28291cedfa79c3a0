/*
 * Empty marker that groups tasks; contexts match by identity since equals isn't overridden.
 */
package com.vallenix.tutor.live.download

public class DownloadContext {
}
