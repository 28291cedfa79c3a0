/*
 * Requests the study-phase configuration from the config API and sends the outcome to the caller's
 * callback. The response is parsed into StudyPhaseConfig, whose xiaoxueEnabled flag says whether
 * primary school is enabled.
 */
package com.vallenix.tutor.helper;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.interfaces.Callback;
import com.vallenix.tutor.network.api.ApiFactory;
import com.vallenix.tutor.network.handler.DataRequestHandler;

public final class StudyPhaseConfigHelper
{
    static class StudyPhaseConfig
            extends BaseData
    {
        // 是否启用小学
        boolean xiaoxueEnabled;

        private StudyPhaseConfig()
        {
        }
    }

    public static void loadStudyPhaseConfig(final Callback<Void> callback)
    {
        // The success listener and the error listener both receive the same callback, so it is
        // reached on either path.
        ApiFactory.getInstance().getConfigApi().getStudyPhaseConfig(
                new DataRequestHandler<StudyPhaseConfig>(new StudyPhaseConfigResponseListener(callback),
                        new StudyPhaseConfigErrorListener(callback), StudyPhaseConfig.class));
    }
}
