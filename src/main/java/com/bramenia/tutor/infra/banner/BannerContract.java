/*
 * Callback through which BannerPresenter hands each fetched banner list to its view.
 */
package com.bramenia.tutor.infra.banner;

import com.bramenia.tutor.infra.banner.model.BannerItem;

import java.util.List;

public interface BannerContract {
    interface BannerLoadListener {
        void onBannersLoaded(List<BannerItem> list);
    }
}
