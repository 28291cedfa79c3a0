/*
 * Keeps every PageConfig default: base Fragment classes and empty argument Bundles.
 */
package com.bramenia.android.mediator.pageconfig

class DefaultPageConfig : PageConfig
