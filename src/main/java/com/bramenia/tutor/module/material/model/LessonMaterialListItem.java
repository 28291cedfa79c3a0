/*
 * Plain data holder for one lesson entry: an ordinal, an episode id and name, and that episode's
 * materials, exposed through getters only.
 */
package com.bramenia.tutor.module.material.model;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.tutor.model.common.episode.EpisodeMaterial;

import java.util.List;

public class LessonMaterialListItem extends BaseData {

    private int ordinal;
    private int episodeId;
    private String episodeName;
    private List<EpisodeMaterial> episodeMaterials;

    public int getOrdinal() {
        return ordinal;
    }

    public int getEpisodeId() {
        return episodeId;
    }

    public String getEpisodeName() {
        return episodeName;
    }

    /**
     * Returns the stored list itself, which is null if the field was never set.
     */
    public List<EpisodeMaterial> getEpisodeMaterials() {
        return episodeMaterials;
    }
}
