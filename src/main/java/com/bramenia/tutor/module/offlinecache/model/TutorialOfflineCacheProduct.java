/*
 * Offline-cache entry for tutorials and serials, adding only the count of their episodes.
 */
package com.bramenia.tutor.module.offlinecache.model;

/**
 * 离线课列表系列课
 * 
 */
public class TutorialOfflineCacheProduct extends BaseOfflineCacheProduct
{
    private int serialItemCount;
    
    /** 获取系列课的所有分集数量 */
    public int getSerialItemCount()
    {
        return serialItemCount;
    }
}
