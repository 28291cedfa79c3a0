/*
 * Shows an episode's keynote pages in a vertical list and handles replay, image and
 * activity-result events. createBundle stores the episode, the pages as JSON, a start position and
 * a mentor flag as arguments. onCreateView reads these back into fields, and setupBody uses those
 * fields to build the adapter and scroll position. Each lifecycle and listener method, and
 * createBundle, builds an AspectJ join point, packs its arguments into a state array and hands a
 * closure to TutorAspect.aroundExecution, which leads to the matching do* method. The instance
 * methods pass anything thrown through rethrow$, so checked throwables escape without a throws
 * clause.
 */
package com.bramenia.tutor.module.lessonhome.keynote;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallenix.tutor.base.fragment.stateful.HeadBodyFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.frog.RouteBuilder;
import com.bramenia.tutor.model.common.episode.Episode;
import com.bramenia.tutor.module.lessonhome.LessonHomeResources;
import com.bramenia.tutor.module.lessonhome.helper.LessonHomeUtil;
import com.bramenia.tutor.module.lessonhome.model.KeynotePage;
import com.bramenia.tutor.module.live.replayentry.ReplayEntry;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Serves as the adapter's page listener, so replay and image taps on list items come back here.
 */
public class KeynotePagesFragment extends HeadBodyFragment implements KeynotePageAdapter.KeynotePageListener {

    /**
     * One static signature per advised method, set in the static initializer before any join point
     * is made; makeJP reads them, so they must exist before the first call.
     */
    private static JoinPoint.StaticPart createBundlePart;
    private static JoinPoint.StaticPart onCreateViewPart;
    private static JoinPoint.StaticPart setupHeadPart;
    private static JoinPoint.StaticPart getBodyLayoutIdPart;
    private static JoinPoint.StaticPart setupBodyPart;
    private static JoinPoint.StaticPart replayRequestedPart;
    private static JoinPoint.StaticPart imageClickedPart;
    private static JoinPoint.StaticPart activityResultPart;

    static {
        // Runs before the key constants below are initialized; it touches only the join-point
        // fields, so that order does no harm.
        ajc$preClinit();
    }

    private static final String TAG = KeynotePagesFragment.class.getSimpleName();
    /**
     * Each key is the simple class name plus a suffix, for example
     * KeynotePagesFragment.ARG_KEY_EPISODE.
     */
    private static final String KEY_EPISODE = TAG + ".ARG_KEY_EPISODE";
    private static final String KEY_KEYNOTE_PAGES = TAG + ".ARG_KEY_KEYNOTE_PAGES";
    private static final String KEY_INITIAL_PAGE_POSITION = TAG + ".ARG_KEY_INITIAL_PAGE_POSITION";
    private static final String KEY_IS_MENTOR_VIEW = TAG + ".ARG_KEY_IS_MENTOR_VIEW";

    /**
     * Filled from arguments in doCreateView and read later by doSetupBody, doReplayRequested and
     * doActivityResult, so onCreateView must run before those.
     */
    private Episode episode;
    private List<KeynotePage> keynotePages;
    private int initialPagePosition;
    private boolean isMentorView;

    /**
     * Builds a method-execution static part for each advised method; each signature string gives
     * the modifier flags as text, the name, the declaring type, the parameter types and names, and
     * the return type.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("KeynotePagesFragment.java", KeynotePagesFragment.class);
        createBundlePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "createBundle",
                "com.bramenia.tutor.module.lessonhome.keynote.KeynotePagesFragment",
                "com.bramenia.tutor.model.common.episode.Episode:java.util.List:int:boolean",
                "episode:keynotePages:initialPagePosition:isMentorView", "", "android.os.Bundle"), 46);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView",
                "com.bramenia.tutor.module.lessonhome.keynote.KeynotePagesFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 61);
        setupHeadPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "setupHead",
                "com.bramenia.tutor.module.lessonhome.keynote.KeynotePagesFragment", "android.view.View", "head", "",
                "void"), 77);
        getBodyLayoutIdPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getBodyLayoutId",
                "com.bramenia.tutor.module.lessonhome.keynote.KeynotePagesFragment", "", "", "", "int"), 82);
        setupBodyPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "setupBody",
                "com.bramenia.tutor.module.lessonhome.keynote.KeynotePagesFragment", "android.view.View", "body", "",
                "void"), 87);
        replayRequestedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onReplayBtnClicked",
                "com.bramenia.tutor.module.lessonhome.keynote.KeynotePagesFragment", "long", "pageStartTime", "",
                "void"), 112);
        imageClickedPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onImageClicked",
                "com.bramenia.tutor.module.lessonhome.keynote.KeynotePagesFragment", "java.lang.String", "imageUrl",
                "", "void"), 118);
        activityResultPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onActivityResult",
                "com.bramenia.tutor.module.lessonhome.keynote.KeynotePagesFragment", "int:int:android.content.Intent",
                "requestCode:resultCode:data", "", "void"), 123);
    }

    /**
     * Callers use this to build the fragment's arguments. The join point has no this or target
     * because the method is static, and the closure state repeats the arguments with the join
     * point added at the end.
     */
    public static Bundle createBundle(Episode episode, List<KeynotePage> keynotePages, int initialPagePosition, boolean isMentorView) throws Throwable {
        JoinPoint joinPoint = Factory.makeJP(createBundlePart, null, null,
                new Object[]{episode, keynotePages, Conversions.intObject(initialPagePosition), Conversions.booleanObject(isMentorView)});
        TutorAspect aspect = TutorAspect.aspectOf();
        Object[] state = {episode, keynotePages, Conversions.intObject(initialPagePosition), Conversions.booleanObject(isMentorView), joinPoint};
        // The returned object is cast to Bundle; when the advice proceeds, it is the one
        // doCreateBundle built.
        return (Bundle) aspect.aroundExecution(new CreateBundleClosure(state).linkClosureAndJoinPoint(65536));
    }

    // The do* methods hold the actual work; the aspect runs them through the closures.
    static final Bundle doCreateBundle(Episode episode, List keynotePages, int initialPagePosition, boolean isMentorView, JoinPoint joinPoint) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_EPISODE, episode);
        // The pages are stored as a JSON string rather than as a list, so doCreateView must parse
        // them back with the matching type token; the episode is stored as a Serializable.
        bundle.putString(KEY_KEYNOTE_PAGES, GsonHelper.toJson(keynotePages));
        bundle.putInt(KEY_INITIAL_PAGE_POSITION, initialPagePosition);
        bundle.putBoolean(KEY_IS_MENTOR_VIEW, isMentorView);
        return bundle;
    }

    static final View doCreateView(KeynotePagesFragment fragment, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Reads all four arguments back; the page JSON is parsed with PageListTypeToken so Gson
        // knows the list's element type.
        String keynotePagesJson = ArgumentHelper.getString(fragment.getArguments(), KeynotePagesFragment.KEY_KEYNOTE_PAGES);
        fragment.episode = (Episode) ArgumentHelper.getSerializable(fragment.getArguments(), KeynotePagesFragment.KEY_EPISODE);
        fragment.keynotePages = GsonHelper.fromJsonList(keynotePagesJson, new PageListTypeToken(fragment).getType());
        // If the page list is empty or absent, or no episode was passed, the screen is finished
        // with an animation; the reads below still run.
        if (CollectionUtils.isEmpty(fragment.keynotePages) || fragment.episode == null) {
            fragment.finishWithAnimation();
        }
        // Defaults apply when a key is absent: position 0 and a non-mentor view.
        fragment.initialPagePosition = ArgumentHelper.getInt(fragment.getArguments(), KeynotePagesFragment.KEY_INITIAL_PAGE_POSITION, 0);
        fragment.isMentorView = ArgumentHelper.getBoolean(fragment.getArguments(), KeynotePagesFragment.KEY_IS_MENTOR_VIEW, false);
        // Reports a display event by route URL each time the view is created.
        RouteBuilder.create().openUrl("/event/coursewareDetail/display");
        return fragment.super$onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateViewPart, this, this, new Object[]{inflater, container, savedInstanceState});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspect.aroundExecution(new OnCreateViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow$ always throws, so this throw is never reached; it only lets the method end
            // without returning a View.
            throw rethrow$(throwable);
        }
    }

    /**
     * Sets the title to the keynote string resource; the head view is not used.
     */
    static final void doSetupHead(KeynotePagesFragment fragment, View head, JoinPoint joinPoint) {
        TitleNavigationFactory.setTitle(fragment, LessonHomeResources.string.tutor_keynote);
    }

    @Override
    protected void setupHead(View head) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setupHeadPart, this, this, head);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, head, joinPoint};
            aspect.aroundExecution(new SetupHeadClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final int doGetBodyLayoutId(KeynotePagesFragment fragment, JoinPoint joinPoint) {
        // The body layout resource must contain the page_list RecyclerView that doSetupBody looks
        // up and casts.
        return LessonHomeResources.layout.tutor_fragment_keynote_pages;
    }

    @Override
    protected int getBodyLayoutId() {
        try {
            JoinPoint joinPoint = Factory.makeJP(getBodyLayoutIdPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, joinPoint};
            // aroundExecution returns Object, so the layout id comes back boxed and
            // Conversions.intValue unboxes it.
            return Conversions.intValue(aspect.aroundExecution(new BodyLayoutIdClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void doSetupBody(KeynotePagesFragment fragment, View body, JoinPoint joinPoint) {
        // Runs the base setupBody first, then wires up the list: a linear layout manager, an
        // adapter over the parsed pages with this fragment as listener, and a jump to the initial
        // position.
        fragment.super$setupBody(body);
        RecyclerView list = (RecyclerView) body.findViewById(LessonHomeResources.id.page_list);
        list.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
        list.setAdapter(new KeynotePageAdapter(fragment.keynotePages, fragment, fragment.isMentorView));
        // For example, an initial position of 3 brings the fourth page into view without
        // animation.
        list.scrollToPosition(fragment.initialPagePosition);
        // The detector only watches for flings so it can log a slide event; PageTouchListener
        // returns false, so the RecyclerView still handles its own scrolling.
        GestureDetector detector = new GestureDetector(fragment.getActivity(), new PageFlingListener(fragment));
        list.setOnTouchListener(new PageTouchListener(fragment, detector));
    }

    @Override
    protected void setupBody(View body) {
        try {
            JoinPoint joinPoint = Factory.makeJP(setupBodyPart, this, this, body);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, body, joinPoint};
            aspect.aroundExecution(new SetupBodyClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void doReplayRequested(KeynotePagesFragment fragment, long pageStartTime, JoinPoint joinPoint) {
        // Opens the replay entry for this episode at the page's start time, then reports the click
        // with the episode id attached.
        ReplayEntry.show(fragment, fragment.episode, pageStartTime);
        RouteBuilder.create().put("EpisodeId", fragment.episode.id).openUrl("/click/coursewareDetail/play");
    }

    @Override
    public void onReplayRequested(long pageStartTime) {
        try {
            JoinPoint joinPoint = Factory.makeJP(replayRequestedPart, this, this, Conversions.longObject(pageStartTime));
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, Conversions.longObject(pageStartTime), joinPoint};
            aspect.aroundExecution(new ReplayClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void doImageClicked(KeynotePagesFragment fragment, String image, JoinPoint joinPoint) {
        // Passes the image string to LessonHomeUtil.previewImage, with this fragment as host.
        LessonHomeUtil.previewImage(fragment, image);
    }

    @Override
    public void onImageClicked(String image) {
        try {
            JoinPoint joinPoint = Factory.makeJP(imageClickedPart, this, this, image);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, image, joinPoint};
            aspect.aroundExecution(new ImageClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            JoinPoint joinPoint = Factory.makeJP(activityResultPart, this, this,
                    new Object[]{Conversions.intObject(requestCode), Conversions.intObject(resultCode), data});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, Conversions.intObject(requestCode), Conversions.intObject(resultCode), data, joinPoint};
            aspect.aroundExecution(new ActivityResultClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    static final void doActivityResult(KeynotePagesFragment fragment, int requestCode, int resultCode, Intent data, JoinPoint joinPoint) {
        // Only request code 129 is handled here, by passing the episode id to the episode service;
        // every other code goes to the base class.
        if (requestCode == 129) {
            ServiceLocator.getEpisodeService().onEpisodeResult(fragment.episode.id);
        } else {
            fragment.super$onActivityResult(requestCode, resultCode, data);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so a checked exception passes straight
        // through while callers still write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * The super$ helpers let the static do* methods reach the superclass implementations, which
     * static code cannot call through super.
     */
    private View super$onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void super$setupBody(View body) {
        super.setupBody(body);
    }

    private void super$onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
