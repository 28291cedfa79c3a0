/*
 * Gathers the resource ids the video exercise code reads. Each R field is copied into a constant
 * of the same name inside a nested class per resource kind, so callers write
 * ExerciseResIds.ViewIds.backImage in place of R.id.backImage. Every class has only a private
 * constructor and serves purely as a namespace. Because each constant is read from the same R at
 * build time, it always equals the R value in that build.
 */
package com.bramenia.tutor.primary.module.video.exercise;

import com.zensazo.tutor.R;

/**
 * Resource ids of the video exercise screens (play, report, gold reward), grouped by kind. Each
 * entry is the id that the app's generated R holds under the same name.
 */
public final class ExerciseResIds {

    /**
     * Private so the holder is never created; only its nested classes' static fields are read.
     */
    private ExerciseResIds() {
    }

    /**
     * Color resource ids. Each is a reference, not a color value, and turning it into a color
     * needs a Context or Resources lookup.
     */
    public static final class ColorIds {
        private ColorIds() {
        }

        /**
         * Names match the R fields exactly. If a resource is renamed, this line stops compiling
         * until it follows the new name.
         */
        public static final int tutor_color_std_Black_01 = R.color.tutor_color_std_Black_01;
        public static final int tutor_color_std_White_01 = R.color.tutor_color_std_White_01;
        public static final int tutor_p_report_color_FFAC00 = R.color.tutor_p_report_color_FFAC00;
    }

    /**
     * Star drawables in three fills; this class only names them and does not choose between them.
     */
    public static final class DrawableIds {
        private DrawableIds() {
        }

        public static final int tutor_p_video_exercise_gray_star = R.drawable.tutor_p_video_exercise_gray_star;
        public static final int tutor_p_video_exercise_half_star = R.drawable.tutor_p_video_exercise_half_star;
        public static final int tutor_p_video_exercise_yellow_star = R.drawable.tutor_p_video_exercise_yellow_star;
    }

    /**
     * Layout ids, meant for inflation rather than for finding views.
     */
    public static final class LayoutIds {
        private LayoutIds() {
        }

        /**
         * Renaming a layout file changes its R field, so this constant must be renamed with it.
         */
        public static final int tutor_p_video_exercise_gold_reward = R.layout.tutor_p_video_exercise_gold_reward;
        public static final int tutor_p_video_exercise_play_fragment = R.layout.tutor_p_video_exercise_play_fragment;
        public static final int tutor_p_video_exercise_report_fragment = R.layout.tutor_p_video_exercise_report_fragment;
    }

    /**
     * View ids share one namespace across all layouts, so the same id may appear in more than one
     * of the layouts above. A lookup finds whichever view carries it in the tree being searched.
     */
    public static final class ViewIds {
        private ViewIds() {
        }

        /**
         * Kept in alphabetical order, like the other groups, which makes a missing or duplicate
         * name easy to spot.
         */
        public static final int backImage = R.id.backImage;
        public static final int noNetworkTextView = R.id.noNetworkTextView;
        public static final int noReportCreateOk = R.id.noReportCreateOk;
        public static final int rewardGoldInitialText = R.id.rewardGoldInitialText;
        public static final int rewardGoldText = R.id.rewardGoldText;
        public static final int statusBarPaddingView = R.id.statusBarPaddingView;
        public static final int videoExerciseBottomButton = R.id.videoExerciseBottomButton;
        public static final int videoExerciseChooseNumber = R.id.videoExerciseChooseNumber;
        public static final int videoExerciseClassName = R.id.videoExerciseClassName;
        public static final int videoExerciseClassTotalTime = R.id.videoExerciseClassTotalTime;
        public static final int videoExerciseCorrectNumber = R.id.videoExerciseCorrectNumber;
        public static final int videoExercisePicture = R.id.videoExercisePicture;
        public static final int videoExercisePictureFront = R.id.videoExercisePictureFront;
        public static final int videoExerciseReportBack = R.id.videoExerciseReportBack;
        public static final int videoExerciseReportLoadFail = R.id.videoExerciseReportLoadFail;
        public static final int videoExerciseReportLoadingLayout = R.id.videoExerciseReportLoadingLayout;
        public static final int videoExerciseReportScroll = R.id.videoExerciseReportScroll;
        public static final int videoExerciseSpeakingAverageScore = R.id.videoExerciseSpeakingAverageScore;
        public static final int videoExerciseSpeakingNumber = R.id.videoExerciseSpeakingNumber;
        public static final int videoExerciseStartScoreView = R.id.videoExerciseStartScoreView;
        public static final int videoExerciseTextTurnView = R.id.videoExerciseTextTurnView;
        public static final int videoExerciseTitle = R.id.videoExerciseTitle;
        public static final int videoExerciseTitleText = R.id.videoExerciseTitleText;
        public static final int videoExerciseWrongNumber = R.id.videoExerciseWrongNumber;
    }

    /**
     * String ids, resolved through getString with a Context. Whether a string takes format
     * arguments is set in the resource, not visible from its id.
     */
    public static final class StringIds {
        private StringIds() {
        }

        /**
         * Any change to a string's format arguments needs a matching change where the id is used,
         * since nothing here checks them.
         */
        public static final int tutor_p_video_exercise_prestudy_title = R.string.tutor_p_video_exercise_prestudy_title;
        public static final int tutor_p_video_exercise_report_again = R.string.tutor_p_video_exercise_report_again;
        public static final int tutor_p_video_exercise_report_choice_correct = R.string.tutor_p_video_exercise_report_choice_correct;
        public static final int tutor_p_video_exercise_report_choice_result = R.string.tutor_p_video_exercise_report_choice_result;
        public static final int tutor_p_video_exercise_report_choice_wrong = R.string.tutor_p_video_exercise_report_choice_wrong;
        public static final int tutor_p_video_exercise_report_class_time = R.string.tutor_p_video_exercise_report_class_time;
        public static final int tutor_p_video_exercise_report_ok = R.string.tutor_p_video_exercise_report_ok;
        public static final int tutor_p_video_exercise_report_speaking_result = R.string.tutor_p_video_exercise_report_speaking_result;
    }
}
