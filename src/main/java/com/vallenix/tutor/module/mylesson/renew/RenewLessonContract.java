/*
 * Groups the parts of a lesson-renewal screen in one holder class. RenewInitData carries the
 * source lesson id, the renew type as a raw string and the source team id into the screen.
 * RenewView lists the callbacks a presenter uses to show target lessons, the chosen renew lesson
 * and an opened order, plus loading, empty and error states. RenewPresenter adds nothing to
 * BasePresenter.
 */
package com.vallenix.tutor.module.mylesson.renew;

import com.vallenix.tutor.common.frame.mvp.base.BasePresenter;
import com.vallenix.tutor.common.frame.mvp.base.BaseView;
import com.vallenix.tutor.common.data.BaseData;
import com.vallenix.tutor.common.netapi.NetApiException;
import com.vallenix.tutor.data.course.lesson.LessonRenewType;
import com.vallenix.tutor.data.course.lesson.RenewTargetLesson;
import com.vallenix.tutor.data.order.OpenOrder;

import java.util.List;

public final class RenewLessonContract {
    public static class RenewInitData extends BaseData {
        private int srcLessonId;
        private String renewType;
        private int srcTeamId;

        public RenewInitData(int srcLessonId, String renewType, int srcTeamId) {
            this.srcLessonId = srcLessonId;
            this.renewType = renewType;
            this.srcTeamId = srcTeamId;
        }

        public int getSrcLessonId() {
            return srcLessonId;
        }

        /**
         * Converts the stored string through LessonRenewType.fromValue on every call, so the field
         * itself keeps whatever string the constructor received.
         */
        public LessonRenewType getRenewType() {
            return LessonRenewType.fromValue(renewType);
        }

        public int getSrcTeamId() {
            return srcTeamId;
        }
    }

    public interface RenewView<T extends BaseData> extends BaseView<T> {
        void showTargetLessons(NetApiException exception, List<RenewTargetLesson> lessons);

        void showRenewLesson(RenewTargetLesson renewLesson);

        void showOrderOpened(OpenOrder order);

        void showLoading();

        void hideLoading();

        void showEmpty();

        void showError();
    }

    public interface RenewPresenter extends BasePresenter {
    }
}
