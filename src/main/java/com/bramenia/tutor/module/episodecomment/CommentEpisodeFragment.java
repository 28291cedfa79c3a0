/*
 * Shows an episode rating screen that either displays the user's existing comment or lets them
 * pick a rate, write text and submit a new comment. onCreate reads the Episode from the arguments
 * and builds the presenter, setupView attaches this fragment as its view, and initLoad asks it to
 * load the comment. The showEpisodeComment and showUnCommented callbacks switch between the
 * my-comment and submit containers. A submission is validated here and handed to the presenter as
 * a Comment; its success callback finishes the screen with an intent carrying both the presenter's
 * comment and the submitted one.
 */
package com.bramenia.tutor.module.episodecomment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.EditText;

import com.vallenix.tutor.base.fragment.LoadingFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.ToastUtils;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.infra.legacy.view.ViewHolder;
import com.bramenia.tutor.infra.legacy.view.ViewUtils;
import com.bramenia.tutor.infra.navigation.TitleNavigation;
import com.bramenia.tutor.infra.network.HttpStatusUtils;
import com.bramenia.tutor.model.comment.Comment;
import com.bramenia.tutor.model.comment.CommentRateType;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.module.comment.base.helper.CommentInputValidator;

public class CommentEpisodeFragment extends LoadingFragment implements CommentEpisodePresenter.IHandler, CommentEpisodePresenter.IView {
    FrogLogger commentLogger = FrogLoggers.create("comment");
    private TitleNavigation titleNavigation;
    private CommentEpisodePresenter presenter;

    /**
     * judgeViewIds and judgeRates are parallel arrays, so index i of one matches index i of the
     * other; for example, a selected medium view at index 1 yields MEDIUM. Both arrays must keep
     * the same order and length.
     */
    private final int[] judgeViewIds = new int[]{
            TutorResourceIds.id.tutor_good_judge, TutorResourceIds.id.tutor_medium_judge, TutorResourceIds.id.tutor_bad_judge
    };
    private final CommentRateType[] judgeRates = new CommentRateType[]{
            CommentRateType.GOOD, CommentRateType.MEDIUM, CommentRateType.INFERIOR
    };

    /**
     * The "write_comment" flag defaults to false when absent. Besides returning the presenter,
     * this also stores it in the field and registers this fragment as its handler.
     */
    protected CommentEpisodePresenter initPresenter(Episode ep) {
        boolean writeComment = ArgumentHelper.getBoolean(getArguments(), "write_comment", false);
        presenter = new CommentEpisodePresenter(ep, writeComment);
        presenter.setHandler(this);
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The episode is stored under the Episode class name; getArguments() is dereferenced
        // directly, so arguments must be set.
        Episode episode = (Episode) getArguments().getSerializable(Episode.class.getName());
        // Without an episode the screen finishes at once and no presenter is created or added.
        if (episode == null) {
            finishWithAnimation();
            return;
        }
        presenter = initPresenter(episode);
        addPresenter(presenter);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setupHead(View titleWrapper) {
        titleNavigation = TitleNavigationFactory.create(this);
        titleNavigation.setTitle("评价");
        // The submit action stays hidden until showSubmitCommentUI wires it and the editor holds
        // text.
        titleNavigation.hideRight();
    }

    @Override
    protected int getBodyLayoutId() {
        return TutorResourceIds.layout.tutor_view_comment_episode;
    }

    @Override
    protected void setupBody(View body) {
        // Inflating a ViewStub removes it from the hierarchy, so a later lookup returns null; the
        // null checks skip stubs that are already inflated or absent.
        ViewStub stubEpisode = (ViewStub) body.findViewById(TutorResourceIds.id.tutor_episode_info_stub);
        if (stubEpisode != null) {
            stubEpisode.setLayoutResource(TutorResourceIds.layout.tutor_view_public_class_episode_info_for_comment);
            stubEpisode.inflate();
        }
        ViewStub stubComment = (ViewStub) body.findViewById(TutorResourceIds.id.tutor_episode_to_comment_stub);
        if (stubComment != null) {
            stubComment.setLayoutResource(TutorResourceIds.layout.tutor_view_public_class_episode_info_for_comment);
            stubComment.inflate();
        }
        setupOnClickEvent(body);
    }

    protected void setupOnClickEvent(View body) {
        // These are the same three ids as judgeViewIds; a click on any of them goes through
        // selectCommentRate.
        ViewUtils.bindClicks(body, new int[]{
                        TutorResourceIds.id.tutor_good_judge, TutorResourceIds.id.tutor_medium_judge, TutorResourceIds.id.tutor_bad_judge},
                new View.OnClickListener() {
                    public void onClick(View v) {
                        selectCommentRate(v);
                    }
                });
    }

    @Override
    protected void initLoad() {
        presenter.loadComment();
    }

    @Override
    protected void setupView(LayoutInflater inflater, View mainView, Bundle savedInstanceState) {
        super.setupView(inflater, mainView, savedInstanceState);
        presenter.attachView(this);
        if (getActivity() != null && getActivity().getWindow() != null) {
            // Keeps the keyboard hidden on entry and resizes the window when it opens, so the
            // editor is not covered.
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    @Override
    public void showEpisodeComment(Episode episode, Comment comment) {
        reload();
        renderEpisodeInfo(episode, comment);
        showMyCommentUI(comment);
    }

    @Override
    public void showUnCommented(Episode episode) {
        reload();
        renderEpisodeInfo(episode, null);
        showSubmitCommentUI();
    }

    @Override
    public void showSubmitting() {
        showStatusDialog(TutorResourceIds.string.tutor_submitting);
    }

    @Override
    public void hideLoading() {
        dismissStatusDialog();
    }

    @Override
    public void showCommentSucceed(Episode episode, Comment comment) {
        renderEpisodeInfo(episode, comment);
        showMyCommentUI(comment);
    }

    @Override
    public void showError(int errorCode, String message) {
        // 403 shows the server message in an alert, or the generic failure toast when the message
        // is null; 412 reports forbidden words. For other codes, a false result from
        // HttpStatusUtils.isNot9xx gives the network-error toast, and anything else gives the
        // generic failure toast.
        switch (errorCode) {
            case 403:
                if (message != null) {
                    CommentInputValidator.showAlert(getActivity(), message, null);
                } else {
                    ToastUtils.show(getActivity(), ResourceUtils.getString(TutorResourceIds.string.tutor_comment_failed));
                }
                break;
            case 412:
                ToastUtils.show(getActivity(), ResourceUtils.getString(TutorResourceIds.string.tutor_forbidden_words));
                break;
            default:
                if (!HttpStatusUtils.isNot9xx(errorCode)) {
                    ToastUtils.showResource(this, TutorResourceIds.string.tutor_api_net_error);
                } else {
                    ToastUtils.show(getActivity(), ResourceUtils.getString(TutorResourceIds.string.tutor_comment_failed));
                }
                break;
        }
    }

	@Override
	public void showSubmitSucceed(long delayMillis, final boolean resultOk, final Comment commentToSubmit) {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one. The screen finishes after delayMillis with RESULT_OK or RESULT_CANCELED.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finishSelf(resultOk ? Activity.RESULT_OK : Activity.RESULT_CANCELED, commentToSubmit);
			}
		}, delayMillis);
	}

    /**
     * @param judge 当前需要显示的评价
     */
    public void selectCommentRate(View judge) {
        // Every judge view is cleared before the clicked one is selected, so at most one rate is
        // selected at a time.
        ViewHolder rootViewHolder = ViewHolder.of(findViewById(TutorResourceIds.id.tutor_submit_comment_container));
        for (int judgeViewId : judgeViewIds) {
            rootViewHolder.setSelected(judgeViewId, false);
        }
        judge.setSelected(true);
    }

    /**
     * @return null indicates nothing has been selected.
     */
    private CommentRateType getSelectedRate() {
        // Returns the rate of the first selected view in array order; views that are not found are
        // skipped.
        for (int i = 0; i < judgeViewIds.length; i++) {
            View judge = findViewById(judgeViewIds[i]);
            if (judge != null && judge.isSelected()) {
                return judgeRates[i];
            }
        }
        return null;
    }

    /**
     * Each container holds its own tutor_episode view. With a null comment the submit container
     * gets the episode, otherwise the my-comment container does.
     */
    private void renderEpisodeInfo(Episode episode, Comment comment) {
        // without a comment the episode info lives in the submit container
        CommentHelper.bindEpisode(episode,
                findViewById(comment == null ? TutorResourceIds.id.tutor_submit_comment_container : TutorResourceIds.id.tutor_my_comment_container)
                        .findViewById(TutorResourceIds.id.tutor_episode));
    }

    private void showMyCommentUI(Comment comment) {
        findViewById(TutorResourceIds.id.tutor_my_comment_container).setVisibility(View.VISIBLE);
        findViewById(TutorResourceIds.id.tutor_submit_comment_container).setVisibility(View.GONE);
        // A comment already exists, so the submit action is hidden.
        titleNavigation.hideRight();

        showComment(comment);
    }

    private void showSubmitCommentUI() {
        ViewUtils.hideView(findViewById(TutorResourceIds.id.tutor_my_comment_container), false);
        ViewUtils.showView(findViewById(TutorResourceIds.id.tutor_submit_comment_container), false);
        titleNavigation.setRightTextRes(TutorResourceIds.string.tutor_submit);
        // The listener is a Kotlin function type, so the Java lambda must return
        // kotlin.Unit.INSTANCE.
        titleNavigation.setOnRightClickListener(v -> {
            submit();
            return kotlin.Unit.INSTANCE;
        });

        EditText editor = (EditText) findViewById(TutorResourceIds.id.tutor_comment_editor);
        // Each call adds another watcher. The submit action follows the text length: typing "a"
        // shows it, and deleting back to empty hides it again.
        editor.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    titleNavigation.showRight();
                } else {
                    titleNavigation .hideRight();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private void showComment(Comment comment) {
        CommentHelper.bindComment(findViewById(TutorResourceIds.id.tutor_comment_container), comment);
    }

    @Override
    public boolean interceptBackPress() {
        finishSelf(Activity.RESULT_CANCELED, null);
        return true;
    }

    final void submit() {
        CommentRateType rate = getSelectedRate();
        EditText editor = (EditText) findViewById(TutorResourceIds.id.tutor_comment_editor);
        // A non-empty result means the input is invalid, for example when no rate is selected and
        // rate is null. In that case a toast is shown and the method returns before logging or
        // submitting.
        String errorToast = CommentInputValidator.getInputError(editor, rate);
        if (!TextUtils.isEmpty(errorToast)) {
            ToastUtils.showInFragment(this, errorToast);
            return;
        }
        // Only submissions that pass validation are logged.
        commentLogger.click("submit");
        final String content = editor.getText().toString();
        presenter.submit(CommentHelper.createComment(content, rate));
    }

    private void finishSelf(int result, Comment commentToSubmit) {
        Intent intent = new Intent();
        // "data" carries the presenter's current comment and "comment_tag" carries the comment
        // handed to submit, or null on cancel.
        intent.putExtra("data", presenter.getComment());
        intent.putExtra("comment_tag", commentToSubmit);
        setResultAndFinish(result, intent);
    }
}
