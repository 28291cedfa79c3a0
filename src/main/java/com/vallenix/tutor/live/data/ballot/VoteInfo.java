/*
 * Holds one user's votes for an episode and lets callers iterate them directly; emptyVoteInfo
 * builds an instance with no votes.
 */
package com.vallenix.tutor.live.data.ballot;

import com.vallenix.tutor.live.common.data.BaseData;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class VoteInfo extends BaseData implements Iterable<Vote> {
    private int episodeId;
    private int userId;
    private List<Vote> votes;

    public static VoteInfo emptyVoteInfo(int episodeId, int userId) {
        return new VoteInfo(episodeId, userId);
    }

    private VoteInfo(int episodeId, int userId) {
        this.episodeId = episodeId;
        this.userId = userId;
        this.votes = Collections.emptyList();
    }

    public int getEpisodeId() {
        return episodeId;
    }

    @Override
    public Iterator<Vote> iterator() {
        // Falls back to an empty iterator when votes is null, so a for-each over this object never
        // needs a null check.
        if (votes == null) {
            return Collections.<Vote>emptyList().iterator();
        }
        return votes.iterator();
    }
}
