/*
 * Final alias that inherits FrogLogUtils' static logging helpers unchanged.
 */
package com.bramenia.tutor.infra.frog;

public final class FrogLogCompat extends FrogLogUtils {

}
