package com.vallenix.tutor.helper;

import com.vallenix.tutor.TutorApplication;
import com.vallenix.tutor.data.EpisodeState;

import java.util.List;

import unnamed.AppFlags;
import unnamed.DbException;
import unnamed.LocalDatabase;
import unnamed.Selector;

/**
 * Single-instance enum holding the "episodeState" database, opened once on first use.
 */
public enum EpisodeStateHelper {
    INSTANCE;
    public static final String dbName = "episodeState";
    private LocalDatabase database;
    private EpisodeStateHelper() {
        this.database = LocalDatabase.create(TutorApplication.getInstance().getApplicationContext(), dbName);
        this.database.cacheEnabled = true;
        this.database.debugEnabled = false;
    }

    /**
     * Failures here are reported and swallowed; the list overload instead throws to the caller.
     */
    public final void save(EpisodeState episodeState) {
        try {
            this.database.save(episodeState);
        } catch (DbException e) {
            AppFlags.reportError(e.getMessage());
        }
    }

    public final void save(List<EpisodeState> episodeState) throws DbException {
        this.database.saveAll(episodeState);
    }

    public final EpisodeState findById(int episodeId) throws DbException {
        return (EpisodeState) this.database.findFirst(Selector.from(EpisodeState.class).where("id", "=", Integer.valueOf(episodeId)));
    }

    /**
     * Defaults to true when no row exists or the lookup fails, so the tip still shows.
     */
    public final boolean needShowTip(int episodeId) {
        try {
            EpisodeState episodeState = findById(episodeId);
            if (episodeState != null) {
                return episodeState.isNeedShowMsgTip();
            }
        } catch (DbException e) {
            AppFlags.reportError(e.getMessage());
        }
        return true;
    }

    /**
     * Deletes every EpisodeState row; errors are reported, not thrown.
     */
    public final void clear() {
        try {
            this.database.delete(EpisodeState.class);
        } catch (DbException e) {
            AppFlags.reportError(e.getMessage());
        }
    }
}
