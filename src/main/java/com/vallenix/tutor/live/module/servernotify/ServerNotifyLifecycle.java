/*
 * Presenter type for the server-notice module, bound to that module's view contract.
 */
package com.vallenix.tutor.live.module.servernotify;

import com.vallenix.tutor.live.common.mvp.Presenter;

public interface ServerNotifyLifecycle extends Presenter<ServerNotifyContract.ServerNotifyView> {

}
