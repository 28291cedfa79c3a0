/*
 * An Episode that also carries a thumbnail id as a public field.
 */
package com.vallenix.tutor.oneonone.model;

import com.bramenia.tutor.model.common.episode.Episode;

public class TrialEpisode extends Episode
{
    public String thumbnailId;
}
