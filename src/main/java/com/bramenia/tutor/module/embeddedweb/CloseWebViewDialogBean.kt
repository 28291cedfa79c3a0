/*
 * A JsBridgeBean subclass that adds no fields of its own.
 */
package com.bramenia.tutor.module.embeddedweb

class CloseWebViewDialogBean : JsBridgeBean()
