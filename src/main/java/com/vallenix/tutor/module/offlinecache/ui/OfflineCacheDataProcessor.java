/*
 * Turns a flat list of offline caches and their product records into display data for the offline
 * cache screen. build sends the caches through collectItems, which splits them into three groups:
 * unfinished caches, one LessonItem per lesson id for completed episodes that a lesson product
 * references, and one TutorialItem for completed episodes that only a tutorial product references.
 * Along the way collectItems adds up the total byte size. build then orders the unfinished caches
 * with moveInProgressFirst, merges and sorts the items with ItemComparator, and returns everything
 * as a ProcessResult. runTask is separate and starts a CacheActionTask over the chosen items on
 * the AsyncTask thread pool.
 */
package com.vallenix.tutor.module.offlinecache.ui;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vallenix.tutor.common.interfaces.Callback;
import com.vallenix.tutor.data.common.DisplayLabel;
import com.vallenix.tutor.data.teacher.TeacherBasic;
import com.vallenix.tutor.module.offlinecache.download.CacheDownloader;
import com.vallenix.tutor.module.offlinecache.data.BaseOfflineCacheProduct;
import com.vallenix.tutor.module.offlinecache.data.LessonOfflineCacheProduct;
import com.vallenix.tutor.module.offlinecache.data.OfflineCache;
import com.vallenix.tutor.module.offlinecache.data.OfflineCacheState;
import com.vallenix.tutor.module.offlinecache.data.TutorialOfflineCacheProduct;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public abstract class OfflineCacheDataProcessor {
    /**
     * 根据缓存列表构建结构化数据.
     */
    public static ProcessResult build(List<OfflineCache> allCaches, final List<BaseOfflineCacheProduct> products) {
        // Filled by collectItems, then reordered in place, so it has to be a list that supports
        // remove and add at index 0.
        LinkedList<OfflineCache> unfinishedCaches = new LinkedList<>();
        LinkedList<TutorialItem> tutorialItems = new LinkedList<>();
        // Keyed by lesson id, so every completed cache of the same lesson is merged into a single
        // LessonItem.
        SparseArray<LessonItem> lessonItems = new SparseArray<>();

        // The three collections are output parameters; the return value is the byte total of
        // completed and unfinished caches together.
        long totalSize = collectItems(allCaches, products, unfinishedCaches, tutorialItems, lessonItems);

        moveInProgressFirst(unfinishedCaches);

        List<CacheItem> list = new LinkedList<>();// 将各个课程归集为列表项
        list.addAll(tutorialItems);
        // SparseArray has no iterator, so values are read by index, which gives ascending
        // lesson-id order before sorting.
        for (int i = 0; i < lessonItems.size(); ++i) {
            list.add(lessonItems.valueAt(i));
        }
        // Tutorial items go in ahead of lesson items; Collections.sort is stable, so that order
        // survives only among items the comparator treats as equal.
        sortItems(list);

        return new ProcessResult(unfinishedCaches, list, totalSize);
    }

    private static long collectItems(List<OfflineCache> allCaches, List<BaseOfflineCacheProduct> products,
            List<OfflineCache> unfinishedCaches, List<TutorialItem> tutorialItems,
            SparseArray<LessonItem> lessonItems) {

        // 分如下步骤：
        // 1. 建立节目id到缓存的映射.
        SparseArray<OfflineCache> cachesMap = new SparseArray<>();
        for (OfflineCache cache : allCaches) {
            cachesMap.put(cache.getEpisodeId(), cache);
        }

        // 2. 建立节目到所属课程id集合的映射.
        SparseArray<Set<Integer>> episodeLessonIds = new SparseArray<>();
        // 建立课程id到对象的映射
        SparseArray<LessonOfflineCacheProduct> lessonOfflineProducts = new SparseArray<>();
        // 与1对1相关的产品
        SparseArray<TutorialOfflineCacheProduct> episodeTutorialProducts = new SparseArray<>();

        // Only lesson and tutorial products take part; other product subclasses are skipped.
        for (BaseOfflineCacheProduct product : products) {
            if (product instanceof LessonOfflineCacheProduct) {
                LessonOfflineCacheProduct lessonProduct = (LessonOfflineCacheProduct) product;
                int episodeId = lessonProduct.getEpisodeId();
                // The set for an episode is created on first use, so an episode with no lesson
                // product stays null in episodeLessonIds, and that null is what later selects the
                // tutorial path.
                Set<Integer> lessonIds = episodeLessonIds.get(episodeId);
                if (lessonIds == null) {
                    lessonIds = new HashSet<>();
                    episodeLessonIds.put(episodeId, lessonIds);
                }

                // A HashSet ignores a repeated (episode, lesson) pair, so the same cache is never
                // appended twice to one LessonItem.
                lessonIds.add(lessonProduct.getLessonId());

                // The first product seen for a lesson id is kept; later products with the same
                // lesson id only add their episode to the mapping.
                if (lessonOfflineProducts.get(lessonProduct.getLessonId()) == null) {
                    lessonOfflineProducts.put(lessonProduct.getLessonId(), lessonProduct);
                }
            } else if (product instanceof TutorialOfflineCacheProduct) {
                TutorialOfflineCacheProduct tutorialProduct = (TutorialOfflineCacheProduct) product;
                // put replaces any earlier entry, so the last tutorial product listed for an
                // episode wins.
                episodeTutorialProducts.put(tutorialProduct.getEpisodeId(), tutorialProduct);
            }
        }

        // 3. 根据各个课程所属产品构建列表结构
        long totalSize = 0;
        for (OfflineCache cache : allCaches) {
            // 未完成的缓存单独收集
            if (cache.getState() != OfflineCacheState.COMPLETE) {
                totalSize += cache.getCurrentSize();// 未完成下载的大小按照当前下载到的大小进行统计.
                unfinishedCaches.add(cache);
                continue;
            }

            // Completed caches count at full size even when no product matches them below, so
            // totalSize can include caches that have no item.
            totalSize += cache.getTotalSize();

            int episodeId = cache.getEpisodeId();
            Set<Integer> lessonIds = episodeLessonIds.get(episodeId);

            // 对于1对1
            if (lessonIds == null) {
                TutorialOfflineCacheProduct tutorialProduct = episodeTutorialProducts.get(episodeId);
                // With neither a lesson nor a tutorial product, the cache produces no item.
                if (tutorialProduct != null) {
                    tutorialItems.add(new TutorialItem(tutorialProduct, cache));
                }
            } else {
                // One cache can join several lessons: if episode 7 is in lessons 3 and 5, it goes
                // into both items. totalSize counts it once, but the two items' getTotalSize sums
                // would each include it.
                for (int lessonId : lessonIds) {
                    LessonItem item = lessonItems.get(lessonId);
                    if (item == null) {
                        // Every id in a lessonIds set was also put into lessonOfflineProducts in
                        // the same pass, so this lookup finds a product.
                        LessonOfflineCacheProduct lessonProduct = lessonOfflineProducts.get(lessonId);
                        lessonItems.put(lessonId, new LessonItem(lessonProduct, cache));
                    } else {
                        item.caches.add(cache);
                    }
                }
            }
        }

        return totalSize;
    }

    /** 将正在下载的任务放到最前面 */
    public static void moveInProgressFirst(List<OfflineCache> caches) {
        // Orders by creation time first, so everything except the promoted entry keeps that order.
        OfflineCache.sortByCreatedTimeAsc(caches);
        OfflineCache inProgress = null;
        for (OfflineCache c : caches) {
            // Only the first IN_PROGRESS cache found is promoted: sorted [A waiting, B in
            // progress, C in progress] becomes [B, A, C].
            if (c.getState() == OfflineCacheState.IN_PROGRESS) {
                inProgress = c;
                break;
            }
        }
        if (inProgress != null) {
            // remove(Object) drops the first equal element, and add(0, …) reinserts it at the
            // front, so the list size is unchanged.
            caches.remove(inProgress);
            caches.add(0, inProgress);
        }
    }

    public static void sortItems(List<CacheItem> items) {
        // Sorts in place, so callers see the order in the list they passed.
        Collections.sort(items, new ItemComparator());
    }

    /** 列表项类型 */
    public enum OfflineCacheItemType {
        /**
         * The name field holds the Chinese display label; UNKNOWN has an empty label.
         */
        UNKNOWN(""),
        SYSTEMIC("系统班课"),
        LECTURE("专题班课"),
        TUTORIAL("1 对 1");

        private String name;

        OfflineCacheItemType(String name) {
            this.name = name;
        }

        public final String getName() {
            return name;
        }
    }

    /**
     * 展示列表项抽象
     */
    public static abstract class CacheItem {
        /**
         * A mutable per-item flag that build does not touch; it starts false for every new item.
         */
        public boolean selected;

        //------------------------------ 以下是列表项展示需要用到的属性&操作 ------------------------------

        /**
         * 列表项类型.
         *
         * @return {@link OfflineCacheItemType}
         */
        public abstract OfflineCacheItemType getItemType();

        /** 课程名称 */
        abstract public String getSubject();

        /**
         * 列表项开始时间.
         */
        abstract public long getStartTime();

        /**
         * 列表项结束时间.
         */
        abstract public long getEndTime();

        /**
         * 老师列表.
         */
        abstract public List<TeacherBasic> getTeachers();

        /**
         * 总缓存大小,字节个数.
         */
        abstract public long getTotalSize();

        /**
         * 缓存完成时间.
         */
        abstract public long getFinishedTime();
    }

    /**
     * 单节课课程项, 以单个缓存(节目)为展示单位, 数据从缓存以及所属产品两个角度获取.
     */
    public static class SingleCacheItem extends CacheItem {
        public OfflineCache cache;
        /**
         * Stays null when the single-argument constructor is used, which affects getPosition.
         */
        protected BaseOfflineCacheProduct product;

        public SingleCacheItem(BaseOfflineCacheProduct product, OfflineCache cache) {
            this.product = product;
            this.cache = cache;
        }

        public SingleCacheItem(OfflineCache cache) {
            this.cache = cache;
        }

        /**
         * Position is 1-based from the product ordinal, so ordinal 0 gives 1; with no product the
         * position is 0.
         */
        public final int getPosition() {
            if (product != null)
                return product.getOrdinal() + 1;
            else
                return 0;
        }

        @Override
        public final long getFinishedTime() {
            return cache.getFinishedTime();
        }

        @Override
        public final long getStartTime() {
            // The start time, end time, teachers and display labels all read the cache's episode,
            // so that episode must be non-null.
            return cache.getEpisode().startTime;
        }

        @Override
        public final long getEndTime() {
            return cache.getEpisode().endTime;
        }

        @Override
        public final List<TeacherBasic> getTeachers() {
            // A single episode has one teacher, so the result is a one-element, unmodifiable list.
            return Collections.singletonList(cache.getEpisode().teacher.toTeacherBasic());
        }

        @Override
        public final long getTotalSize() {
            return cache.getTotalSize();
        }

        @Override
        public final String getSubject() {
            return cache.getSubject();
        }

        /** 节目的展示标签 */
        public final List<DisplayLabel> getDisplayLabels2() {
            return cache.getEpisode().getDisplayLabels();
        }

        @Override
        public OfflineCacheItemType getItemType() {
            // Maps the cache's course-type string; null, empty or any unlisted value gives
            // UNKNOWN, and "topic" maps to LECTURE.
            String courseType = cache.getCourseType();
            if (TextUtils.isEmpty(courseType)) {
                return OfflineCacheItemType.UNKNOWN;
            }
            switch (courseType) {
                case "systematic":
                    return OfflineCacheItemType.SYSTEMIC;
                case "tutorial":
                    return OfflineCacheItemType.TUTORIAL;
                case "topic":
                    return OfflineCacheItemType.LECTURE;
                default:
                    return OfflineCacheItemType.UNKNOWN;
            }
        }
    }

    /**
     * 1对1课程项.
     */
    public static final class TutorialItem extends SingleCacheItem {
        public TutorialItem(TutorialOfflineCacheProduct product, OfflineCache cache) {
            super(product, cache);
        }

        public final int getSerialItemCount2() {
            // The cast holds because the only constructor accepts a TutorialOfflineCacheProduct.
            return ((TutorialOfflineCacheProduct) product).getSerialItemCount();
        }

        @Override
        public final OfflineCacheItemType getItemType() {
            // Always TUTORIAL, ignoring the string mapping inherited from SingleCacheItem.
            return OfflineCacheItemType.TUTORIAL;
        }
    }

    /**
     * 专题班课,系统班课课程项, 以专题课程为展示单位
     */
    public static final class LessonItem extends CacheItem {
        public LessonOfflineCacheProduct lessonProduct;
        /**
         * 课程所对应的所有缓存
         */
        List<OfflineCache> caches;

        LessonItem(LessonOfflineCacheProduct lessonProduct, OfflineCache defaultCaches) {
            this.lessonProduct = lessonProduct;

            caches = new LinkedList<>();
            caches.add(defaultCaches);
        }

        @Override
        public final long getFinishedTime() {
            // Latest finish time across all caches: finish times 100, 250 and 180 give 250; if
            // every cache reports 0 or less, the result is 0.
            long latestFinished = 0;
            for (OfflineCache c : caches) {
                latestFinished = c.getFinishedTime() > latestFinished ? c.getFinishedTime() : latestFinished;
            }
            return latestFinished;
        }

        @Override
        public final long getStartTime() {
            return lessonProduct.getStartTime();
        }

        @Override
        public final long getEndTime() {
            return lessonProduct.getEndTime();
        }

        @Override
        public final List<TeacherBasic> getTeachers() {
            return lessonProduct.getTeachers();
        }

        @Override
        public final long getTotalSize() {
            // Sum of full sizes: caches of 10, 20 and 30 bytes give 60. A cache shared with
            // another lesson is counted in each of those lessons.
            long totalSize = 0;
            for (OfflineCache c : caches) {
                totalSize += c.getTotalSize();
            }
            return totalSize;
        }

        @Override
        public final String getSubject() {
            // A missing subject gives a null name instead of throwing.
            return lessonProduct.getSubject() != null ? lessonProduct.getSubject().getName() : null;
        }

        /**
         * 获取缓存课程模块数量.
         *
         * @return 缓存模块数量.
         */
        public final int getCount() {
            return caches.size();
        }

        @Override
        public final OfflineCacheItemType getItemType() {
            // A null category is checked before the switch, because switching on a null enum
            // throws NullPointerException.
            if (lessonProduct.getLessonCategory() == null) {
                return OfflineCacheItemType.UNKNOWN;
            }
            switch (lessonProduct.getLessonCategory()) {
                case systemic:
                    return OfflineCacheItemType.SYSTEMIC;
                case single:
                // Both single and multiple lessons show as LECTURE.
                case multiple:
                    return OfflineCacheItemType.LECTURE;
                default:
                    return OfflineCacheItemType.UNKNOWN;
            }
        }
    }

    /*
     * 包装课程项结果
     */
    public static final class CacheItemList {
        /**
         * Pairs a list of single-cache items with a byte total; build does not create this type.
         */
        public final List<SingleCacheItem> items;
        public final long totalSize;

        public CacheItemList(List<SingleCacheItem> items, long totalSize) {
            this.items = items;
            this.totalSize = totalSize;
        }
    }

    /**
     * Result of build: caches holds the unfinished caches in display order, items holds the sorted
     * list items, and totalSize covers completed caches at full size and unfinished ones at their
     * current size.
     */
    public static final class ProcessResult {
        public final List<OfflineCache> caches;
        public final List<CacheItem> items;
        public final long totalSize;

        private ProcessResult(List<OfflineCache> caches, List<CacheItem> items, long totalSize) {
            this.caches = caches;
            this.items = items;
            this.totalSize = totalSize;
        }
    }

    public static void runTask(
            CacheDownloader task, final List<CacheItem> items, Callback<Void> callback) {
        // Uses THREAD_POOL_EXECUTOR, so this task can run in parallel with other AsyncTasks
        // instead of queuing on the default serial executor.
        new CacheActionTask(items, task, callback).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
