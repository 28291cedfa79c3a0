/*
 * Contract between the offline-cache screen's two roles, typed on
 * OfflineCacheDataProcessor.CacheSummary. The first interface covers edit and select-all queries,
 * delete confirmation and loading state. The second covers lifecycle, filtering, refresh, data
 * binding and a two-callback confirm dialog.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.vallenix.tutor.base.mvp.api.ApiContract;
import com.bramenia.tutor.infra.filter.model.MultiLevelFilter;
import com.bramenia.tutor.module.offlinecache.ui.OfflineCacheDataProcessor;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

interface OfflineCacheContract {
	interface OfflineCacheView extends ApiContract.ApiPresenterContract<OfflineCacheDataProcessor.CacheSummary> {
		boolean isEditing();
		boolean isSelectAll();
		/**
		 * ids are Integer keys; onConfirm is a Kotlin Function0 to run after confirmation.
		 */
		void confirmDelete(Set<Integer> ids, Function0<Unit> onConfirm);
		void hideLoading();
		void showLoading();
	}
	interface OfflineCachePresenter extends ApiContract.ApiViewContract<OfflineCacheDataProcessor.CacheSummary> {
		void onStop();
		void onStart();
		void setFilter(MultiLevelFilter keys);
		void close();
		/**
		 * onToggle receives a Boolean, used to report the new edit state.
		 */
		void setEditListener(Function1<Boolean, Unit> onToggle);
		void refresh();
		void bindData(OfflineCacheDataProcessor.CacheSummary summary);
		/**
		 * Takes separate callbacks for the delete and cancel outcomes.
		 */
		void showConfirmDialog(Function0<Unit> onDelete, Function0<Unit> onCancel);
	}
}
