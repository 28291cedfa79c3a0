/*
 * Declares no members, so it is only the Presenter contract under this module's name.
 */
package com.vallenix.tutor.live.module.replayrecord;

import com.vallenix.tutor.live.common.mvp.Presenter;

public interface ReplayRecordContract extends Presenter {
}
