/*
 * List adapter that builds each row with the fragment's view builder, using the fragment's
 * adapter, current selection and view options.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

class BdClosure5 extends com.bramenia.tutor.infra.legacy.widget.ListDataAdapter {
	BdClosure5(com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment) {
	this.fragment = fragment ;
}
	final com.bramenia.tutor.module.offlinecache.aspect.OfflineCacheHomeFragment fragment;
	@Override
	public android.view.View getView(int i, android.view.View convertView, android.view.ViewGroup parent) {
		// The selection is read on every getView call, so each row reflects the selection at the
		// moment it is bound. convertView is passed through to allow view reuse.
		return fragment.viewBuilder.buildView(fragment.adapter, convertView, fragment.selection.getSelection(), i, parent, fragment.viewOptions);
	}
}
