/*
 * Describes one downloadable file attached to an episode and classifies it two ways: by file
 * format into Type, and by the material-type string into MaterialType with an integer index.
 */
package com.bramenia.tutor.model.common.episode;

import android.text.TextUtils;

import com.vallenix.tutor.common.model.BaseData;

public class EpisodeMaterial extends BaseData {
    private int episodeId;
    private String episodeMaterialType;
    private String filename;
    private String format;
    private String resourceId;
    private long size;
    private String url;

    public enum MaterialType {
        UNKNOWN("", -1),
        EPISODE_KEYNOTE("EPISODE_KEYNOTE", 0),
        EPISODE_MATERIAL("EPISODE_MATERIAL", 1);
        
        private int typeIndex;
        private String type;

        private MaterialType(String type, int typeIndex) {
            this.type = type;
            this.typeIndex = typeIndex;
        }

        /**
         * Scans the constants in order, ignoring case. A null value never matches because
         * equalsIgnoreCase(null) is false, so null and unmatched strings fall through to UNKNOWN.
         * For example "episode_material" gives EPISODE_MATERIAL.
         */
        public static MaterialType fromValue(String value) {
            MaterialType[] values = values();
            int length = values.length;
            int i = 0;
            while (i < length) {
                MaterialType materialType = values[i];
                if (!materialType.type.equalsIgnoreCase(value)) {
                    i++;
                } else {
                    return materialType;
                }
            }
            return UNKNOWN;
        }

        public int getTypeIndex() {
            return this.typeIndex;
        }
    }

    public enum Type {
        pdf,
        image,
        video,
        unknown
    }

    public int getEpisodeId() {
        return this.episodeId;
    }

    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }

    public String getFilename() {
        return this.filename;
    }

    public String getResourceId() {
        return this.resourceId;
    }

    public String getUrl() {
        return this.url;
    }

    public long getSize() {
        return this.size;
    }

    /**
     * Chooses by the format string, ignoring case: jpg, jpeg and png give image, mp4 gives video,
     * and pdf gives pdf. Null, empty or any other format gives unknown.
     */
    public Type getType() {
        if (TextUtils.isEmpty(this.format)) {
            return Type.unknown;
        }
        if (this.format.equalsIgnoreCase("pdf")) {
            return Type.pdf;
        }
        if (this.format.equalsIgnoreCase("jpg") || this.format.equalsIgnoreCase("jpeg") || this.format.equalsIgnoreCase("png")) {
            return Type.image;
        }
        if (this.format.equalsIgnoreCase("mp4")) {
            return Type.video;
        }
        return Type.unknown;
    }

    /**
     * Returns -1 for UNKNOWN, 0 for keynote and 1 for material, so callers get -1 whenever the
     * type string is missing or not recognised.
     */
    public int getMaterialTypeInt() {
        return MaterialType.fromValue(this.episodeMaterialType).getTypeIndex();
    }
}
