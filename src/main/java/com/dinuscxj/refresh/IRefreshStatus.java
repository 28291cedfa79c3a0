package com.dinuscxj.refresh;

import com.dinuscxj.refresh.tutor.RefreshStatus;

/**
 * Status callbacks of the refresh view shown by {@link RecyclerRefreshLayout}, under the library's
 * name: the {@link RefreshStatus} callbacks that the layout calls.
 */
public interface IRefreshStatus extends RefreshStatus {
}
