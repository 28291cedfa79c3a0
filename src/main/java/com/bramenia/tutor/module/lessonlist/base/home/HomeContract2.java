/*
 * Contract types for the home lesson list: a presenter and a view that extend the generic list
 * contracts with Object items, and a data source whose methods each return an ApiRequest. Success
 * results arrive through Kotlin Function1 callbacks that return Unit. getBoxes reports failure
 * through an ApiClient.ResultListener, getActivities and getStairZone through a NetApiException
 * callback, and getChannels takes no failure callback.
 */
package com.bramenia.tutor.module.lessonlist.base.home;

import android.util.SparseIntArray;

import com.vallenix.tutor.base.mvp.list.ListContract;
import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.api.base.ApiRequest;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.module.lessonlist.base.home.model.ActivityEntry;
import com.bramenia.tutor.module.lessonlist.base.home.model.Box;
import com.bramenia.tutor.module.lessonlist.home.model.LessonChannel;
import com.bramenia.tutor.module.lessonlist.base.home.model.StairZone;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface HomeContract2 {

    public interface HomePresenter extends ListContract.ListPresenterContract<Object> {

        /**
         * This has the same Map<Integer, Box> shape that HomeLessonListAdapter.setBoxMap takes and
         * looks up by an item's box id.
         */
        Map<Integer, Box> getBoxMap();

        SparseIntArray getPositionMap();

        void resetLoadState();

        boolean hasBoxes();

    }

    /**
     * The view is told which header parts to show (channel, stair zone, activities) and which
     * state to display: loading, empty, or a network error.
     */
    public interface HomeView extends ListContract.ListViewContract<Object> {

        void showLessonChannel(LessonChannel lessonChannel);

        void showStairZone(StairZone stairZone);

        void showActivities(List<ActivityEntry> activityEntries);

        void showLoadingView();

        boolean isLoadingViewShown();

        void showEmptyView();

        void showError(NetApiException error);

    }

    /**
     * 首页数据源.
     */
    public interface HomeDataSource {

        /**
         * 获取直播课分频道接口.
         */
        ApiRequest getChannels(Grade grade, Function1<List<LessonChannel>, Unit> onSuccess);

        /**
         * 获取首页直播课等接口.
         */
        ApiRequest getBoxes(String offset, int channelId, int count, int childType, Function1<Map<Integer, Box>, Unit> onSuccess, ApiClient.ResultListener<ApiResponse> onFailure);

        /**
         * 获取首页活动.
         */
        ApiRequest getActivities(int width, int height, Function1<List<ActivityEntry>, Unit> onSuccess, Function1<NetApiException, Unit> onFailure);

        /**
         * 获取首页 StairZone.
         */
        ApiRequest getStairZone(int width, int height, Function1<StairZone, Unit> onSuccess, Function1<NetApiException, Unit> onFailure);
    }
}
