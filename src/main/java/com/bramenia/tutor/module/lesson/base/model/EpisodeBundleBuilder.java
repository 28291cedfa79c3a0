/*
 * Collects an optional live episode and an optional lesson extra string through chained setters.
 * toBundle then writes whichever of them is non-null into a new Android Bundle, under keys taken
 * from ServiceLocator.
 */
package com.bramenia.tutor.module.lesson.base.model;

import android.os.Bundle;

import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.model.common.live.LiveEpisodeConvertible;

public class EpisodeBundleBuilder {

    private LiveEpisodeConvertible liveEpisode;
    private String lessonExtra;

    private EpisodeBundleBuilder() {
    }

    public static EpisodeBundleBuilder create() {
        return new EpisodeBundleBuilder();
    }

    public EpisodeBundleBuilder setLiveEpisode(LiveEpisodeConvertible liveEpisode) {
        this.liveEpisode = liveEpisode;
        return this;
    }

    public EpisodeBundleBuilder setLessonExtra(String lessonExtra) {
        this.lessonExtra = lessonExtra;
        return this;
    }

    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        // A null field adds no key, so a builder with nothing set yields an empty Bundle. The
        // episode is converted with toLiveEpisode and stored as a JSON string.
        if (this.liveEpisode != null) {
            bundle.putString(ServiceLocator.getInstance().getKeyLiveEpisode(), GsonHelper.toJson2(liveEpisode.toLiveEpisode()));
        }

        if (this.lessonExtra != null) {
            bundle.putString(ServiceLocator.getInstance().getKeyLessonExtra(), lessonExtra);
        }
        return bundle;
    }
}
