/*
 * Full-screen image pager. The static launch overloads put a serializable ImageProvider, and
 * optionally a per-image FrogInfo list, into fragment arguments and start the fragment in a host
 * activity. onCreateViewImpl reads these back and calls finishWithAnimation when they are absent
 * or the provider is not loaded; setupViewImpl then builds the ViewPager, its adapter and the page
 * indicator. The provider is shared state: the adapter reads pages from it, and the change
 * listener installed on it shifts the current page and refreshes the indicator.
 */
package com.bramenia.tutor.module.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.vallenix.tutor.base.fragment.BaseViewFragment;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.common.frog.FrogInfo;
import com.bramenia.tutor.infra.activity.ReusingOrientationLockedActivity;
import com.bramenia.tutor.infra.activity.helper.FragmentContainerHelper;
import com.bramenia.tutor.infra.fragment.BaseFragment;
import com.bramenia.tutor.infra.share.support.Shareable;
import com.bramenia.tutor.module.imageviewer.model.ImageProvider;
import com.bramenia.tutor.module.imageviewer.model.OnIndexSelectedListener;
import com.bramenia.tutor.module.imageviewer.ui.ImageViewPagerIndicator;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

// Each wrapper method routes its *Impl body through TutorAspect's around advice.
public class ImageViewerFragment extends BaseViewFragment implements Shareable {
    /**
     * Join-point descriptors, one per wrapped method, assigned once by initStaticParts from the
     * static initializer so they are set before any wrapper passes them to Factory.makeJP.
     */
    private static JoinPoint.StaticPart launchFromFragmentPart;
    private static JoinPoint.StaticPart launchFromContextPart;
    private static JoinPoint.StaticPart launchWithOrientationPart;
    private static JoinPoint.StaticPart launchWithFrogInfoPart;
    private static JoinPoint.StaticPart getLayoutIdPart;
    private static JoinPoint.StaticPart onCreateViewPart;
    private static JoinPoint.StaticPart setupViewPart;
    private static JoinPoint.StaticPart refreshIndicatorVisibilityPart;

    /**
     * The argument keys only need to match between the launch bodies that write them and
     * onCreateViewImpl that reads them; the class-name prefix keeps them apart from other keys in
     * the same bundle.
     */
    private static final String SIMPLE_CLASS_NAME = ImageViewerFragment.class.getSimpleName();
    private static final String EXTRA_IMAGE_PROVIDER = SIMPLE_CLASS_NAME + ".extra_image_provider";
    private static final String EXTRA_FROG_INFO = SIMPLE_CLASS_NAME + ".ARG_FROG_INFO_FOR_DOWNLOAD";

    /**
     * Null until setupViewImpl assigns them; the provider's change listener checks both for null
     * before using them.
     */
    ViewPager viewPager;
    ImagePagerAdapter pagerAdapter;

    private View indicatorBackground;
    private ImageViewPagerIndicator pageIndicator;
    private ImageProvider imageProvider;
    /**
     * Null when the viewer was launched without a non-empty list; ImagePagerAdapter.getItem
     * indexes it by page position.
     */
    private ArrayList<FrogInfo> frogInfoListForDownload;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        // Each method signature lists declaring type, parameter types and names, and return type;
        // these strings describe the wrapped methods and must stay in step with their real
        // signatures.
        Factory factory = new Factory("ImageViewerFragment.java", ImageViewerFragment.class);
        launchFromFragmentPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "launch", "com.bramenia.tutor.module.imageviewer.ImageViewerFragment",
                "com.bramenia.tutor.infra.fragment.BaseFragment:com.bramenia.tutor.module.imageviewer.model.ImageProvider",
                "fragment:provider", "", "void"), 43);
        launchFromContextPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "launch", "com.bramenia.tutor.module.imageviewer.ImageViewerFragment",
                "android.content.Context:com.bramenia.tutor.module.imageviewer.model.ImageProvider",
                "context:provider", "", "void"), 49);
        launchWithOrientationPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "launch", "com.bramenia.tutor.module.imageviewer.ImageViewerFragment",
                "android.content.Context:com.bramenia.tutor.module.imageviewer.model.ImageProvider:int",
                "context:provider:orientation", "", "void"), 53);
        launchWithFrogInfoPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("9", "launch", "com.bramenia.tutor.module.imageviewer.ImageViewerFragment",
                "android.content.Context:com.bramenia.tutor.module.imageviewer.model.ImageProvider:java.util.ArrayList",
                "context:provider:frogInfoListForDownload", "", "void"), 68);
        getLayoutIdPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "getLayoutResId",
                "com.bramenia.tutor.module.imageviewer.ImageViewerFragment", "", "", "", "int"), 93);
        onCreateViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.bramenia.tutor.module.imageviewer.ImageViewerFragment",
                "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                "inflater:container:savedInstanceState", "", "android.view.View"), 99);
        setupViewPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "setupView", "com.bramenia.tutor.module.imageviewer.ImageViewerFragment",
                "android.view.LayoutInflater:android.view.View:android.os.Bundle", "inflater:view:savedInstanceState",
                "", "void"), 134);
        refreshIndicatorVisibilityPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "refreshIndicatorVisibility",
                "com.bramenia.tutor.module.imageviewer.ImageViewerFragment", "", "", "", "void"), 147);
    }

    /**
     * Static wrapper: the closure receives fragment, provider and join point in that order and
     * runs launchFromFragmentImpl; any Throwable from the advice is rethrown unchanged through
     * sneakyThrow.
     */
    public static void launch(BaseFragment fragment, ImageProvider imageProvider) {
        try {
            // No this or target object exists for a static method, hence the two nulls.
            JoinPoint point = Factory.makeJP(launchFromFragmentPart, null, null, fragment, imageProvider);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {fragment, imageProvider, point};
            aspect.around(new LaunchFromFragmentClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts the viewer through the calling fragment's own launch helper with only the provider in
     * the bundle, so no FrogInfo list reaches the adapter and every page gets a null FrogInfo.
     */
    static final void launchFromFragmentImpl(BaseFragment fragment, ImageProvider imageProvider, JoinPoint point) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_IMAGE_PROVIDER, imageProvider);
        fragment.launch(ImageViewerFragment.class, bundle);
    }

    public static void launch(Context context, ImageProvider imageProvider) {
        try {
            JoinPoint point = Factory.makeJP(launchFromContextPart, null, null, context, imageProvider);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {context, imageProvider, point};
            aspect.around(new LaunchFromContextClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Delegates to the orientation overload with 0; that call goes through the public wrapper, so
     * the advice runs again for the nested launch.
     */
    static final void launchFromContextImpl(Context context, ImageProvider imageProvider, JoinPoint point) {
        launch(context, imageProvider, 0);
    }

    public static void launch(Context context, ImageProvider imageProvider, int orientation) {
        try {
            JoinPoint point = Factory.makeJP(launchWithOrientationPart, null, null,
                    new Object[]{context, imageProvider, Conversions.intObject(orientation)});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {context, imageProvider, Conversions.intObject(orientation), point};
            aspect.around(new LaunchWithOrientationClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hosts the fragment in ReusingOrientationLockedActivity; the orientation travels as the
     * intent extra "orientation", not in the fragment bundle.
     */
    static final void launchWithOrientationImpl(Context context, ImageProvider imageProvider, int orientation, JoinPoint point) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_IMAGE_PROVIDER, imageProvider);
        Intent intent = FragmentContainerHelper.createForActivity(context, ReusingOrientationLockedActivity.class)
                .setFragment(ImageViewerFragment.class, bundle).build();
        intent.putExtra("orientation", orientation);
        context.startActivity(intent);
        // overridePendingTransition exists only on Activity, so a non-Activity context starts the
        // viewer with the default transition.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.tutor_activity_push_in, R.anim.tutor_activity_push_dismiss);
        }
    }

    public static void launch(Context context, ImageProvider imageProvider, ArrayList<FrogInfo> frogInfoListForDownload) {
        try {
            JoinPoint point = Factory.makeJP(launchWithFrogInfoPart, null, null,
                    new Object[]{context, imageProvider, frogInfoListForDownload});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {context, imageProvider, frogInfoListForDownload, point};
            aspect.around(new LaunchWithFrogInfoClosure(state).linkClosureAndJoinPoint(65536));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static final void launchWithFrogInfoImpl(Context context, ImageProvider imageProvider, ArrayList<FrogInfo> frogInfoListForDownload,
            JoinPoint point) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_IMAGE_PROVIDER, imageProvider);
        // A null or empty list is left out of the bundle, so onCreateViewImpl later reads null for
        // EXTRA_FROG_INFO.
        if (frogInfoListForDownload != null && !frogInfoListForDownload.isEmpty()) {
            bundle.putSerializable(EXTRA_FROG_INFO, frogInfoListForDownload);
        }
        // Unlike the orientation overload, this uses the default container from
        // FragmentContainerHelper.create and sets no orientation extra.
        context.startActivity(FragmentContainerHelper.create(context)
                .setFragment(ImageViewerFragment.class, bundle)
                .build());
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.tutor_activity_push_in, R.anim.tutor_activity_push_dismiss);
        }
    }

    /**
     * Layout body for getLayoutId; the wrapper unboxes the Integer the closure returns.
     */
    static final int getLayoutIdImpl(ImageViewerFragment fragment, JoinPoint point) {
        return R.layout.tutor_fragment_image_viewer;
    }

    @Override
    protected int getLayoutId() {
        try {
            JoinPoint point = Factory.makeJP(getLayoutIdPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            // around returns Object, so the boxed layout id is turned back into an int with
            // Conversions.intValue.
            return Conversions.intValue(aspect.around(new LayoutIdClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static body of onCreateView; it takes the fragment explicitly and reaches the base
     * implementation through superOnCreateView, since a static method has no super.
     */
    static final View onCreateViewImpl(final ImageViewerFragment fragment, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint point) {
        // The fullscreen flag is set before the argument checks, so it is applied even when the
        // fragment then finishes.
        if (fragment.getActivity() != null) {
            fragment.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // With no arguments there is no provider; the fragment asks to finish but must still
        // return a view, so it inflates the bare layout instead of calling the base onCreateView.
        // getLayoutId here goes through the advice as well.
        if (fragment.getArguments() == null) {
            fragment.finishWithAnimation();
            return inflater.inflate(fragment.getLayoutId(), container, false);
        }
        fragment.imageProvider = (ImageProvider) fragment.getArguments().getSerializable(EXTRA_IMAGE_PROVIDER);
        // A missing or not-yet-loaded provider ends the screen the same way, before any listener
        // is attached.
        if (fragment.imageProvider == null || !fragment.imageProvider.isLoaded()) {
            fragment.finishWithAnimation();
            return inflater.inflate(fragment.getLayoutId(), container, false);
        }
        // An empty provider also finishes, but without returning early: the listener is still set
        // and the base view is still created, so the pager is built with zero pages.
        if (fragment.imageProvider.getCount() == 0) {
            fragment.finishWithAnimation();
        }

        // indexOffset moves the pager relative to the current page. Example: on page 3 with offset
        // -1 the pager jumps to page 2 without animation. notifyDataSetChanged runs first so the
        // adapter count is current, and getItemPosition makes every page rebuild.
        fragment.imageProvider.setChangeListener(new OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int indexOffset) {
                // The listener can fire while the fragment is detached or before setupViewImpl has
                // created the adapter and pager; in those cases it does nothing.
                if (!fragment.isAdded() || fragment.pagerAdapter == null || fragment.viewPager == null) {
                    return;
                }
                fragment.pagerAdapter.notifyDataSetChanged();
                fragment.viewPager.setCurrentItem(fragment.viewPager.getCurrentItem() + indexOffset, false);
                fragment.refreshIndicatorVisibility();
            }
        });

        // Null when the launch left the list out; the adapter checks for that.
        fragment.frogInfoListForDownload = (ArrayList<FrogInfo>) fragment.getArguments().getSerializable(EXTRA_FROG_INFO);
        // Only a valid, loaded provider reaches the base onCreateView.
        return fragment.superOnCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateViewPart, this, this, new Object[]{inflater, container, savedInstanceState});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, point};
            // around returns Object; the closure's result is the View built by onCreateViewImpl.
            return (View) aspect.around(new CreateViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Static body of setupView; imageProvider must already be set by onCreateViewImpl, since the
     * adapter, initial index and indicator refresh all read it.
     */
    static final void setupViewImpl(ImageViewerFragment fragment, LayoutInflater inflater, View view, Bundle savedInstanceState,
            JoinPoint point) {
        // Runs the base class setup before any child view is looked up.
        fragment.superSetupView(inflater, view, savedInstanceState);

        // Inner-class instance, because getItem reads this fragment's frogInfoListForDownload;
        // pages are nested fragments, hence the child fragment manager.
        fragment.pagerAdapter = fragment.new ImagePagerAdapter(fragment.getChildFragmentManager(), fragment.imageProvider);
        fragment.viewPager = (ViewPager) fragment.findViewById(R.id.view_pager);
        fragment.viewPager.setAdapter(fragment.pagerAdapter);
        // Must follow setAdapter, since the pager has no pages to select before it has an adapter.
        fragment.viewPager.setCurrentItem(fragment.imageProvider.getInitialIndex());
        fragment.indicatorBackground = fragment.findViewById(R.id.indicatorBg);
        fragment.pageIndicator = (ImageViewPagerIndicator) fragment.findViewById(R.id.indicator);
        fragment.pageIndicator.setViewPager(fragment.viewPager);

        // Runs last because it reads indicatorBackground, pagerAdapter and imageProvider, all of
        // which are assigned above.
        fragment.refreshIndicatorVisibility();
    }

    @Override
    protected void setupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(setupViewPart, this, this, new Object[]{inflater, view, savedInstanceState});
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, inflater, view, savedInstanceState, point};
            aspect.around(new SetupViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Package-private wrapper called both from setupViewImpl and from the provider's change
     * listener.
     */
    final void refreshIndicatorVisibility() {
        try {
            JoinPoint point = Factory.makeJP(refreshIndicatorVisibilityPart, this, this);
            TutorAspect aspect = TutorAspect.aspectOf();
            Object[] state = {this, point};
            aspect.around(new RefreshIndicatorClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Example: 3 pages with a downloadable provider gives VISIBLE; a single page, or a provider
     * that is not downloadable, gives GONE. Only the background view is toggled here, not
     * pageIndicator.
     */
    static final void refreshIndicatorVisibilityImpl(ImageViewerFragment fragment, JoinPoint point) {
        fragment.indicatorBackground.setVisibility(
                fragment.pagerAdapter.getCount() > 1 && fragment.imageProvider.isDownloadable() ? View.VISIBLE : View.GONE);
    }

    /**
     * T is inferred as RuntimeException at each call site, so checked throwables leave the
     * wrappers undeclared and unwrapped. The method never returns; its return type lets callers
     * write throw sneakyThrow(...) so Java treats the branch as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the same provider object as the fragment; as a FragmentStatePagerAdapter it can
     * destroy off-screen page fragments and rebuild them through getItem.
     */
    class ImagePagerAdapter extends FragmentStatePagerAdapter {
        private ImageProvider imageProvider;

        ImagePagerAdapter(FragmentManager fm, ImageProvider imageProvider) {
            super(fm);
            this.imageProvider = imageProvider;
        }

        @Override
        public Fragment getItem(int position) {
            // A new SingleImageFragment per call, configured only through its arguments:
            // thumbnail, full item, the provider's preview and read-only flags, and the page's
            // FrogInfo.
            SingleImageFragment fragment = new SingleImageFragment();
            FrogInfo frogInfo = null;
            if (frogInfoListForDownload != null) {
                // getOrNull yields null past the end of the list. Example: with 2 entries,
                // position 4 gets null, so a short list leaves later pages without FrogInfo.
                frogInfo = CollectionsKt.getOrNull(frogInfoListForDownload, position);
            }
            fragment.setArguments(SingleImageFragment.Companion.buildArguments(
                    imageProvider.getThumbnail(position),
                    imageProvider.getItem(position),
                    imageProvider.isPreviewable(),
                    imageProvider.isReadOnly(),
                    frogInfo));
            return fragment;
        }

        @Override
        public int getCount() {
            // Read live from the provider, so a change in its count shows after
            // notifyDataSetChanged.
            return imageProvider.getCount();
        }

        // -2 is the pager's "position none": pages are always recreated
        @Override
        public int getItemPosition(Object object) {
            return -2;
        }
    }

    /**
     * Lets the static onCreateViewImpl reach the base class implementation.
     */
    private View superOnCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Lets the static setupViewImpl reach the base class implementation.
     */
    private void superSetupView(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        super.setupView(inflater, view, savedInstanceState);
    }
}
