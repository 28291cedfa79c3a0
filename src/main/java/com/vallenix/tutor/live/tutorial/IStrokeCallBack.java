/*
 * Empty interface that declares no methods for implementers.
 */
package com.vallenix.tutor.live.tutorial;

public interface IStrokeCallBack {
}
