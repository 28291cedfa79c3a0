/*
 * Update carrying the current stage index and a ring flag.
 */
package com.vallenix.tutor.live.engine.interfaces;

import com.vallenix.tutor.live.common.interfaces.UnProguard;

public interface IUpdateState extends UnProguard
{

    int getCurrentStageIndex();

    boolean isRing();
}
