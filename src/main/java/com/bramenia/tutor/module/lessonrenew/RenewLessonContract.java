/*
 * Groups the MVP pieces for renewing a live lesson. RenewInitData names the source lesson and team
 * being renewed. The view interface lists the callbacks a presenter drives: order created, targets
 * empty or failed to load, renewal failed, a target selected, and the loading indicator shown or
 * hidden. A failed load still hands over whatever target list was obtained. The presenter
 * interface adds nothing beyond BaseDataContract.Presenter.
 */
package com.bramenia.tutor.module.lessonrenew;

import com.vallenix.tutor.api.base.NetApiException;
import com.vallenix.tutor.base.mvp.contract.BaseDataContract;
import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.tutor.module.lessonrenew.model.RenewTargetLesson;
import com.bramenia.tutor.module.payment.base.model.OpenOrder;

import java.util.List;

/**
 * 【直播课续费】MVP 契约类
 *
 */

public final class RenewLessonContract {

    /**
     * 待续费的课程或班组数据
     */
    public static class RenewInitData extends BaseData {
        /**
         * 待续费的课程
         */
        private int srcLessonId;
        /**
         * 待续费的班组
         */
        private int srcTeamId;

        /**
         * Both ids are fixed here; there are no setters, so changing the source takes a new
         * instance.
         */
        public RenewInitData(int srcLessonId, int srcTeamId) {
            this.srcLessonId = srcLessonId;
            this.srcTeamId = srcTeamId;
        }

        public int getSrcLessonId() {
            return srcLessonId;
        }

        public int getSrcTeamId() {
            return srcTeamId;
        }
    }

    /**
     * 续费详情页的视图接口
     */
    public interface RenewLessonView<T extends BaseData> extends BaseDataContract.View<T> {
        /**
         * 创建订单成功时将要呈现出的视图动作
         *
         * @param order    创建成功返回的数据
         */
        void onOpenOrderCreated(OpenOrder order);

        /**
         * 可续费的课程数据为空时
         */
        void onTargetLessonsEmpty();

        /**
         * 可续费的数据加载出现问题
         *
         * @param error             异常
         * @param targetLessonList  可以续费的课程数据
         */
        void onLoadTargetLessonsFailed(NetApiException error, List<RenewTargetLesson> targetLessonList);

        /**
         * 续费失败
         */
        void onRenewFailed();

        /**
         * 用户选中了某一课程
         */
        void onTargetLessonSelected(RenewTargetLesson lesson);

        /**
         * 展示 loading
         */
        void showLoading();

        /**
         * 隐藏 loading
         */
        void hideLoading();
    }

    /**
     * 续费详情页面的 Presenter 接口
     */
    public interface RenewLessonPresenter extends BaseDataContract.Presenter {
    }
}
