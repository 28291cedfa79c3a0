/*
 * Kotlin Function1 click handler with two modes. It toggles select-all when the fragment's title
 * bar shows its left text, and otherwise starts edit mode.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

class BdClosure implements kotlin.jvm.functions.Function1 {
	BdClosure(com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment) {
	this.fragment = fragment ;
}
	final com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment;
	@Override
	public java.lang.Object invoke(java.lang.Object o) {
		// Bridge for the erased Function1 signature; an argument that is not a View fails with
		// ClassCastException.
		return invoke((android.view.View) o);
	}
	public kotlin.Unit invoke(android.view.View view) {
	// The title bar's left-text state decides the mode on every click.
	if (fragment.titleBar.getLeftTextShowing()) {
		fragment.selection.toggleSelectAll();
	}
	 else {
		fragment.startEditing();
	}
	return kotlin.Unit.INSTANCE;
}
}
