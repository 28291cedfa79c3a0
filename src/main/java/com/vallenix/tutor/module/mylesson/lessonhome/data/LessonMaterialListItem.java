/*
 * One episode's row in the lesson materials list: id, name, ordinal and attached materials, read
 * through getters only.
 */
package com.vallenix.tutor.module.mylesson.lessonhome.data;

import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.data.episode.EpisodeMaterial;

import java.util.List;

public class LessonMaterialListItem extends BaseData {
    private int episodeId;
    private List<EpisodeMaterial> episodeMaterials;
    private String episodeName;
    private int ordinal;

    public int getOrdinal() {
        return this.ordinal;
    }

    public int getEpisodeId() {
        return this.episodeId;
    }

    public String getEpisodeName() {
        return this.episodeName;
    }

    public List<EpisodeMaterial> getEpisodeMaterials() {
        // Returns the held list itself, so changes made through it also change this item.
        return this.episodeMaterials;
    }
}
