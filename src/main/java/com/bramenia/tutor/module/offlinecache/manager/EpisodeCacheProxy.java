/*
 * Stands in for the service's CacheState until one is available. Every call is forwarded to the
 * current target. With no target, queries return false, null or an empty list. Episodes checked
 * before a target exists are kept in episodeCache by id and answered true. setTarget later replays
 * each of them through containsEpisode on the new target and empties the buffer.
 */
package com.bramenia.tutor.module.offlinecache.manager;

import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.model.common.offlinecache.OfflineCache;
import com.bramenia.tutor.module.offlinecache.base.selection.CacheState;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

class EpisodeCacheProxy implements CacheState {
    private CacheState target;
    /**
     * Holds episodes seen while no target is set, one per id. It fills only while target is null
     * and is emptied by setTarget.
     */
    private Map<Integer, Episode> episodeCache = new HashMap<Integer, Episode>();

    EpisodeCacheProxy(CacheState target) {
        this.target = target;
    }

    /**
     * A null argument is ignored, so once a target is set it can only be replaced by another
     * non-null one. Example: if episodes 7 and 9 were checked before connecting, each is passed
     * once to the new target here, and those results are dropped.
     */
    void setTarget(CacheState target) {
        if(target==null) return;
        // The target must be assigned before the loop. With target still null, containsEpisode
        // would remove and re-add entries of the map being iterated.
        this.target = target;
        for(Episode episode:episodeCache.values()){
            containsEpisode(episode);
        }
        episodeCache.clear();
    }

    CacheState getTarget() {
        return target;
    }

    @Override
    public boolean containsEpisode(Episode episode) {
        if(episode==null) return false;
        // With no target, any non-null episode is answered true.
        boolean ret = true;
        if(target==null){
            // Removing and then putting leaves exactly one entry per id, holding the most recent
            // Episode object.
            episodeCache.remove(episode.id);
            episodeCache.put(episode.id, episode);
        }else{
            if(target.getCache(episode.id)==null){
                //only check it when record is not existing
                ret = target.containsEpisode(episode);
            }else{
                // When the target already has a record for this id, the answer comes from
                // isDownloaded instead.
                ret = target.isDownloaded(episode.id);
            }
        }

        return ret;
    }

    @Override
    public boolean containsId(int episodeId) {
        boolean ret = false;
        if(target!=null){
            ret = target.containsId(episodeId);
        }
        return ret;
    }

    @Override
    public boolean hasSelection() {
        boolean ret = false;
        if(target!=null){
            ret = target.hasSelection();
        }
        return ret;
    }

    @Override
    public boolean isDownloaded(int episodeId) {
        boolean ret = false;
        if(target!=null){
            ret = target.isDownloaded(episodeId);
        }
        return ret;
    }

    @Override
    public boolean deleteCache(int episodeId) {
        boolean ret = false;
        if(target!=null){
            ret = target.deleteCache(episodeId);
        }else{
            // With no target, deleting drops a buffered episode so setTarget will not replay it,
            // but the method still returns false.
            episodeCache.remove(episodeId);
        }
        return ret;
    }

    @Override
    public void clearSelection() {
        if(target!=null){
            target.clearSelection();
        }
    }

    @Override
    public void addCache(OfflineCache cache) {
        if(target!=null){
            target.addCache(cache);
        }
    }

    @Override
    public void selectAll() {
        if(target!=null){
            target.selectAll();
        }
    }

    @Override
    public boolean isAllSelected() {
        boolean ret = false;
        if(target!=null){
            ret = target.isAllSelected();
        }
        return ret;
    }

    @Override
    public OfflineCache getCache(int episodeId) {
        OfflineCache dto = null;
        if(target!=null){
            dto = target.getCache(episodeId);
        }
        return dto;
    }

    @Override
    public List<OfflineCache> getSelectedCaches() {
        // With no target, a new empty list is returned on each call. With a target, the target's
        // list is passed through as it came.
        List<OfflineCache> dtos = new LinkedList<OfflineCache>();
        if(target!=null){
            dtos = target.getSelectedCaches();
        }
        return dtos;
    }

    @Override
    public void refresh() {
        if(target!=null){
            target.refresh();
        }
    }

}
