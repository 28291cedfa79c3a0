/*
 * Contract between a grade-selection view and its presenter. StudyInfoView receives AllGrades data
 * through ApiViewContract, plus calls to mark a chosen study phase, show or hide a loading dialog
 * and display a school name. GradeSelectListener receives AllGrades through ApiPresenterContract
 * and is told which Grade was picked.
 */
package com.bramenia.tutor.module.usercenter.account;

import com.vallenix.tutor.base.mvp.api.ApiContract;
import com.bramenia.tutor.infra.gradeselect.model.AllGrades;
import com.bramenia.tutor.infra.model.user.Grade;
import com.bramenia.tutor.infra.model.user.StudyPhase;

/**
 * 选择年级contract
 */

public interface GradeSelectContract {

    interface StudyInfoView extends ApiContract.ApiViewContract<AllGrades> {
        /**
         * 设置选中的年级信息
         * @param studyPhase StudyPhase  年级信息
         */
        void selectStudyPhase(StudyPhase studyPhase);

        /**
         * 显示 dialog 加载框
         */
        void showLoading();
        /**
         * 隐藏 dialog 加载框
         */
        void hideLoading();

        /**
         * 设置学校名称
         * @param schoolName String 设置学校名称
         */
        void setSchoolName(String schoolName);
    }

    interface GradeSelectListener extends ApiContract.ApiPresenterContract<AllGrades> {
        void onGradeSelected(Grade grade);
    }

}
