/*
 * View contract for the do-not-disturb screen; it adds nothing to ApiViewContract.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import com.vallenix.tutor.base.mvp.api.ApiContract;

public interface ClassDoNotDisturbView
  extends ApiContract.ApiViewContract
{}
