/*
 * Shows an English quiz on top of the shared ballot-card quiz view, adding multiple-choice
 * selection, a countdown timer and a team correct-rate rank page. setup must run before the other
 * calls, because it finds the containers and builds the bar wrapper and option views they use.
 * Option clicks arrive through submitSingleChoice, which either submits at once or toggles the
 * index in selectedOptions and mirrors the list to the presenter; submitAnswer sends the list and
 * clears both copies. The timer and rank views are inflated from view stubs on first use, and
 * presenter lookups go through casts of submitListener that fall back to null or 0.
 */
package com.vallenix.tutor.live.module.englishquiz;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import com.vallenix.tutor.live.LiveResources;
import com.vallenix.tutor.live.common.helper.DialogHelper;
import com.vallenix.tutor.live.common.mvp.asyncdata.AsyncData1;
import com.vallenix.tutor.live.common.util.TimeUtils;
import com.vallenix.tutor.live.data.quiz.QuizTeamCorrectRateRank;
import com.vallenix.tutor.live.engine.IReplayEngineCtrl;
import com.vallenix.tutor.live.helper.StatusTipHelper;
import com.vallenix.tutor.live.mediator.ServiceRegistry;
import com.vallenix.tutor.live.module.d.CountdownView;
import com.vallenix.tutor.live.module.small.quiz.BallotCardOptionView;
import com.vallenix.tutor.live.module.small.quiz.UnifyQuizContract;
import com.vallenix.tutor.live.module.small.quiz.UnifyQuizViewImpl;
import com.vallenix.tutor.live.ui.OptionView;
import com.vallenix.tutor.live.ui.RankListView;
import com.vallenix.tutor.live.ui.TipRetryView;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class EnglishQuizModuleView extends UnifyQuizViewImpl implements UnifyQuizContract.Presenter.View {

    RankListView rankListView;
    TipRetryView rankTipRetryView;
    private View rankView;
    private View rootView;
    private Context context;
    private ServiceRegistry mediator;
    StatusTipHelper statusTipHelper;
    private EnglishQuizBarWrapper barWrapper;
    private EnglishQuizContract.OptionViewType optionViewType = EnglishQuizContract.OptionViewType.SINGLE_CHOICE;
    /**
     * Indexes picked in multiple-choice mode, kept in click order and pushed to the presenter
     * after each toggle so they can be restored later.
     */
    List<Integer> selectedOptions = new ArrayList<>();
    private CountdownView quizTimer;

    /**
     * Only stores collaborators; no view is touched until setup supplies the root view.
     */
    public EnglishQuizModuleView(Context context, ServiceRegistry mediator, StatusTipHelper statusTipHelper) {
        this.context = context;
        this.mediator = mediator;
        this.statusTipHelper = statusTipHelper;
    }

    private IReplayEngineCtrl getReplayEngineCtrl() {
        return mediator.getService(IReplayEngineCtrl.class);
    }

    @Override
    public void setup(View rootView) {
        this.rootView = rootView;
        statusBarContainer = (ViewGroup) rootView.findViewById(LiveResources.IdRes.status_bar_container);
        ballotCardContainer = rootView.findViewById(LiveResources.IdRes.live_quiz_container);
        initQuizContainer(ballotCardContainer);
    }

    /**
     * Yields null when submitListener is unset or of another type, so every caller checks before
     * use.
     */
    private EnglishQuizContract.LocalOptionsView getPresenter() {
        return submitListener instanceof EnglishQuizContract.LocalOptionsView ? (EnglishQuizContract.LocalOptionsView) submitListener : null;
    }

    private void initQuizContainer(View quizContainer) {
        // The null check makes repeated setup calls reuse the existing bar and the eight option
        // views instead of rebuilding them and losing their listeners.
        if (barWrapper == null) {
            barWrapper = new EnglishQuizBarWrapper(quizContainer);
            answerContainer = barWrapper.getAnswerContainer();
            barWrapper.setSubmitClickListener(new QuizClickListener(this));
            for (int i = 0; i < 8; i++) {
                optionViews[i] = new BallotCardOptionView(ballotCardContainer.getContext());
                optionViews[i].setOption(i,optionListener);
            }
        }
    }

    public void inflateOptions(EnglishQuizContract.OptionViewType optionViewType, int optionCount) {
        showOptions(optionCount);
        this.optionViewType = optionViewType;
        barWrapper.setOptionViewType(optionViewType);
        // Selections are copied from the presenter only while the local list is empty, so a
        // rebuilt view gets back earlier picks without adding duplicates to ones it already holds.
        if (getPresenter() != null && selectedOptions.isEmpty()) {
            selectedOptions.addAll(getPresenter().getLocalUserOptions());
        }
    }

    private boolean isSingleChoice(EnglishQuizContract.OptionViewType optionViewType) {
        return optionViewType == EnglishQuizContract.OptionViewType.SINGLE_CHOICE;
    }

    @Override
    protected void submitSingleChoice(int optionIndex) {
        // Single choice keeps the base behaviour of submitting on click; any other type only
        // toggles the option.
        if (isSingleChoice(optionViewType)) {
            super.submitSingleChoice(optionIndex);
        } else {
            onMultiChoiceOptionClicked(optionIndex);
        }
    }

    private void onMultiChoiceOptionClicked(int optionIndex) {
        if (selectedOptions.contains(optionIndex)) {
            setOptionState(optionIndex, OptionView.OptionState.NORMAL);
            // The cast makes remove match by value; with the list [3], remove(3) as an int would
            // look for position 3 and fail.
            selectedOptions.remove((Integer) optionIndex);
        } else {
            setOptionState(optionIndex, OptionView.OptionState.ANSWERED_MULTI_CHOICE);
            selectedOptions.add(optionIndex);
        }
        if (getPresenter() != null) {
            getPresenter().setLocalUserOptions(selectedOptions);
        }
    }

    public void updateSubmitBtn(EnglishQuizBarWrapper.SubmitButtonStatus status) {
        barWrapper.updateSubmitButton(status);


    }

    @Override
    public void startQuizTimer(long startTime) {
        // The stub is inflated only once, since a ViewStub is detached from its parent after
        // inflate and cannot be inflated again.
        if (quizTimer == null) {
            ViewStub stub = (ViewStub) rootView.findViewById(LiveResources.IdRes.live_english_quiz_timer_stub);
            quizTimer = new CountdownView((TextView) stub.inflate());
        }
        IReplayEngineCtrl ctrl = getReplayEngineCtrl();
        // elapsed time: replay position when replaying, server time otherwise
        long pass = 0;
        // A startTime of zero or less leaves pass at 0. Otherwise, in replay with position 95000
        // and startTime 90000, pass is 5000; live, server time is used in place of the position.
        if (startTime > 0) {
            if (ctrl != null) {
                pass = ctrl.getCurrentPosition() - startTime;
            } else {
                pass = TimeUtils.getServerTime() - startTime;
            }
        }
        // Live, the timer always runs; in replay it runs only while playback is playing, so a
        // paused replay shows a still timer.
        boolean counting = ctrl == null ? true : ctrl.isPlaying();
        quizTimer.startTimer(pass, counting);
    }

    @Override
    public void stopQuizTimer() {
        if (quizTimer != null) {
            quizTimer.hide();
        }
    }

    @Override
    public void showQuizRank(AsyncData1<QuizTeamCorrectRateRank> data, boolean withAnim) {
        checkRankPageInflated();
        rankListView.setTitle(ResourceUtils.getString(LiveResources.StringRes.live_single_quiz_rank));
        // The loading tip stays up while the data loads; dismissQuizRank hides it again.
        statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
        data.load(new RankResultCallback(EnglishQuizModuleView.this, withAnim));
    }

    @Override
    public void showRetryTip(TipRetryView.TipRetryBundle bundle) {
        this.barWrapper.showTipRetry(bundle);
    }

    @Override
    public void hideRetryTip() {
        this.barWrapper.hideTipRetry();
    }

    private void checkRankPageInflated() {
        if (rankListView == null) {
            ViewStub stub = (ViewStub) rootView.findViewById(LiveResources.IdRes.live_single_quiz_rank_stub);
            // The stub is null once it has been inflated, so the lookup falls back to the inflated
            // rank view's own id.
            if (stub != null) {
                rankView = stub.inflate();
            } else {
                rankView = rootView.findViewById(LiveResources.IdRes.live_single_quiz_rank_view);
            }
            if (rankView == null) {
                return;
            }
            rankListView = (RankListView) rankView.findViewById(LiveResources.IdRes.live_quiz_rank);
            rankTipRetryView = (TipRetryView) rankView.findViewById(LiveResources.IdRes.live_tip_retry);
            // The retry bundle comes from the presenter and is null when submitListener is not an
            // EnglishQuizPresenter.
            rankTipRetryView.setBundle(getRankTipRetryBundle());
        }
        rankView.setVisibility(View.VISIBLE);
    }

    private TipRetryView.TipRetryBundle getRankTipRetryBundle() {
        return submitListener instanceof EnglishQuizPresenter ? ((EnglishQuizPresenter) submitListener).getRankTipRetryBundle() : null;
    }

    final int getTeamId() {
        // Returns 0 when no EnglishQuizPresenter is attached.
        return submitListener instanceof EnglishQuizPresenter ? ((EnglishQuizPresenter) submitListener).getTeamId() : 0;
    }

    @Override
    public void dismissQuizRank() {
        // Does nothing if the rank page was never inflated.
        if (rankView != null) {
            rankView.setVisibility(View.GONE);
            statusTipHelper.hideTip(StatusTipHelper.STATUS_TIP.DATA_LOADING);
        }
    }

    public void expandQuizViewIfCollapsed() {
        // Calls toggleCollapse whatever the bar's current state, so it flips the bar on each call.
        this.barWrapper.toggleCollapse();

    }

    final void submitAnswer() {
        // The list is cleared only after it has been handed to the listener; the presenter's
        // stored copy is then cleared so it cannot restore the submitted picks.
        submitListener.onMultiChoiceSubmit(selectedOptions);
        selectedOptions.clear();
        if (getPresenter() != null) {
            getPresenter().clearLocalUserOptions();
        }
    }

    public  void showSubmitConfirmDialog() {
        // Without a context no dialog can be built, so the call is ignored.
        if (context == null) {
            return;
        }
        DialogHelper.createConfirmDialog(context).setDescription(ResourceUtils.getString(LiveResources.StringRes.live_confirm_submit_empty_answer))
                .setPositiveButton("提交", false, new ExitDialogCallback(this)).show();
    }

}
