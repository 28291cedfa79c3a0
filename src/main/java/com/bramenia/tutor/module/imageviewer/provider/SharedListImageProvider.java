/*
 * Passes a URL list through a process-wide static cache instead of handing it to the provider,
 * which starts with a null list. The constructor fills the cache. isLoaded then copies the cache
 * into urls and empties it, so only one provider can take a given list.
 */
package com.bramenia.tutor.module.imageviewer.provider;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片提供者
 */
public class SharedListImageProvider extends ListImageProvider {

    SharedListImageProvider(List<String> linkUrls, boolean previewable, int initialIndex,
            int width, int height) {
        super(null, previewable, false, initialIndex, width, height);

        SharedListCache.getInstance().replaceItems(linkUrls);
    }

    /**
     * Must run before getCount or getItem; until then urls is null and the count is zero. A second
     * call finds the cache empty and leaves an empty list.
     */
    @Override
    public boolean isLoaded() {
        // 从共享缓存中取出图片列表，然后清空缓存
        urls = new ArrayList<>();
        urls.addAll(SharedListCache.getInstance().getItems());
        SharedListCache.getInstance().clear();
        return true;
    }

    private static class SharedListCache {
        /**
         * Created on first use by getInstance and shared by every instance of this provider.
         */
        private static SharedListCache instance = null;

        public static SharedListCache getInstance() {
            if (instance == null) {
                synchronized (SharedListCache.class) {
                    if (instance == null) {
                        instance = new SharedListCache();
                    }
                }
            }

            return instance;
        }

        private List<String> items = new ArrayList<>();

        public List<String> getItems() {
            return items;
        }

        public void replaceItems(List<String> newItems) {
            clear();
            items.addAll(newItems);
        }

        public void clear() {
            items.clear();
        }
    }
}
