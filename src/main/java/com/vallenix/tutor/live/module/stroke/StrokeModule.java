/*
 * Joins the stroke presenter and stroke listener contracts into the one type that both stroke
 * presenters implement.
 */
package com.vallenix.tutor.live.module.stroke;

import com.vallenix.tutor.live.common.mvp.Presenter;
import com.vallenix.tutor.live.mediator.a.StrokeListener;

public interface StrokeModule extends Presenter<StrokeContract.StrokeView>, StrokeListener {
}
