/*
 * Connects banner loading to the screen. BannerPresenter calls onBannersLoaded, which builds a
 * BannerCarousel once inside the container and later only swaps its list. The click and impression
 * callbacks log the banner and channel ids. A click either routes the link through Router or opens
 * the main activity with a bundle from BannerItem. The fragment calls pauseBanners to stop
 * auto-scrolling.
 */
package com.bramenia.tutor.infra.banner;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.bramenia.tutor.infra.banner.model.BannerItem;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.model.common.episode.EpisodeCategory;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class BannerHost implements BannerContract.BannerLoadListener {
    private BaseFragment fragment;
    private View container;
    private BannerCarousel bannerView;// 轮播图

    private int channelId;// 频道ID
    private FrogLogger lessonLogger = FrogLoggers.noop();
    private FrogLogger bannerLogger = FrogLoggers.noop();

    public BannerHost(BaseFragment fragment, View container, EpisodeCategory type, int channelId) {
        this.fragment = fragment;
        this.container = container;
        this.channelId = channelId;
        // Only the lesson and tutorial categories get real loggers. Any other category keeps the
        // no-op loggers, so its clicks and impressions are not recorded.
        if (type == EpisodeCategory.lesson) {
            lessonLogger = FrogLoggers.create("lesson");
            bannerLogger = FrogLoggers.create("lessonBanner");
        } else if (type == EpisodeCategory.tutorial) {
            lessonLogger = FrogLoggers.create("tutorial");
            bannerLogger = FrogLoggers.create("lessonBanner");
        }
    }



    @Override
    public void onBannersLoaded(List<BannerItem> banners) {
        // The first list creates the carousel and its two callbacks, which capture this host's
        // loggers and channel id.
        if (bannerView == null) {
            bannerView = new BannerCarousel(container, banners, new Function1<BannerItem, Unit>() {
                @Override
                public Unit invoke(BannerItem bannerItem) {
                    lessonLogger.withParam("bannerId", bannerItem.id);
                    lessonLogger.withParam("channelId", channelId);
                    lessonLogger.click("banner");

                    String link = bannerItem.link;
                    // Links that Router understands are routed directly. For banner id 12, the
                    // bundle carries keyfrom "banner12".
                    if(Router.canHandleUri(Uri.parse(link))){
                        Bundle bundle = Router.createBundle(-1);
                        bundle.putString("keyfrom", String.format(Locale.getDefault(), "banner%d", bannerItem.id));
                        Router.routeFromFragment(fragment, Uri.parse(link), bundle);
                    }else{
                        // Other links go to the main activity, with the banner logger stored in
                        // the bundle that BannerItem.createBundle builds.
                        bannerLogger.withParam("bannerId", bannerItem.id);
                        Bundle bundle = BannerItem.createBundle(bannerItem, bannerLogger);
                        fragment.launch(ServiceLocator.getActivityRegistry().getMainActivity(), bundle);
                    }
                    return Unit.INSTANCE;
                }
            }, new Function1<BannerItem, Unit>() {
                @Override
                public Unit invoke(BannerItem bannerItem) {
                    lessonLogger.withParam("bannerId", bannerItem.id);
                    lessonLogger.withParam("channelId", channelId);
                    lessonLogger.event("banner");
                    return Unit.INSTANCE;
                }
            });
        } else {
            bannerView.setBanners(banners);
        }
        // Auto-scroll restarts after every load, including reloads that only swapped the list.
        bannerView.startAutoScroll();
    }

    public void pauseBanners(){
        // Before the first load there is no carousel, so this does nothing.
        if(bannerView != null) {
            bannerView.stopAutoScroll();
        }
    }
}
