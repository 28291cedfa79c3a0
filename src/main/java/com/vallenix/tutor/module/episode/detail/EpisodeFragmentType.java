/*
 * Maps each episode category to the fragment class that shows it, with unknown as the fallback for
 * any category that has no matching constant.
 */
package com.vallenix.tutor.module.episode.detail;

import android.support.v4.app.Fragment;

import com.vallenix.tutor.data.episode.EpisodeCategory;

public enum EpisodeFragmentType {
    tutorial(EpisodeCategory.tutorial, TutorialEpisodeFragment.class),
    serial(EpisodeCategory.serial, SerialEpisodeFragment.class),
    lesson(EpisodeCategory.lesson, LessonEpisodeFragment.class),
    unknown(EpisodeCategory.unknown, UnknownEpisodeFragment.class);

    private EpisodeCategory category;
    private Class<? extends Fragment> fragmentClass;

    private EpisodeFragmentType(EpisodeCategory category, Class<? extends Fragment> fragmentClass) {
        this.category = category;
        this.fragmentClass = fragmentClass;
    }

    public final EpisodeCategory getCategory() {
        return this.category;
    }

    public final Class<? extends Fragment> getFragmentClass() {
        return this.fragmentClass;
    }

    public static EpisodeFragmentType from(EpisodeCategory episodeCategory) {
        // Compares by identity in declaration order; a null or unmatched category lets the loop
        // finish and unknown is returned.
        for (EpisodeFragmentType episodeFragmentType : values()) {
            if (episodeFragmentType.getCategory() == episodeCategory) {
                return episodeFragmentType;
            }
        }
        return unknown;
    }
}
