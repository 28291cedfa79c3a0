/*
 * List item for a tutorial episode that keeps its episode id and the phase as raw text, which
 * getPhase() parses with TutorialEpisodePhase.fromString on each call.
 */
package com.bramenia.tutor.module.mycourse.base.model;

import com.bramenia.tutor.module.mycourse.base.model.oneonone.TutorialEpisodePhase;

public class TutorialProductListItem extends BaseProductListItem
{
    private final static long serialVersionUID = 4015388881991755285L;
    private int episodeId;
    private String phase;

    public int getEpisodeId()
    {
        return episodeId;
    }

    public TutorialEpisodePhase getPhase()
    {
        return TutorialEpisodePhase.fromString(phase);
    }
}
