/*
 * Keeps an availability flag on each of three fixed CDN base URLs and hands out the first one
 * still available. The flags live on the enum constants, so every CDNHelper instance in the
 * process shares them. markCdnUnavailable switches off the entry a failing URL came from, getCdn2
 * then moves on to the next one in declaration order, and resetCdns turns all of them back on.
 */
package com.vallenix.tutor.live.helper;

import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.module.keynote.download.CdnProvider;
import com.bramenia.android.common.util.StringUtils;

public final class CDNHelper implements CdnProvider {

    /**
     * Declaration order is preference order, because each lookup walks values() from the first
     * constant.
     */
    public enum CDNs {
        yfd("http://static.example"),
        yfd1("http://static1.example"),
        yfd2("http://static2.example");

        private CDNs(String cdn) {
            this.cdn = cdn;
        }

        private String cdn;
        private boolean available = true;

        public final void setAvailable(boolean available) {
            this.available = available;
        }

        public final boolean isAvailable() {
            return available;
        }

        public final String getCdn() {
            return cdn;
        }
    }


    @Override
    public final String getCdn2() {
        for (CDNs cdn : CDNs.values()) {
            if (cdn.isAvailable()) {
                return cdn.getCdn();
            }
        }

        TagLogger.debug("no available cdn");
        // Callers get an empty string once all three are marked unavailable; hasAvailableCdn lets
        // them check for this first.
        return "";
    }

    @Override
    public final void markCdnUnavailable(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        new StringBuilder("set CDN unavailable: ").append(url);
        for (CDNs cdn : CDNs.values()) {
            if (cdn.isAvailable() && url.startsWith(cdn.cdn)) {
                cdn.setAvailable(false);
                break;
            }
        }
    }

    @Override
    public final void resetCdns() {
        for (CDNs cdn : CDNs.values()) {
            cdn.setAvailable(true);
        }
    }

    @Override
    public final boolean hasAvailableCdn() {
        for (CDNs cdn : CDNs.values()) {
            if (cdn.isAvailable()) {
                return true;
            }
        }

        return false;
    }
}
