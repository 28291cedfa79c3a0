package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

/**
 * Schema for a web page load event, applied by invoking it on a Validator; it registers the
 * episodeId action, the common properties and every start/end timing action.
 */
internal object PageLoadEventSchema : (Validator) -> Unit {
    fun configure(validator: Validator) {
        validator.addAction("episodeId")
        // result is required on every event and must pass ResourceResultFilter.isKnownStatus;
        // currentPageType may be absent, but when present must pass
        // ResourceTypeFilter.isKnownResourceType.
        validator.addRequiredCommonProperty("result") { value -> ResourceResultFilter.isKnownStatus(value) }
        validator.addOptionalCommonProperty("currentPageType") { value -> ResourceTypeFilter.isKnownResourceType(value) }
        // These optional actions take no rules block, so only their names are registered.
        validator.addOptionalAction("failReason")
        validator.addOptionalAction("failReasonExtra")
        validator.addOptionalAction("pageId")
        validator.addOptionalAction("resourceId")
        validator.addOptionalAction("webAppId")
        // end and start are required, unlike the paired timing actions below, which are all
        // optional.
        validator.addAction("end") { rules -> ResourceEndTimestampSchema.configure(rules) }
        validator.addAction("start") { rules -> ResourceStartTimestampSchema.configure(rules) }
        validator.addOptionalAction("endCombinePdfDownload") { rules -> ResourceIdResultSchema.configure(rules) }
        validator.addOptionalAction("endCombinePdfLoad") { rules -> ResourceTimestampResultSchema.configure(rules) }
        validator.addOptionalAction("endCurrentPageDownload") { rules -> ResourceTimestampOnlySchema.configure(rules) }
        // End actions whose rules carry a result check also accept "cancelled", "failed" or "ok";
        // start actions only register an optional timestamp.
        validator.addOptionalAction("endCurrentPageLoad") { rules -> EndCurrentPageLoadField.configure(rules) }
        validator.addOptionalAction("endGetEngineParam") { rules -> EndGetEngineParamField.configure(rules) }
        validator.addOptionalAction("endTcpConnect") { rules -> EndTcpConnectField.configure(rules) }
        validator.addOptionalAction("endUdpConnect") { rules -> EndUdpConnectField.configure(rules) }
        validator.addOptionalAction("startCombinePdfDownload") { rules -> StartCombinePdfDownloadField.configure(rules) }
        validator.addOptionalAction("startCombinePdfLoad") { rules -> StartCombinePdfLoadField.configure(rules) }
        validator.addOptionalAction("startCurrentPageDownload") { rules -> StartCurrentPageDownloadField.configure(rules) }
        validator.addOptionalAction("startCurrentPageLoad") { rules -> StartCurrentPageLoadField.configure(rules) }
        validator.addOptionalAction("startTcpConnect") { rules -> StartTcpConnectField.configure(rules) }
        validator.addOptionalAction("startUdpConnect") { rules -> StartUdpConnectField.configure(rules) }
    }

    /**
     * Lets the schema be passed wherever a (Validator) -> Unit is expected.
     */
    override fun invoke(validator: Validator) = configure(validator)
}
