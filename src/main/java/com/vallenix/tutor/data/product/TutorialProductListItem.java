/*
 * List item for a tutorial product, holding an episode id and a phase kept as raw text.
 */
package com.vallenix.tutor.data.product;

import com.vallenix.tutor.data.episode.TutorialEpisodePhase;

public class TutorialProductListItem extends BaseProductListItem
{
    private static final long serialVersionUID = 4015388881991755285L;
    private int episodeId;
    private String phase;

    public int getEpisodeId()
    {
        return episodeId;
    }

    /**
     * The string is parsed on every call, so the stored field itself always keeps its raw text.
     */
    public TutorialEpisodePhase getPhase()
    {
        return TutorialEpisodePhase.fromString(phase);
    }
}
