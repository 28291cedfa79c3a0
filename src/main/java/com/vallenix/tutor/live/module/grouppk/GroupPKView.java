package com.vallenix.tutor.live.module.grouppk;

import com.vallenix.tutor.live.common.mvp.Presenter;

/**
 *
 * PK组件视图接口
 *
 */
public interface GroupPKView extends Presenter {
}
