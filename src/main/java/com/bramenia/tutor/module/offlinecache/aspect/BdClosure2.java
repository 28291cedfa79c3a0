/*
 * Function0 callback that removes the given items from the fragment's adapter and then clears the
 * fragment's selection.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

class BdClosure2 implements kotlin.jvm.functions.Function0 {
	BdClosure2(com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment, java.util.List items) {
	this.fragment = fragment ;
	// Only the reference is stored, so changes the caller makes to the list before invoke runs are
	// seen by removeItems.
	this.items = items;
}
	final com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment;
	final java.util.List items;
	@Override
	public kotlin.Unit invoke() {
		fragment.adapter.removeItems(items);
		fragment.selection.clearSelection();
		return kotlin.Unit.INSTANCE;
	}
}
