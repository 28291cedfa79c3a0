/*
 * Builds the page-load schema on a Validator: identifier and failure-detail actions, a filtered
 * required "result" and optional "currentPageType", then start and end actions with nested rules.
 * Each nested lambda gets its ActionRules as this and passes it to that object's configure, and
 * invoke lets the object be used as a (Validator) -> Unit.
 */
package com.bramenia.android.common.analytics.webapp

import com.bramenia.android.common.events.Validator

internal object PageLoadEventSchema : (Validator) -> Unit {
    fun configure(validator: Validator) {
        validator.addAction("episodeId")
        // The Boolean returned by ResourceResultFilter.isKnownStatus decides which "result" values
        // count as valid, and ResourceTypeFilter does the same for "currentPageType".
        validator.addRequiredCommonProperty("result") { value -> ResourceResultFilter.isKnownStatus(value) }
        validator.addOptionalCommonProperty("currentPageType") { value -> ResourceTypeFilter.isKnownResourceType(value) }
        validator.addOptionalAction("failReason")
        validator.addOptionalAction("failReasonExtra")
        validator.addOptionalAction("pageId")
        validator.addOptionalAction("resourceId")
        validator.addOptionalAction("webAppId")
        // Of the nested actions, only "end" and "start" go through addAction rather than
        // addOptionalAction.
        validator.addAction("end") { ResourceEndTimestampSchema.configure(this) }
        validator.addAction("start") { ResourceStartTimestampSchema.configure(this) }
        validator.addOptionalAction("endCombinePdfDownload") { ResourceIdResultSchema.configure(this) }
        validator.addOptionalAction("endCombinePdfLoad") { ResourceTimestampResultSchema.configure(this) }
        validator.addOptionalAction("endCurrentPageDownload") { ResourceTimestampOnlySchema.configure(this) }
        // From here on, each end* action gets an optional filtered "result" plus a "timestamp",
        // while each start* action gets only a "timestamp".
        validator.addOptionalAction("endCurrentPageLoad") { EndCurrentPageLoadField.configure(this) }
        validator.addOptionalAction("endGetEngineParam") { EndGetEngineParamField.configure(this) }
        validator.addOptionalAction("endTcpConnect") { EndTcpConnectField.configure(this) }
        validator.addOptionalAction("endUdpConnect") { EndUdpConnectField.configure(this) }
        validator.addOptionalAction("startCombinePdfDownload") { StartCombinePdfDownloadField.configure(this) }
        validator.addOptionalAction("startCombinePdfLoad") { StartCombinePdfLoadField.configure(this) }
        validator.addOptionalAction("startCurrentPageDownload") { StartCurrentPageDownloadField.configure(this) }
        validator.addOptionalAction("startCurrentPageLoad") { StartCurrentPageLoadField.configure(this) }
        validator.addOptionalAction("startTcpConnect") { StartTcpConnectField.configure(this) }
        validator.addOptionalAction("startUdpConnect") { StartUdpConnectField.configure(this) }
    }

    override fun invoke(validator: Validator) = configure(validator)
}
