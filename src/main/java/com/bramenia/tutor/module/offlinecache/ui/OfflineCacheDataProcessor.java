/*
 * Turns offline caches into list items and a storage total. buildWithLessons indexes lesson
 * products by episode id and attaches each completed cache to every lesson that lists its episode,
 * merging caches per lesson into LessonItem rows. Unfinished caches are kept apart, sorted with
 * one in-progress cache first. buildEpisodesOnly instead gives each completed cache its own
 * EpisodeItem row. Both paths sort rows newest-finished first and return a CacheSummary;
 * deleteCachesAsync deletes caches by id on a background pool and reports back through
 * onPostExecute on the main thread.
 */
package com.bramenia.tutor.module.offlinecache.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;

import androidx.collection.ArraySet;

import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.model.common.lesson.LessonCategory;
import com.bramenia.tutor.model.common.offlinecache.OfflineCache;
import com.bramenia.tutor.model.common.offlinecache.OfflineCacheState;
import com.bramenia.tutor.model.common.teacher.TeacherBasic;
import com.bramenia.tutor.module.offlinecache.base.selection.CacheState;
import com.bramenia.tutor.module.offlinecache.base.model.OfflineCacheLessonProduct;
import com.bramenia.tutor.module.offlinecache.model.OfflineCacheItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public abstract class OfflineCacheDataProcessor {

    /**
     * Each constant carries a display name returned by getName; UNKNOWN's name is the empty
     * string.
     */
    public enum OfflineCacheItemType {
        UNKNOWN(""),
        SYSTEMIC("系统班课"),
        LECTURE("专题班课");
        private String name;

        OfflineCacheItemType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Example: cache A is complete for episode 5, and cache B is paused with 30 bytes downloaded.
     * Products L1 (episodes 5 and 6) and L2 (episode 5) yield two LessonItems that each hold A.
     * totalSize is A's total plus 30, and caches is [B].
     */
    public static CacheSummary buildWithLessons(List<OfflineCache> caches, List<OfflineCacheLessonProduct> lessonProducts) {
        LinkedList<OfflineCache> unfinishedCaches = new LinkedList<>();
        SparseArray<LessonItem> lessons = new SparseArray<>();
        // unfinishedCaches and lessons are out-parameters filled by the helper, so they must start
        // empty.
        long totalSize = fillLessonsAndSumSizes(caches, lessonProducts, unfinishedCaches, lessons);
        moveInProgressToFront(unfinishedCaches);

        List<CacheItem> cacheItems = new LinkedList<>();
        // The SparseArray yields rows in ascending lesson id, but the sort below replaces that
        // order.
        for (int i = 0; i < lessons.size(); i++) {
            cacheItems.add(lessons.valueAt(i));
        }
        sortByFinishedTimeDesc(cacheItems);
        return new CacheSummary(unfinishedCaches, cacheItems, totalSize);
    }

    /**
     * Returns the summed size and fills the two out-parameters: unfinished caches go to
     * unfinishedCaches, and completed caches are grouped into lessons keyed by lesson id.
     */
    private static long fillLessonsAndSumSizes(
            List<OfflineCache> caches,
            List<OfflineCacheLessonProduct> lessonProducts,
            List<OfflineCache> unfinishedCaches,
            SparseArray<LessonItem> lessons) {

        // Reverse index from episode id to the lessons containing it; the ArraySet collapses a
        // lesson that lists the same episode twice.
        SparseArray<Set<Integer>> lessonIdsByEpisodeId = new SparseArray<>();
        SparseArray<OfflineCacheLessonProduct> lessonById = new SparseArray<>();
        for (OfflineCacheLessonProduct lessonProduct : lessonProducts) {
            for (int episodeId : lessonProduct.getEpisodeIds()) {
                Set<Integer> ids = lessonIdsByEpisodeId.get(episodeId);
                if (ids == null) {
                    ids = new ArraySet<>();
                    lessonIdsByEpisodeId.put(episodeId, ids);
                }
                ids.add(lessonProduct.getLessonId());
            }

            // Keeps the first product seen for a lesson id; later products with the same id still
            // add their episodes to the index but are not stored here.
            if (lessonById.get(lessonProduct.getLessonId()) == null) {
                lessonById.put(lessonProduct.getLessonId(), lessonProduct);
            }
        }

        long totalSize = 0;
        for (OfflineCache cache : caches) {
            // Unfinished caches count only the bytes downloaded so far and never join a lesson.
            if (cache.getState() != OfflineCacheState.COMPLETE) {
                totalSize += cache.getCurrentSize();
                unfinishedCaches.add(cache);
                continue;
            }
            totalSize += cache.getTotalSize();

            // A completed cache whose episode no product lists is still counted in totalSize but
            // appears in no row.
            Set<Integer> lessonIds = lessonIdsByEpisodeId.get(cache.getEpisodeId());
            if (lessonIds == null) {
                continue;
            }

            // One cache can join several lessons, so it is counted once in totalSize but in each
            // of those lessons' sizes and cache counts.
            for (int lessonId : lessonIds) {
                LessonItem item = lessons.get(lessonId);
                if (item == null) {
                    lessons.put(lessonId, new LessonItem(lessonById.get(lessonId), cache));
                }
                else {
                    item.addCache(cache);
                }
            }
        }
        return totalSize;
    }

    /**
     * Unfinished caches add their downloaded bytes to the total but get no row, and the summary's
     * caches list is an empty immutable list.
     */
    public static CacheSummary buildEpisodesOnly(List<OfflineCache> caches) {
        List<CacheItem> items = new LinkedList<>();
        long totalSize = 0;
        for (OfflineCache cache : caches) {
            if (cache.getState() != OfflineCacheState.COMPLETE) {
                totalSize += cache.getCurrentSize();
                continue;
            }
            totalSize += cache.getTotalSize();
            items.add(new EpisodeItem(cache));
        }
        sortByFinishedTimeDesc(items);
        return new CacheSummary(Collections.<OfflineCache>emptyList(), items, totalSize);
    }

    /**
     * After the created-time sort, only the first IN_PROGRESS cache is moved to index 0; the rest
     * keep their sorted order. Example: [P1, R, P2] with R in progress becomes [R, P1, P2].
     */
    private static void moveInProgressToFront(List<OfflineCache> unfinishedCaches) {
        Collections.sort(unfinishedCaches, new OfflineCache.CreatedTimeComparator());

        OfflineCache inProgressItem = null;
        for (OfflineCache item : unfinishedCaches) {
            if (item.getState() == OfflineCacheState.IN_PROGRESS) {
                inProgressItem = item;
                break;
            }
        }
        if (inProgressItem != null) {
            unfinishedCaches.remove(inProgressItem);
            unfinishedCaches.add(0, inProgressItem);
        }
    }

    /**
     * Descending by finished time: 100, 300, 200 sorts to 300, 200, 100. Collections.sort is
     * stable, so ties keep their input order.
     */
    private static void sortByFinishedTimeDesc(List<CacheItem> data) {
        Collections.sort(data, new Comparator<CacheItem>() {
            @Override
            public int compare(CacheItem d1, CacheItem d2) {
                if (d1.getFinishedTime() < d2.getFinishedTime()) {
                    return 1;
                }
                if (d1.getFinishedTime() > d2.getFinishedTime()) {
                    return -1;
                }
                return 0;
            }
        });
    }

    /**
     * ids is iterated on a worker thread, so the caller must not change the set until the callback
     * fires. callback may be null, and it always receives null.
     */
    public static void deleteCachesAsync(final CacheState cacheState, final Set<Integer> ids,
            final ValueCallback2<Void> callback) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                for (int id : ids) {
                    cacheState.deleteCache(id);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                notifyDeleted(aVoid);
            }

            protected void notifyDeleted(Void result) {
                if (callback != null) {
                    callback.accept(null);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Base row type. Selection works on the single id from getId, which is why itemIds wraps it
     * and count is 1.
     */
    public static abstract class CacheItem implements OfflineCacheItem {

        public abstract int getId();

        public abstract long getFinishedTime();

        public abstract long getStartTime();

        public abstract long getEndTime();

        public abstract List<TeacherBasic> getTeachers();

        public abstract long getTotalSize();

        public abstract String getSubject();

        public abstract OfflineCacheItemType getItemType();

        public abstract List<Integer> getEpisodeIds();

        /**
         * False by default; LessonItem takes the value from its product.
         */
        public boolean isTeamSale() {
            return false;
        }

        @Override
        public List<Integer> itemIds() {
            ArrayList<Integer> l = new ArrayList<>();
            l.add(getId());
            return l;
        }

        @Override
        public int count() {
            return 1;
        }
    }

    /**
     * A lesson product plus the completed caches of its episodes. The constructor takes the first
     * cache, so caches is never empty.
     */
    public static class LessonItem extends CacheItem {

        private OfflineCacheLessonProduct lessonProduct;
        private List<OfflineCache> caches;

        LessonItem(OfflineCacheLessonProduct lessonProduct, OfflineCache cache) {
            this.lessonProduct = lessonProduct;
            this.caches = new LinkedList<>();
            caches.add(cache);
        }

        /**
         * Called only while grouping, for later caches of a lesson already created.
         */
        private void addCache(OfflineCache cache) {
            caches.add(cache);
        }

        public int getLessonId() {
            return lessonProduct.getLessonId();
        }

        public LessonCategory getCategory() {
            return lessonProduct.getCategory();
        }

        public String getTitle() {
            return lessonProduct.getTitle();
        }

        public int getCacheCount() {
            return caches.size();
        }

        /**
         * Latest finished time among the lesson's caches. Example: caches finished at 100 and 250
         * give 250. With no positive times the result is 0.
         */
        @Override
        public long getFinishedTime() {
            long finishedTime = 0L;
            for (OfflineCache cache : caches) {
                if (cache.getFinishedTime() > finishedTime) {
                    finishedTime = cache.getFinishedTime();
                }
            }
            return finishedTime;
        }

        @Override
        public long getStartTime() {
            return lessonProduct.getStartTime();
        }

        @Override
        public long getEndTime() {
            return lessonProduct.getEndTime();
        }

        @Override
        public List<TeacherBasic> getTeachers() {
            return lessonProduct.getTeachers();
        }

        @Override
        public boolean isTeamSale() {
            return lessonProduct.isTeamSale();
        }

        /**
         * Sum of the member caches' sizes. A cache shared with another lesson is counted in both.
         */
        @Override
        public long getTotalSize() {
            long size = 0L;
            for (OfflineCache cache : caches) {
                size += cache.getTotalSize();
            }
            return size;
        }

        @Override
        public String getSubject() {
            // A product without a subject yields null, not an empty name.
            return lessonProduct.getSubject() == null ? null : lessonProduct.getSubject().getName();
        }

        public List<DisplayLabel> getDisplayLabels() {
            return lessonProduct.getDisplayLabels();
        }

        /**
         * One entry per attached cache, in the order they were added.
         */
        @Override
        public List<Integer> getEpisodeIds() {
            ArrayList<Integer> l = new ArrayList<>();
            for (OfflineCache cache : caches) {
                l.add(cache.getEpisodeId());
            }
            return l;
        }

        /**
         * single and multiple categories both map to LECTURE, systemic maps to SYSTEMIC, and a
         * null or other category maps to UNKNOWN.
         */
        @Override
        public OfflineCacheItemType getItemType() {
            if (getCategory() == null) {
                return OfflineCacheItemType.UNKNOWN;
            }
            switch (getCategory()) {
                case single:
                case multiple:
                    return OfflineCacheItemType.LECTURE;
                case systemic:
                    return OfflineCacheItemType.SYSTEMIC;
                default:
                    return OfflineCacheItemType.UNKNOWN;
            }
        }

        /**
         * Lesson rows are identified by lesson id, so a selection set mixing row kinds would hold
         * ids from two different spaces.
         */
        @Override
        public int getId() {
            return lessonProduct.getLessonId();
        }
    }

    /**
     * One row per completed cache; its id is the episode id.
     */
    public static class EpisodeItem extends CacheItem {

        public OfflineCache cache;

        EpisodeItem(OfflineCache cache) {
            this.cache = cache;
        }

        public int getEpisodeId() {
            return cache.getEpisodeId();
        }

        public String getTitle() {
            return cache.getTitle();
        }

        @Override
        public long getFinishedTime() {
            return cache.getFinishedTime();
        }

        @Override
        public long getStartTime() {
            return cache.getEpisode().startTime;
        }

        @Override
        public long getEndTime() {
            return cache.getEpisode().endTime;
        }

        /**
         * Always a one-element list built from the episode's single teacher.
         */
        @Override
        public List<TeacherBasic> getTeachers() {
            return Collections.singletonList(cache.getEpisode().teacher.toTeacherBasic());
        }

        @Override
        public long getTotalSize() {
            return cache.getTotalSize();
        }

        @Override
        public String getSubject() {
            return cache.getSubject();
        }

        /**
         * Maps the cache's course-type string: "systematic" maps to SYSTEMIC, "topic" maps to
         * LECTURE, and an empty or any other value maps to UNKNOWN.
         */
        @Override
        public OfflineCacheItemType getItemType() {
            String courseType = cache.getCourseType();
            if (TextUtils.isEmpty(courseType)) {
                return OfflineCacheItemType.UNKNOWN;
            }
            switch (courseType) {
                case "systematic":
                    return OfflineCacheItemType.SYSTEMIC;
                case "topic":
                    return OfflineCacheItemType.LECTURE;
                default:
                    return OfflineCacheItemType.UNKNOWN;
            }
        }

        @Override
        public List<Integer> getEpisodeIds() {
            ArrayList<Integer> l = new ArrayList<>();
            l.add(cache.getEpisodeId());
            return l;
        }

        @Override
        public int getId() {
            return cache.getEpisodeId();
        }
    }

    /**
     * caches holds the unfinished caches in banner order, items holds the sorted rows, and
     * totalSize counts complete sizes plus partial downloads.
     */
    public static class CacheSummary {
        public final List<OfflineCache> caches;
        public final List<CacheItem> items;
        public final long totalSize;

        private CacheSummary(List<OfflineCache> caches, List<CacheItem> items, long totalSize) {
            this.caches = caches;
            this.items = items;
            this.totalSize = totalSize;
        }

        /**
         * Returns (lesson rows, caches). Example: lessons with 3 and 2 caches give (2, 5), and
         * four episode rows give (0, 4). A cache shared by two lessons counts twice.
         */
        public Pair<Integer, Integer> countItems() {
            int lessonCount = 0;
            int cacheCount = 0;
            for (CacheItem item : items) {
                if (item instanceof LessonItem) {
                    ++lessonCount;
                    cacheCount += ((LessonItem) item).getCacheCount();
                }
                else if (item instanceof EpisodeItem) {
                    ++cacheCount;
                }
            }
            return new Pair<>(lessonCount, cacheCount);
        }
    }
}
