/*
 * Drives the bottom quiz bar of a live lesson: it animates the bar in and out and shows the
 * current question's number, answer status, option view and the page-up and page-down-or-submit
 * buttons. Callers hand a QuizQuestionInfo to openOrUpdateQuizQuestion, which stores it and
 * refreshes each part in a fixed order. onPageIndexChanged later moves the position and refreshes
 * only the paging buttons, and onSubmitting and onSubmitFinished toggle a loading state with a
 * mask. QuizQuestionInfo holds the questions, the page count of each question, the current
 * position and the answer data; it allows one extra position past the last question, the dummy
 * page. Its Builder validates all of this before handing the object out.
 */
package com.vallenix.tutor.live.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.helper.RoleHelper;
import com.vallenix.tutor.live.common.container.ViewFactory;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;
import com.vallenix.tutor.live.data.quiz.UserAnswer;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.HorizontalCollapseHelper;
import com.vallenix.tutor.live.module.fullwidthinput.BlankFillingQuizFragment;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.vallenix.tutor.live.ui.widget.interactive.InteractiveImageView;
import com.vallenix.tutor.live.util.AnimatorUtils;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ScreenUtils;
import com.bramenia.android.common.helper2.ViewKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

/**
 * 底部翻页栏相关逻辑处理
 */

public class QuizActionViewWrapper {
    /**
     * Identity object set as the tag of the page-down-or-submit button while it is in submit mode;
     * page-down mode sets the tag back to null.
     */
    protected final Object submitTag = new Object();
    protected QuizQuestionInfo questionInfo;
    protected BaseQuizViewWrapper questionViewWrapper;
    protected QuizActionViewHolder viewHolder;
    QuizActionListener actionListener;
    IDebugLog logger = FrogLog.createLog(QuizActionViewWrapper.class.getSimpleName());
    /**
     * hideQuizBar keeps its collapse animator in showAnimator, and showQuizBar keeps its expand
     * animator in hideAnimator; each method ignores a repeat call while its own animator is set
     * and cancels the other one.
     */
    Animator showAnimator = null;
    Animator hideAnimator = null;
    /**
     * Passed to the option view wrapper, and used by setQuestionIndex: in mode 0 a quiz with one
     * question shows no index label.
     */
    private int displayMode;
    private HorizontalCollapseHelper dragHelper;
    /**
     * Resolved once when the class loads, then applied as the touch-area expansion of the button
     * in submit mode.
     */
    private static final int submitTouchExpandId = ResourceUtils
            .getDimensionPixelSize2(LiveResources.Dimen.live_touch_expand_live_quiz_submit_button);
    /**
     * Id of the quiz last opened, reset to 0 when a hide animation starts; showQuizBar compares it
     * with the incoming id to decide whether a collapsed bar should be re-expanded.
     */
    private long lastQuizId = 0;

    /**
     * Static bridge to the private logQuizBarLocation, for callers that hold a wrapper instance.
     */
    static void callLogQuizBarLocation(QuizActionViewWrapper wrapper, String subPath) {
        wrapper.logQuizBarLocation(subPath);
    }

    /**
     * The holder is built by ViewFactory, and its views may not exist yet, which is why several
     * methods check viewHolder.isInitialized() before touching the container.
     */
    public QuizActionViewWrapper(@NotNull View rootView, int mode, TipRetryView.TipRetryBundle retryBundle) {
        displayMode = mode;
        this.viewHolder = ViewFactory.create(QuizActionViewHolder.class,
                new QuizActionViewWrapperClosure(this, rootView, retryBundle));
    }

    /**
     * Creates the horizontal collapse helper; showQuizBar later reads isCollapsed() and calls
     * snapToState() on it, and those calls are skipped while this has not run.
     */
    protected void setupCollapseButton(View collapseBtn, View quizBarContent) {
        dragHelper = new HorizontalCollapseHelper(collapseBtn, quizBarContent);
        dragHelper.setStateListener(new QuizActionViewWrapperClosure2(this, collapseBtn));
    }

    protected void initPageListener(View pageUp, View pageDownOrSubmit) {
        pageUp.setOnClickListener(new QuizActionViewWrapperClosure3(this));
        pageDownOrSubmit.setOnClickListener(new QuizActionViewWrapperClosure4(this));
    }

    public void setQuizActionListener(QuizActionListener quizActionListener) {
        actionListener = quizActionListener;
    }

    public void setTipRetryBundle(TipRetryView.TipRetryBundle bundle) {
        viewHolder.getTipRetryView().setBundle(bundle);
    }

    /**
     * Rebinds the retry bundle, shows the retry view and also starts expanding the bar, so the
     * retry tip is never shown inside a hidden bar.
     */
    public void showTipRetryView() {
        viewHolder.getTipRetryView().bindBundle();
        viewHolder.getTipRetryView().setVisibility(View.VISIBLE);
        showQuizBar();
    }

    private void hideTipRetryView() {
        viewHolder.getTipRetryView().bindBundle();
        viewHolder.getTipRetryView().setVisibility(View.GONE);
    }

    /**
     * True only when the holder is initialized and both the bar container and the retry view are
     * VISIBLE.
     */
    public boolean isTipRetryShowing() {
        return viewHolder.isInitialized()
                && viewHolder.getContainerView().getVisibility() == View.VISIBLE
                && viewHolder.getTipRetryView().getVisibility() == View.VISIBLE;
    }

    /**
     * A null info only hides the bar and keeps the previous questionInfo. The order matters:
     * setQuestionIndex and setQuestionAnswerStatus set the visibilities that setQuestionOptions
     * reads when it picks the left margin. lastQuizId is updated after showQuizBar, so that
     * showQuizBar still compares the new id with the previous one.
     */
    public void openOrUpdateQuizQuestion(QuizQuestionInfo info) {
        if (info == null) {
            hideQuizBar();
        } else {
            questionInfo = info;
            hideTipRetryView();
            showQuizBar();
            setQuestionIndex();
            setQuestionAnswerStatus();
            setQuestionOptions();
            updatePageIndexStatus();
            lastQuizId = info.currentQuizId;
        }
    }

    /**
     * Hides the bar and posts a BlankFillingQuizEvent with cancelInput set to true.
     */
    public void closeQuizQuestion() {
        hideQuizBar();
        tryFinishFullWidthActivity(true);
    }

    /**
     * 设置提问是否完成等状态
     */
    final void setQuestionAnswerStatus() {
        // Hidden on the dummy page and before submission; otherwise it shows the right or wrong
        // icon. isSubmitted() has already checked that answerResult is non-null, which
        // getCurrentAnswerResult needs.
        if (questionInfo.isInDummyQuestion() || !questionInfo.isSubmitted()) {
            viewHolder.getQuizAnswerStatusView().setVisibility(View.GONE);
        } else {
            viewHolder.getQuizAnswerStatusView().setVisibility(View.VISIBLE);
            int resId;
            if (questionInfo.getCurrentAnswerResult().isCorrect()) {
                resId = LiveResources.Drawable.live_quiz_right;
            } else {
                resId = LiveResources.Drawable.live_quiz_wrong;
            }
            viewHolder.getQuizAnswerStatusView().setImageResource(resId);
        }
    }

    /**
     * 设置页数
     */
    final void setQuestionIndex() {
        // The label is 1-based: questionIndex 1 with questionCount 3 shows "第 2/3 题".
        if (questionInfo.isInDummyQuestion() || (questionInfo.isSingleQuestion() && displayMode == 0)) {
            viewHolder.getQuizIndexView().setVisibility(View.GONE);
        } else {
            viewHolder.getQuizIndexView().setVisibility(View.VISIBLE);
            viewHolder.getQuizIndexView().setText(String.format("第 %d/%d 题",
                    questionInfo.questionIndex + 1, questionInfo.questionCount));
        }
    }

    /**
     * 选项View
     */
    final void setQuestionOptions() {
        // The margin is fixed before the old option views are removed. The dummy page leaves the
        // container empty; otherwise a new wrapper is created on every call, chosen by the current
        // question's type.
        adjustOptionContainer();
        viewHolder.getOptionContainer().removeAllViews();

        if (questionInfo.isInDummyQuestion()) {
            return;
        }
        questionViewWrapper = createQuizQuestionViewWrapper(questionInfo.getCurrentQuestion().getType());
        questionViewWrapper.bind(viewHolder.getOptionContainer(), logger, displayMode, actionListener);
        questionViewWrapper.refresh();
    }

    /**
     * 根据题型创建选项viewWrapper
     */
    protected BaseQuizViewWrapper createQuizQuestionViewWrapper(int quizType) {
        // Only the blank-filling wrapper gets an extra listener, a closure bound to this wrapper.
        BaseQuizViewWrapper wrapper = BaseQuizViewWrapper.QuizViewWrapperFactory.create(quizType, questionInfo);
        if (wrapper instanceof QuizBlankViewWrapper) {
            ((QuizBlankViewWrapper) wrapper).setActionListener(new QuizActionViewWrapperClosure5(this));
        }
        return wrapper;
    }

    /**
     * The left margin is 0 when both the index label and the status icon are GONE, and 14dp when
     * either one is showing.
     */
    private void adjustOptionContainer() {
        viewHolder.getOptionContainer().setBackgroundResource(0);
        RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) viewHolder.getOptionContainer()
                .getLayoutParams();
        if (viewHolder.getQuizIndexView().getVisibility() == View.GONE
                && viewHolder.getQuizAnswerStatusView().getVisibility() == View.GONE) {
            rl.leftMargin = 0;
        } else {
            rl.leftMargin = ScreenUtils.dpToPx(14.0f);
        }
        viewHolder.getOptionContainer().setLayoutParams(rl);
    }

    /**
     * 翻页相关UI状态
     */
    protected void updatePageIndexStatus() {
        // The second button has two modes. It is page-down once the quiz is submitted or when
        // another page follows. It is submit only on the last page of the last question before
        // submission, and there it is enabled and selected only for non-admins. For example, with
        // pageCounts {2,3} and an unsubmitted position of (1,2), canPageDown is false, so the
        // button becomes submit. After submission the same position turns it into an enabled
        // page-down that leads to the dummy page.
        InteractiveImageView pageDownOrSubmit = viewHolder.getPageDownOrSubmit();
        ImageView pageUp = viewHolder.getPageUp();

        // INVISIBLE rather than GONE, so the layout keeps its space when a single unsubmitted page
        // needs no paging.
        pageUp.setVisibility(questionInfo.isSinglePage() ? View.INVISIBLE : View.VISIBLE);
        pageUp.setEnabled(questionInfo.canPageUp());

        if (questionInfo.isSubmitted() || questionInfo.canPageDown()) {
            pageDownOrSubmit.setTag(null);
            pageDownOrSubmit.setImageResource(LiveResources.Drawable
                    .live_selector_quiz_page_down);
            pageDownOrSubmit.setBackground(null);
            pageDownOrSubmit.setEnabled(questionInfo.canPageDown());
            pageDownOrSubmit.setSelected(false);
            pageDownOrSubmit.setLoading(false);
            AnimatorUtils.clearTouchAreaExpansion(pageDownOrSubmit);
        } else {
            pageDownOrSubmit.setTag(submitTag);
            pageDownOrSubmit.setImageResource(LiveResources.Drawable.live_selector_quiz_submit);
            pageDownOrSubmit.setBackgroundResource(LiveResources.Drawable.live_selector_bg_quiz_submit);
            pageDownOrSubmit.setEnabled(!RoleHelper.isAdmin());
            pageDownOrSubmit.setSelected(!RoleHelper.isAdmin());
            AnimatorUtils.setTouchAreaExpansion(pageDownOrSubmit, submitTouchExpandId);
        }

        logViewLocation(pageUp, "pageUpLocation");
        logViewLocation(pageDownOrSubmit, "pageDownOrSubmitLocation");

        // Listeners hear about every refresh, including the first open, not only user paging.
        if (actionListener != null) {
            actionListener.onPageChanged(questionInfo.questionIndex, questionInfo.pageIndex);
        }
    }

    /**
     * Shows the button's loading state and makes the bar mask visible; onSubmitFinished undoes
     * both.
     */
    public void onSubmitting() {
        InteractiveImageView pageDownOrSubmit = viewHolder.getPageDownOrSubmit();
        pageDownOrSubmit.setLoading(true);
        viewHolder.getQuizBarMask().setVisibility(View.VISIBLE);
    }

    public void onSubmitFinished() {
        InteractiveImageView pageDownOrSubmit = viewHolder.getPageDownOrSubmit();
        pageDownOrSubmit.setLoading(false);
        viewHolder.getQuizBarMask().setVisibility(View.GONE);
    }

    /**
     * Writes straight into questionInfo, so it needs an earlier non-null openOrUpdateQuizQuestion
     * call. Only the paging buttons are refreshed, not the index, status or options.
     */
    public void onPageIndexChanged(int questionIndex, int pageIndex) {
        questionInfo.questionIndex = questionIndex;
        questionInfo.pageIndex = pageIndex;
        updatePageIndexStatus();
    }

    public void onError() {
        tryFinishFullWidthActivity(true);
    }

    private void logQuizBarLocation(String subPath) {
        // No container exists before the holder is initialized, so there is nothing to log.
        if (!viewHolder.isInitialized()) {
            return;
        }
        logViewLocation(viewHolder.getContainerView(), "quizBarLocation/" + subPath);
    }

    private void logViewLocation(View view, final String logPath) {
        // The location is logged only once the view has a measured size, through
        // ViewKt.whenSizeIsAvailable.
        ViewKt.whenSizeIsAvailable(view, new QuizActionViewWrapperClosure8(this, view, logPath));
    }

    private void tryFinishFullWidthActivity(final boolean cancelInput) {
        // Posts to the default EventBus; the cancelInput flag travels in the event.
        EventBus.getDefault().post(new BlankFillingQuizFragment.BlankFillingQuizEvent(cancelInput));
    }

    public interface QuizActionListener {
        void onSubmit();

        void onPageChanged(int questionIndex, int pageIndex);

        void onAnswerChanged(PageQuestion pageQuestion, UserAnswer userAnswer);
    }

    /**
     * Returns early when its own collapse is already running, when the holder is not initialized
     * or when the bar is already GONE. Otherwise it cancels a running expand and scales the bar
     * from 1 to 0 over 300 ms around a bottom pivot.
     */
    private void hideQuizBar() {
        if (showAnimator != null) {
            return;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }

        if (!viewHolder.isInitialized()) {
            return;
        }

        final View quizBarView = viewHolder.getContainerView();
        if (quizBarView.getVisibility() == View.GONE) {
            return;
        }

        viewHolder.getContainerView().setPivotY(quizBarView.getHeight());
        showAnimator = ObjectAnimator.ofFloat(quizBarView, "scaleY", 1, 0).setDuration(300);
        showAnimator.addListener(new QuizActionViewWrapperClosure6(this, quizBarView));
        showAnimator.start();
        lastQuizId = 0;
    }

    private void showQuizBar() {
        if (hideAnimator != null) {
            return;
        }
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }

        final QuizQuestionInfo info = questionInfo;
        final View quizBarView = viewHolder.getContainerView();

        // A collapsed bar snaps open when it is not yet visible. It also snaps open when it is
        // visible and a different, non-zero quiz id replaces a non-zero lastQuizId.
        if (dragHelper != null && dragHelper.isCollapsed()) {
            if (quizBarView.getVisibility() != View.VISIBLE) {
                dragHelper.snapToState();
            } else if (lastQuizId != 0
                    && info != null
                    && info.currentQuizId != 0
                    && info.currentQuizId != lastQuizId) {
                dragHelper.snapToState();
            }
        }

        // An already visible bar needs no expand animation, though the snap above may still have
        // run.
        if (quizBarView.getVisibility() == View.VISIBLE) {
            return;
        }
        quizBarView.setPivotY(quizBarView.getHeight());
        hideAnimator = ObjectAnimator.ofFloat(quizBarView, "scaleY", 0, 1).setDuration(300);
        hideAnimator.addListener(new QuizActionViewWrapperClosure7(this, quizBarView));
        hideAnimator.start();
    }

    /**
     * questionIndex runs from 0 to questionCount, and questionCount itself marks the dummy page;
     * pageIndex counts within pageCounts[questionIndex].
     */
    public static class QuizQuestionInfo extends BaseData {
        private final PageQuestion[] questions;
        private final int[] pageCounts;
        /**
         * 当题目个数大于 1 或者多 page 的时候用来记录小黑板当前与多少题。
         */
        private int questionIndex;
        private int pageIndex;
        private final int questionCount;
        private QuizAnswerResult answerResult;
        /**
         * Holds one entry per question and is created lazily as questionCount nulls when the
         * Builder did not supply it.
         */
        private List<UserAnswer> localUserAnswers;
        private long currentQuizId;

        private QuizQuestionInfo(PageQuestion[] questions, int[] pageCounts) {
            questionIndex = pageIndex = 0;
            currentQuizId = 0;
            this.questions = questions;
            this.pageCounts = pageCounts;
            questionCount = questions.length;
        }

        boolean isSubmitted() {
            return answerResult != null && answerResult.isSubmitted();
        }

        /**
         * 限制：isInDummyQuestion() == false.
         */
        PageQuestion getCurrentQuestion() {
            return questions[questionIndex];
        }

        QuizAnswerResult.AnswerResult getCurrentAnswerResult() {
            // Needs a non-null answerResult, and questionIndex must not be on the dummy page, or
            // the array access goes out of range.
            return answerResult.getQuestionAnswerResult(questions[questionIndex].getPageId());
        }

        public UserAnswer getCurrentLocalUserAnswer() {
            if (this.localUserAnswers == null) {
                this.localUserAnswers = new ArrayList<>(Collections.<UserAnswer>nCopies(questionCount, null));
            }
            // Returns null for any index the list does not cover, the dummy page included, and for
            // a question with no answer yet.
            return questionIndex >= 0 && questionIndex < this.localUserAnswers.size() ?
                    this.localUserAnswers.get(questionIndex) :
                    null;
        }

        /**
         * Must not be called on the dummy page: index questionCount lies past the end of a list of
         * questionCount entries, and ArrayList.set throws.
         */
        public void setCurrentLocalUserAnswer(UserAnswer userAnswer) {
            if (this.localUserAnswers == null) {
                this.localUserAnswers = new ArrayList<>(Collections.<UserAnswer>nCopies(questionCount, null));
            }
            this.localUserAnswers.set(questionIndex, userAnswer);
        }

        private boolean isSingleQuestion() {
            return questionCount == 1;
        }

        private boolean isSinglePage() {
            // Needs one question with exactly one page and no submission; after submission the
            // page-up button stays visible.
            return questionCount == 1 && pageCounts[0] == 1 && !isSubmitted();
        }

        /**
         * @return 是否位于最后一题之后的虚拟页。
         */
        public boolean isInDummyQuestion() {
            return questionIndex == questionCount;
        }

        /**
         * @return 能否向上翻。
         */
        private boolean canPageUp() {
            return questionIndex != 0 || pageIndex != 0;
        }

        /**
         * 注意：从第n-1题翻到第n+1题之前需要得到提交结果。
         *
         * @return 能否从真实的页向下翻或者提交。
         */
        private boolean canPageDown() {
            // False on the dummy page, and false on the last page of the last question until the
            // quiz is submitted; after submission that page can move on to the dummy page.
            return !(questionIndex == questionCount ||
                    !isSubmitted() && questionIndex == questionCount - 1 && pageIndex == pageCounts[questionIndex] - 1);
        }

        /**
         * 翻页到前一页。
         *
         * @return 是否翻到另一题。
         */
        public boolean pageUp() {
            // Within a question this only decrements pageIndex. At page 0 it moves to the last
            // page of the previous question and returns true. At (0,0) it does nothing and returns
            // false. From the dummy page (questionCount,0) it lands on the last page of the last
            // question.
            if (pageIndex != 0) {
                --pageIndex;
            } else {
                if (pageCountsIndexOutOfBounds(questionIndex - 1)) {
                    return false;
                }
                pageIndex = pageCounts[--questionIndex] - 1;
                return true;
            }
            return false;
        }

        /**
         * 翻页到后一页。
         *
         * @return 是否翻到另一题。
         */
        public boolean pageDown() {
            // On the dummy page questionIndex equals pageCounts.length, so nothing moves. With
            // pageCounts {1,3} at (0,0) it moves to (1,0) and returns true; at (1,1) it moves to
            // (1,2) and returns false.
            if (pageCountsIndexOutOfBounds(questionIndex)) {
                return false;
            }
            if (pageIndex < pageCounts[questionIndex] - 1) {
                ++pageIndex;
            } else {
                ++questionIndex;
                pageIndex = 0;
                return true;
            }
            return false;
        }

        private boolean pageCountsIndexOutOfBounds(int index) {
            return index < 0 || index >= pageCounts.length;
        }

        public int getQuestionIndex() {
            return questionIndex;
        }

        public int getPageIndex() {
            return pageIndex;
        }


        public static class Builder {
            private QuizQuestionInfo info;

            public Builder(PageQuestion[] questions, int[] pageCounts) {
                // Both arrays must be non-null and of equal length, since each question pairs with
                // one page count.
                if ((pageCounts == null) || (questions == null) || (questions.length != pageCounts.length)) {
                    throw new IllegalArgumentException();
                }
                info = new QuizQuestionInfo(questions, pageCounts);
            }

            public Builder setPosition(int questionIndex, int pageIndex) {
                // questionIndex may equal questionCount to select the dummy page, which forces
                // pageIndex to 0. Otherwise pageIndex is checked against 0 and
                // pageCounts[questionIndex].
                if ((questionIndex < 0) || (questionIndex > info.questionCount)) {
                    throw new IllegalArgumentException();
                }
                if (questionIndex == info.questionCount) {
                    pageIndex = 0;
                } else {
                    if ((pageIndex < 0) || (pageIndex > info.pageCounts[questionIndex])) {
                        throw new IllegalArgumentException();
                    }
                }
                info.questionIndex = questionIndex;
                info.pageIndex = pageIndex;
                return this;
            }

            public Builder setAnswerResult(QuizAnswerResult answerResult) {
                info.answerResult = answerResult;
                return this;
            }

            public Builder setLocalUserAnswers(List<UserAnswer> localUserAnswers) {
                if ((localUserAnswers == null) || (localUserAnswers.size() != info.questionCount)) {
                    throw new IllegalArgumentException();
                }
                // Copied into a new list, so later changes to the caller's list do not reach the
                // info.
                info.localUserAnswers = new ArrayList<>(localUserAnswers.size());
                info.localUserAnswers.addAll(localUserAnswers);
                return this;
            }

            public Builder setCurrentQuizId(long currentQuizId) {
                info.currentQuizId = currentQuizId;
                return this;
            }

            public QuizQuestionInfo build() {
                // Without an answer result the dummy page is not allowed, so the position falls
                // back to the last page of the last question. For example, pageCounts {1,3} with
                // setPosition(2,0) builds as (1,2).
                if ((info.questionIndex == info.questionCount) && (info.answerResult == null)) {
                    info.questionIndex = info.questionCount - 1;
                    info.pageIndex = info.pageCounts[info.questionIndex] - 1;
                }
                QuizQuestionInfo quizQuestionInfo = info;
                // A builder hands out its instance once; after build() its info field is null.
                info = null;
                return quizQuestionInfo;
            }
        }
    }
}
