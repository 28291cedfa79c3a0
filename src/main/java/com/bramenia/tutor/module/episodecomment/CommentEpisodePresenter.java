/*
 * Drives the screen for rating one episode: on resume it either shows the uncommented state or
 * fetches the episode's existing comment, and submit sends a comment, then notifies the view and a
 * handler, or shows an error and reloads. Each wrapped method only builds a JoinPoint, packs this,
 * its arguments and the JoinPoint into an array, and hands a matching closure to
 * TutorAspect.aroundExecution; the closure's run calls the static ...Advice method holding the
 * real logic. The advice methods share the episode, comment, view and handler fields, and onCreate
 * must run first since it creates the CommentApi2 used by loading and submitting.
 */
package com.bramenia.tutor.module.episodecomment;

import android.os.Bundle;

import com.android.volley.Request;
import com.vallenix.tutor.base.mvp.presenter.BasePresenter;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ObjectFactory;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.android.common.util.TimeUtils;
import com.bramenia.tutor.infra.api.base.ApiResponse;
import com.bramenia.tutor.infra.api.base.NetApiException;
import com.bramenia.tutor.infra.api.callback.DefaultResponseListener;
import com.bramenia.tutor.infra.frog.FrogLogCompat;
import com.bramenia.tutor.infra.network.HttpStatusUtils;
import com.bramenia.tutor.model.comment.Comment;
import com.bramenia.tutor.model.comment.CommentEpisode;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.module.comment.base.gateway.CommentApi2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Episode 评价
 */
public class CommentEpisodePresenter extends BasePresenter {

    /**
     * One descriptor per wrapped method, null until the static initializer fills them at class
     * load, before any instance can build a JoinPoint from one.
     */
    private static JoinPoint.StaticPart onCreatePart = null;
    private static JoinPoint.StaticPart onResumePart = null;
    private static JoinPoint.StaticPart setHandlerPart = null;
    private static JoinPoint.StaticPart attachViewPart = null;
    private static JoinPoint.StaticPart loadCommentPart = null;
    private static JoinPoint.StaticPart submitPart = null;
    private static JoinPoint.StaticPart renderUnCommentedPart = null;
    private static JoinPoint.StaticPart renderCommentSucceedPart = null;
    private static JoinPoint.StaticPart getCommentPart = null;

    /**
     * When true, onResume renders the uncommented state without any request; when false, it loads
     * the existing comment.
     */
    private final boolean showEpisodeOnly;
    /**
     * Its id keys both the load and the submit request, so it must be non-null before loadComment
     * or submit runs.
     */
    Episode episode;
    /**
     * Last comment loaded or successfully submitted; null until then, and returned as is by
     * getComment.
     */
    Comment comment;
    /**
     * Created in onCreateAdvice; calling loadComment or submit before onCreate would dereference
     * null.
     */
    private CommentApi2 commentPresenter;

    /**
     * Starts as what ObjectFactory.create yields for IView; attachView replaces it, passing a null
     * argument through ObjectFactory.orDefault.
     */
    IView view = ObjectFactory.create(IView.class);
    /**
     * Starts as ObjectFactory.create's IHandler; unlike view, setHandler stores its argument
     * unchanged, with no null fallback.
     */
    private IHandler handler = ObjectFactory.create(IHandler.class);

    static {
        initStaticParts();
    }

    // Join point metadata handed to the aspect around each method
    private static void initStaticParts() {
        // Each descriptor records the kind, modifier flags ("1" public, "2" private, as in
        // java.lang.reflect.Modifier), name, declaring type, parameter types and names, and return
        // type; keep these in step with the real signatures when one changes.
        Factory factory = new Factory("CommentEpisodePresenter.java", CommentEpisodePresenter.class);
        onCreatePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreate",
                "com.bramenia.tutor.module.episodecomment.CommentEpisodePresenter", "android.os.Bundle",
                "savedInstanceState", "", "void"), 79);
        onResumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume",
                "com.bramenia.tutor.module.episodecomment.CommentEpisodePresenter", "", "", "", "void"), 85);
        setHandlerPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setHandler",
                "com.bramenia.tutor.module.episodecomment.CommentEpisodePresenter",
                "com.bramenia.tutor.module.episodecomment.CommentEpisodePresenter$IHandler", "handler", "",
                "com.bramenia.tutor.module.episodecomment.CommentEpisodePresenter"), 96);
        attachViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "attachView",
                "com.bramenia.tutor.module.episodecomment.CommentEpisodePresenter",
                "com.bramenia.tutor.module.episodecomment.CommentEpisodePresenter$IView", "view", "",
                "com.bramenia.tutor.module.episodecomment.CommentEpisodePresenter"), 101);
        loadCommentPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "loadComment",
                "com.bramenia.tutor.module.episodecomment.CommentEpisodePresenter", "", "", "", "void"), 106);
        submitPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "submit",
                "com.bramenia.tutor.module.episodecomment.CommentEpisodePresenter",
                "com.bramenia.tutor.model.comment.Comment", "commentToSubmit", "", "void"), 135);
        renderUnCommentedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "renderUnCommented",
                "com.bramenia.tutor.module.episodecomment.CommentEpisodePresenter",
                "com.bramenia.tutor.model.common.episode.Episode", "episode", "", "void"), 175);
        // Two parameters are listed colon-separated, in the same order as renderCommentSucceed
        // declares them.
        renderCommentSucceedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "renderCommentSucceed",
                "com.bramenia.tutor.module.episodecomment.CommentEpisodePresenter",
                "com.bramenia.tutor.model.common.episode.Episode:com.bramenia.tutor.model.comment.Comment",
                "episode:commentToSubmit", "", "void"), 179);
        getCommentPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getComment",
                "com.bramenia.tutor.module.episodecomment.CommentEpisodePresenter", "", "", "",
                "com.bramenia.tutor.model.comment.Comment"), 185);
    }

    /**
     * Everything the presenter shows goes through this interface: loading and submitting states,
     * errors with a code and message, and the three episode and comment renderings.
     */
    public interface IView {

        void showLoadError();

        void showError(int code, String msg);

        void showSubmitting();

        void hideLoading();

        void showUnCommented(Episode episode);

        void showEpisodeComment(Episode episode, Comment comment);

        void showCommentSucceed(Episode episode, Comment comment);
    }

    /**
     * Receives the post-submit callback; submit passes a delay of 1000 ms and always reports the
     * result as OK.
     */
    public interface IHandler {
        void showSubmitSucceed(long delayMillis, boolean resultOk, Comment commentToSubmit);
    }

    /**
     * @param showEpisodeOnly 是否仅仅读取episode
     */
    public CommentEpisodePresenter(Episode episode, boolean showEpisodeOnly) {
        // Only stores the arguments; the CommentApi2 gateway is not built until onCreate.
        this.episode = episode;
        this.showEpisodeOnly = showEpisodeOnly;

    }

    /**
     * Runs the base onCreate, then builds the CommentApi2 with this presenter passed in; loading
     * and submitting both depend on it.
     */
    static final void onCreateAdvice(CommentEpisodePresenter presenter, Bundle savedInstanceState, JoinPoint point) {
        presenter.superOnCreate(savedInstanceState);
        presenter.commentPresenter = new CommentApi2(presenter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // aroundExecution can throw any Throwable; the catch hands it to rethrow, which throws it
        // unchanged and unwrapped, so the method needs no throws clause.
        try {
            JoinPoint point = Factory.makeJP(onCreatePart, this, this, savedInstanceState);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            // The array order must match the indexes OnCreateClosure.run reads: presenter at 0,
            // bundle at 1, JoinPoint at 2.
            aspect.aroundExecution(new OnCreateClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Base onResume first, then either the local uncommented rendering or a fresh fetch, so each
     * resume re-queries the server unless showEpisodeOnly is set.
     */
    static final void onResumeAdvice(CommentEpisodePresenter presenter, JoinPoint point) {
        presenter.superOnResume();
        if (presenter.showEpisodeOnly) {
            presenter.renderUnCommented(presenter.episode);
        } else {
            presenter.loadComment();
        }
    }

    @Override
    public void onResume() {
        try {
            JoinPoint point = Factory.makeJP(onResumePart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundExecution(new OnResumeClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the presenter so calls can chain, e.g. new CommentEpisodePresenter(e,
     * false).attachView(v).setHandler(h).
     */
    static final CommentEpisodePresenter setHandlerAdvice(CommentEpisodePresenter presenter, IHandler handler, JoinPoint point) {
        presenter.handler = handler;
        return presenter;
    }

    public CommentEpisodePresenter setHandler(IHandler handler) {
        try {
            JoinPoint point = Factory.makeJP(setHandlerPart, this, this, handler);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, handler, point};
            // The cast holds because SetHandlerClosure returns setHandlerAdvice's result, the
            // presenter itself.
            return (CommentEpisodePresenter) aspect.aroundExecution(new SetHandlerClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A null view goes through ObjectFactory.orDefault with IView.class instead of being stored
     * directly; returns the presenter for chaining.
     */
    static final CommentEpisodePresenter attachViewAdvice(CommentEpisodePresenter presenter, IView view, JoinPoint point) {
        presenter.view = ObjectFactory.orDefault(view, IView.class);
        return presenter;
    }

    public CommentEpisodePresenter attachView(IView view) {
        try {
            JoinPoint point = Factory.makeJP(attachViewPart, this, this, view);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, view, point};
            return (CommentEpisodePresenter) aspect.aroundExecution(new AttachViewClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Requests the comment for episode.id; a missing result, missing data or data that fromJson
     * turns into null all fall back to the uncommented state, and only a parsed comment is shown.
     */
    static final void loadCommentAdvice(final CommentEpisodePresenter presenter, JoinPoint point) {
        presenter.commentPresenter.getEpisodeComment(presenter.episode.id, new DefaultResponseListener(false) {
            @Override
            public void onSuccess2(Request<ApiResponse> sender, ApiResponse result) {
                super.onSuccess2(sender, result);
                if (result == null || result.data == null) {
                    presenter.renderUnCommented(presenter.episode);
                    return;
                }
                //获取的评论
                presenter.comment = GsonHelper.fromJson(result.data, Comment.class);
                if (presenter.comment == null) {
                    presenter.renderUnCommented(presenter.episode);
                } else {
                    presenter.view.showEpisodeComment(presenter.episode, presenter.comment);
                }
            }

            @Override
            public void onFailure(Request<ApiResponse> sender, NetApiException exception) {
                // When isNot9xx returns false for the code, the load counts as failed and
                // showLoadError runs; a null exception, or a code for which it returns true, is
                // treated as no comment yet.
                if (exception != null && !HttpStatusUtils.isNot9xx(exception.code)) {
                    presenter.view.showLoadError();
                } else {
                    presenter.renderUnCommented(presenter.episode);
                }
            }
        });

    }

    public void loadComment() {
        try {
            JoinPoint point = Factory.makeJP(loadCommentPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            aspect.aroundExecution(new LoadCommentClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Logs a submit event, shows the submitting state, tags the caller's comment with this
     * episode's id, and sends it; the result arrives only through the listener.
     */
    static final void submitAdvice(final CommentEpisodePresenter presenter, final Comment comment, JoinPoint point) {

        FrogLogCompat.event("comment", "submit");
        presenter.view.showSubmitting();
        CommentEpisode commentEpisode = new CommentEpisode();
        commentEpisode.setId(presenter.episode.id);
        // Mutates the caller's Comment object in place; the same object is later filled with the
        // server id and stored.
        comment.setEpisode(commentEpisode);

        presenter.commentPresenter.submitComment(comment, new DefaultResponseListener(false) {
            @Override
            public void onSuccess2(Request<ApiResponse> sender, ApiResponse result) {
                super.onSuccess2(sender, result);
                // Loading is hidden on every success path, so a response without data just ends
                // the submitting state with no further view call.
                presenter.view.hideLoading();
                if (result == null || result.data == null) {
                    //提交失败
                    return;
                }

                Comment comment1 = GsonHelper.fromJson(result.data, Comment.class);
                if (comment1 == null) return;
                // 取得服务器返回的 id, 填进原Comment中
                comment.setId(comment1.getId());
                // 设置创建时间
                comment.setCreatedTime(TimeUtils.now());

                // Stored only after a parsed reply, so getComment then returns the submitted
                // comment with its new id.
                presenter.comment = comment;
                presenter.renderCommentSucceed(presenter.episode, comment);

            }

            @Override
            public void onFailure(Request<ApiResponse> sender, NetApiException exception) {
                super.onFailure(sender, exception);
                presenter.view.hideLoading();
                // Uses the server's message when the exception, its api data and that message are
                // all non-null; otherwise shows the generic network error with the exception's
                // code, or 0 when the exception is null.
                if (exception != null && exception.getApiExceptionData() != null && exception.getApiExceptionData().message != null) {
                    String msg = exception.getApiExceptionData().message;

                    presenter.view.showError(exception.code, msg);
                } else {
                    presenter.view.showError(exception != null ? exception.code : 0,
                            ResourceUtils.getString(TutorResourceIds.string.tutor_api_net_error));
                }

                // Reloads after showing the error, so the view is re-rendered from a fresh load of
                // the server's state.
                presenter.loadComment();//提交失败 重新加载

            }
        });

    }

    /**
     * The comment must be non-null, since submitAdvice calls setEpisode on it.
     */
    public void submit(Comment comment) {
        try {
            JoinPoint point = Factory.makeJP(submitPart, this, this, comment);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, comment, point};
            aspect.aroundExecution(new SubmitClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void renderUnCommented(Episode episode) {
        try {
            JoinPoint point = Factory.makeJP(renderUnCommentedPart, this, this, episode);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, episode, point};
            aspect.aroundExecution(new RenderUnCommentedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes the given episode straight to the view; every caller passes presenter.episode.
     */
    static final void renderUnCommentedAdvice(CommentEpisodePresenter presenter, Episode episode, JoinPoint point) {
        presenter.view.showUnCommented(episode);
    }

    private void renderCommentSucceed(Episode episode, Comment commentToSubmit) {
        try {
            JoinPoint point = Factory.makeJP(renderCommentSucceedPart, this, this, episode, commentToSubmit);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, episode, commentToSubmit, point};
            aspect.aroundExecution(new RenderCommentSucceedClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Hides loading a second time, after the submit listener already did, then shows success
     * before the handler callback, so the view is updated before the handler is told.
     */
    static final void renderCommentSucceedAdvice(CommentEpisodePresenter presenter, Episode episode, Comment commentToSubmit, JoinPoint point) {
        presenter.view.hideLoading();
        presenter.view.showCommentSucceed(episode, commentToSubmit);
        presenter.handler.showSubmitSucceed(1000L, true, commentToSubmit);
    }

    /**
     * Returns the stored field as is; null before any load or submit succeeds.
     */
    static final Comment getCommentAdvice(CommentEpisodePresenter presenter, JoinPoint point) {
        return presenter.comment;
    }

    /**
     * 请调用本方法取Comment对象
     */
    public Comment getComment() {
        try {
            JoinPoint point = Factory.makeJP(getCommentPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] args = {this, point};
            return (Comment) aspect.aroundExecution(new GetCommentClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At call sites T is inferred as RuntimeException and the cast is erased, so no
        // ClassCastException occurs and the original throwable propagates; the RuntimeException
        // return type lets callers write throw rethrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }

    /**
     * Exposes super.onCreate to the static onCreateAdvice, which cannot use super itself.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Plays the same role for onResumeAdvice.
     */
    private void superOnResume() {
        super.onResume();
    }
}
