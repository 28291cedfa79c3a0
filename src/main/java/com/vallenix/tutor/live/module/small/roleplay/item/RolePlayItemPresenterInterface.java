/*
 * Presenter type bound to the role-play slot view contract.
 */
package com.vallenix.tutor.live.module.small.roleplay.item;

import com.vallenix.tutor.live.common.mvp.Presenter;

public interface RolePlayItemPresenterInterface extends Presenter<RolePlayItemContract.RolePlayItemView> {
}
