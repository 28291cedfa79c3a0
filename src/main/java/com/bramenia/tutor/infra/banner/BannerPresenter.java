/*
 * Fetches banner lists for a study phase, grade and category and passes each result to the view.
 * It remembers the last successfully loaded key and list. loadBanners skips the request when the
 * same key is asked for again and banners are already held. Parsing, storing and the view callback
 * all run through one DataHandler built for each request.
 */
package com.bramenia.tutor.infra.banner;

import com.vallenix.tutor.base.mvp.presenter.BasePresenter;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ObjectFactory;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.api.base.ApiLogger;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DataHandler;
import com.bramenia.tutor.infra.api.callback.ErrorListener;
import com.bramenia.tutor.infra.api.callback.ValueCallback2;
import com.bramenia.tutor.infra.banner.api.BannerApi;
import com.bramenia.tutor.infra.banner.model.BannerItem;
import com.bramenia.tutor.infra.model.user.StudyPhase;
import com.bramenia.tutor.model.common.episode.EpisodeCategory;

import java.util.List;

/**
 * 负责轮播图的展示
 */
public class BannerPresenter extends BasePresenter {
    private List<BannerItem> banners;// 轮播图数据

    /**
     * These starting values plus a null list make hasBanners false, so the first loadBanners call
     * always fetches.
     */
    private StudyPhase phase = StudyPhase.NONE;
    private int gradeId = 0;
    private EpisodeCategory category;

    private BannerContract.BannerLoadListener view = ObjectFactory.create(BannerContract.BannerLoadListener.class);

    public BannerPresenter(BannerContract.BannerLoadListener view, EpisodeCategory category) {
        this.view = view;
        this.category = category;
    }

    public void loadBanners(final StudyPhase phase, final int gradeId, final EpisodeCategory category) {
        // Reuse needs phase, grade and category all to match and a non-empty list, so an empty
        // previous result is fetched again.
        if(phase == this.phase && gradeId == this.gradeId && category == this.category && hasBanners()){
            return;
        }
        BannerApi api = new BannerApi(ApiLogger.getInstance());
        api.fetchBanners(phase, gradeId, category,
                new DataHandler<>(new ValueCallback2<List<BannerItem>>() {
                    @Override
                    public void accept(List<BannerItem> list) {
                        // The key is stored only on success, so a failed request leaves the old
                        // key and list in place.
                        BannerPresenter.this.phase = phase;
                        BannerPresenter.this.category = category;
                        BannerPresenter.this.gradeId = gradeId;
                        BannerPresenter.this.banners = list;
                        view.onBannersLoaded(list);
                    }
                }, new ErrorListener() {
                    @Override
                    public boolean onError(NetApiException exception) {
                        // Every error returns true and nothing else happens here, so the view is
                        // not notified.
                        return true;
                    }
                }, new DataHandler.DataParser<List<BannerItem>>() {
                    @Override
                    public List<BannerItem> parse(ApiResponse response) {
                        return parseBanners(response);
                    }

                    public List<BannerItem> parseBanners(ApiResponse response) {
                        if (response == null || response.data == null) {
                            return null;
                        }
                        // The phase stored here comes from the user service. When accept receives
                        // the parsed list, it overwrites this with the requested phase.
                        BannerPresenter.this.phase = ServiceLocator.getUserService().getStudyPhase();
                        return BannerItem.parserList(response.data);
                    }
                }));
    }

    public boolean hasBanners() {
        return ! CollectionUtils.isEmpty(banners);
    }

}
