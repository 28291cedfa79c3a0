/*
 * Presenter contract that binds the online members presenter to its view type and adds no methods.
 */
package com.vallenix.tutor.live.module.onlinemembers;

import com.vallenix.tutor.live.common.mvp.Presenter;

public interface OnlineMembersPresenterContract extends Presenter<OnlineMembersContract.OnlineMembersView> {

}
