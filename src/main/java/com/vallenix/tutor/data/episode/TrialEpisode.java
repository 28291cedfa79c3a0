/*
 * Extends Episode with a public thumbnail id field that is read and written directly.
 */
package com.vallenix.tutor.data.episode;

public class TrialEpisode extends Episode {
    // 试听课封面ID
    public String thumbnailId;
}
