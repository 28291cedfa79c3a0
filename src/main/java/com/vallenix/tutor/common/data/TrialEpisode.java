/*
 * An Episode that also carries the id of a thumbnail image.
 */
package com.vallenix.tutor.common.data;

import com.vallenix.tutor.common.data.course.Episode;

public class TrialEpisode extends Episode {
    public String thumbnailId;
}
