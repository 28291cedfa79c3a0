/*
 * Declares the validation rules for performance analytics events: one ValidatedGroupCatalytic per
 * event path, each holding a Validator built from the keys it lists. Keys are registered with
 * addAction or addOptionalAction, and two common properties also carry a predicate that limits
 * their values. The network request entry lists far more keys than the track entries, which each
 * name two or three.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.ValidatedGroupCatalytic
import com.bramenia.android.common.events.Validator

/**
 * Seven entries in a fixed order, each with a distinct path string, so any lookup by path can
 * match at most one entry.
 */
val eventSpecs: List<ValidatedGroupCatalytic> = listOf(
        ValidatedGroupCatalytic("/event/performance/network/request", Validator.build {
            // Six keys come through addAction here, covering fetch timing, method, URL and status
            // code, while the connection, DNS, TLS and byte-count keys that follow use the
            // optional form.
            addAction("fetchCreated")
            addAction("fetchEnd")
            addAction("fetchStart")
            addAction("method")
            addAction("requestUrl")
            addAction("statusCode")
            addOptionalAction("connectEnd")
            addOptionalAction("connectStart")
            addOptionalAction("dnsEnd")
            addOptionalAction("dnsStart")
            addOptionalAction("exception")
            // only the listed fetch types are accepted
            addOptionalCommonProperty("fetchType") {
                // Matching uses string equality, so case counts: "load" passes but "Load" makes
                // the predicate return false.
                it in listOf(
                        "load",
                        "local",
                        "push",
                        "unknown"
                )
            }

            // only the listed network types are accepted
            addOptionalCommonProperty("networkType") {
                // The same exact matching applies, so "wifi" passes and "WiFi" does not.
                it in listOf(
                        "cellular",
                        "ethernet",
                        "offline",
                        "unknown",
                        "wifi"
                )
            }

            addOptionalAction("operator")

            addOptionalAction("protocol")

            addOptionalAction("remoteIP")
            addOptionalAction("remotePort")

            addOptionalAction("requestBodyBytes")
            addOptionalAction("requestBodyTransferBytes")
            addOptionalAction("requestEnd")
            addOptionalAction("requestHeaderBytes")

            addOptionalAction("requestStart")

            addOptionalAction("responseBodyBytes")
            addOptionalAction("responseBodyTransferBytes")
            addOptionalAction("responseEnd")
            addOptionalAction("responseHeaderBytes")

            addOptionalAction("responseStart")

            addOptionalAction("tlsEnd")
            addOptionalAction("tlsProtocol")

            addOptionalAction("tlsStart")

            addOptionalAction("tlsSuite")
        }),
        ValidatedGroupCatalytic("/event/performance/track/cpuOverload", Validator.build {
            addAction("threads")
            addAction("timestamp")
        }),
        ValidatedGroupCatalytic("/event/performance/track/image", Validator.build {
            // Image events tie a size to both the page and the image URL.
            addAction("page")
            addAction("size")
            addAction("url")
        }),
        ValidatedGroupCatalytic("/event/performance/track/lag", Validator.build {
            addAction("backtrace")
            addAction("duration")
            addAction("timestamp")
        }),
        ValidatedGroupCatalytic("/event/performance/track/oom", Validator.build {
            addAction("backtrace")
            addAction("page")
            addAction("timestamp")
        }),
        ValidatedGroupCatalytic("/event/performance/track/pageload", Validator.build {
            // Page load and startup both use "costs", but only page load also names a page.
            addAction("costs")
            addAction("page")
        }),
        ValidatedGroupCatalytic("/event/performance/track/startup", Validator.build {
            addAction("costs")
        }),
        ValidatedGroupCatalytic("/event/performance/track/usage", Validator.build {
            // Usage pairs a page with a free-form payload key that no predicate checks.
            addAction("page")
            addAction("payload")
        })
)
