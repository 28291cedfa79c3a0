/*
 * Stage list plus two indexes into it, the current and the active stage.
 */
package com.vallenix.tutor.live.engine.interfaces;

import com.vallenix.tutor.live.common.interfaces.UnProguard;

import java.util.List;

public interface IStageInfo extends UnProguard
{

    int getCurrentStageIndex();

    int getActiveStageIndex();

    List<? extends IStage> getStageList();
}
