/*
 * Ties a phone-call listener and a connectivity receiver to the resumed period of a video page and
 * turns their events into the two abstract callbacks. Each lifecycle and registration method
 * builds an AspectJ join point from a static part made at class load and passes a closure to
 * TutorAspect.weaveUi, with the bodies in the static or final *Advice methods beside them.
 * onResumeAdvice registers the phone listener, then the network receiver; onPauseAdvice
 * unregisters them in the same order. The receiver and listener are built once per fragment and
 * reused, and telephonyManager keeps the manager that the listener was registered with.
 */
package com.bramenia.tutor.module.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.vallenix.tutor.base.fragment.BaseViewFragment;
import com.vallenix.tutor.varys.aspect.TutorAspect;

import java.lang.ref.WeakReference;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Base fragment for video pages that reacts to phone calls and network changes.
 */
public abstract class BaseVideoFragment extends BaseViewFragment {
    /**
     * Set once the non-wifi callback has fired, so it fires once per loss of wifi; a wifi event
     * clears it.
     */
    boolean offlineNotified;
    private BroadcastReceiver networkReceiver;
    private TelephonyManager telephonyManager;
    private PhoneStateListener phoneStateListener;

    @Override
    public void onResume() {
        // Wrapped in try because weaveUi can throw any Throwable, which onResume cannot declare.
        try {
            // Both the state layout (fragment, join point) and the call go through
            // OnResumeClosure, which calls onResumeAdvice.
            TutorAspect.aspectOf().weaveUi(new OnResumeClosure(new Object[]{this, Factory.makeJP(resumeStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow never returns, so the throw here only marks the branch as ending; the
            // original throwable propagates unwrapped, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Set by initStaticParts in the static initializer, so it is filled before any instance can
     * resume; makeJP pairs it with this fragment as both this and target.
     */
    private static JoinPoint.StaticPart resumeStaticPart;

    /**
     * Super runs first so the fragment is resumed before the listeners are attached; the listeners
     * are tied to the resumed period.
     */
    final void onResumeAdvice(JoinPoint curl) throws Throwable {
        super.onResume();
        registerPhoneStateListener();
        registerNetworkReceiver();
    }

    @Override
    public void onPause() {
        try {
            // Routed through OnPauseClosure, which calls onPauseAdvice.
            TutorAspect.aspectOf().weaveUi(new OnPauseClosure(new Object[]{this, Factory.makeJP(pauseStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static JoinPoint.StaticPart pauseStaticPart;

    /**
     * Undoes what onResumeAdvice registered, so every resume is paired with a pause.
     */
    final void onPauseAdvice(JoinPoint curl) throws Throwable {
        super.onPause();
        unregisterPhoneStateListener();
        unregisterNetworkReceiver();
    }

    /**
     * Same shape as onResume, but it declares Throwable instead of catching it; onResumeAdvice
     * also declares it, so a failure reaches onResume's catch.
     */
    private void registerNetworkReceiver() throws Throwable {
        TutorAspect.aspectOf().weaveUi(new RegisterNetworkReceiverClosure(new Object[]{this, Factory.makeJP(registerNetworkStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart registerNetworkStaticPart;

    /**
     * Static, and taking the fragment as an argument, so it reaches the private fields through the
     * parameter; the join point argument is not read.
     */
    final static void registerNetworkReceiverAdvice(BaseVideoFragment fragment, final JoinPoint curl) {
        // The receiver is made once and reused across resumes, so unregister always gets the same
        // instance that was registered.
        if (fragment.networkReceiver == null) {
            fragment.networkReceiver = new NetworkChangeReceiver(fragment);
        }

        // A fresh filter on each resume, matching only connectivity-change broadcasts.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Needs an attached activity: getActivity() returning null here would throw.
        fragment.getActivity().registerReceiver(fragment.networkReceiver, filter);
    }

    private void unregisterNetworkReceiver() throws Throwable {
        TutorAspect.aspectOf().weaveUi(new UnregisterNetworkReceiverClosure(new Object[]{this, Factory.makeJP(unregisterNetworkStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart unregisterNetworkStaticPart;

    final static void unregisterNetworkReceiverAdvice(BaseVideoFragment fragment, final JoinPoint curl) {
        // The field is never cleared, so after the first resume this check always passes on pause.
        if (fragment.networkReceiver != null) {
            fragment.getActivity().unregisterReceiver(fragment.networkReceiver);
        }
    }

    private void registerPhoneStateListener() throws Throwable {
        TutorAspect.aspectOf().weaveUi(new RegisterPhoneListenerClosure(new Object[]{this, Factory.makeJP(registerPhoneStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart registerPhoneStaticPart;

    final static void registerPhoneListenerAdvice(BaseVideoFragment fragment, final JoinPoint curl) {
        // Made once and reused, so LISTEN_NONE on pause targets the same listener that was
        // registered.
        if (fragment.phoneStateListener == null) {
            fragment.phoneStateListener = new PhoneCallStateListener(fragment);
        }

        // The manager is looked up again on every resume, and the unregister step uses this stored
        // instance.
        fragment.telephonyManager = (TelephonyManager) fragment.getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        // LISTEN_CALL_STATE limits callbacks to call-state changes, which PhoneCallStateListener
        // filters further.
        fragment.telephonyManager.listen(fragment.phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    /**
     * Public while its register counterpart is private; called before any resume, it reaches the
     * advice below with null fields.
     */
    public void unregisterPhoneStateListener() throws Throwable {
        TutorAspect.aspectOf().weaveUi(new UnregisterPhoneListenerClosure(new Object[]{this, Factory.makeJP(unregisterPhoneStaticPart, this, this)}).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart unregisterPhoneStaticPart;

    final static void unregisterPhoneListenerAdvice(BaseVideoFragment fragment, final JoinPoint curl) {
        // Assumes a register call came first; both fields are null until then.
        fragment.telephonyManager.listen(fragment.phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }


    /**
     * Called by NetworkChangeReceiver when a connection without wifi appears and no notice has
     * been given yet.
     */
    protected abstract void onNetworkNotWifi();

    /**
     * Called when a call is ringing or off-hook, while the listener is registered.
     */
    protected abstract void onActivePhoneCall();

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is converted at runtime and the
        // throwable leaves as the object it was.
        throw (T) thrown;
    }

    /**
     * A static nested class, so it holds no hidden reference to the fragment; ownerRef is the only
     * link.
     */
    private static class PhoneCallStateListener extends PhoneStateListener {
        /**
         * Held weakly so the telephony service does not keep the fragment alive.
         */
        private WeakReference<BaseVideoFragment> ownerRef;

        public PhoneCallStateListener(BaseVideoFragment fragment) {
            ownerRef = new WeakReference<>(fragment);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            // Idle state changes are ignored; only ringing and an answered call trigger execute.
            if (state == TelephonyManager.CALL_STATE_OFFHOOK || state == TelephonyManager.CALL_STATE_RINGING) {
                // Null once the fragment has been collected; the event is then dropped instead of
                // reaching a page that is gone.
                BaseVideoFragment fragment = ownerRef.get();
                if (fragment != null) {
                    fragment.onActivePhoneCall();
                }
            }
        }
    }

    static {
        // All join point static parts are built when the class loads, before any lifecycle method
        // runs.
        initStaticParts();
    }

    /**
     * Runs once per class load; one Factory, keyed to this source file name and class, makes every
     * static part.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("BaseVideoFragment.java", BaseVideoFragment.class);
        // Each entry pairs the join point kind with a method signature given as strings:
        // modifiers, name, declaring class, empty parameter-type, parameter-name and exception
        // lists, and return type void; the trailing number is passed through as it stands.
        resumeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.bramenia.tutor.module.video.BaseVideoFragment", "", "", "", "void"), 30);
        pauseStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPause", "com.bramenia.tutor.module.video.BaseVideoFragment", "", "", "", "void"), 37);
        registerNetworkStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "registerNetworkReceiver", "com.bramenia.tutor.module.video.BaseVideoFragment", "", "", "", "void"), 43);
        unregisterNetworkStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "unregisterNetworkReceiver", "com.bramenia.tutor.module.video.BaseVideoFragment", "", "", "", "void"), 64);
        registerPhoneStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "registerPhoneStateListener", "com.bramenia.tutor.module.video.BaseVideoFragment", "", "", "", "void"), 70);
        // Nothing checks these strings against the declared methods, so renaming a method or
        // moving the class means editing its string here as well.
        unregisterPhoneStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "unregisterPhoneStateListener", "com.bramenia.tutor.module.video.BaseVideoFragment", "", "", "", "void"), 78);
    }
}
