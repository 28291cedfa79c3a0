/*
 * Keeps one process-wide beauty configuration and applies it to the ByteEffect filter that the
 * render path asks for. When the singleton is built, stored whiten, smooth, cheek and eye degrees
 * are read back from preferences. Engine-parameter JSON may override those degrees and the enable
 * and retry settings, and setBeautyParam writes new degrees both to preferences and to the current
 * filter. Whether the filter runs follows one rule everywhere: the effect must not have reported
 * an error, and either the engine config or the caller's enableBeauty switch must be on. The
 * filter is held only weakly, so updates reach it while it lives and otherwise take effect when
 * getBeautyFilter builds the next one.
 */
package com.vallenix.engine.beauty;

import com.vallenix.engine.common.Logger;
import com.vallenix.engine.common.live.helper.PrefHelper;
import com.vallenix.engine.render.filter.byteeffect.ByteEffectBeautifyBuilder;
import com.vallenix.engine.render.filter.byteeffect.ByteEffectFilter;
import com.vallenix.engine.sdk.api.BeautyParam;

import java.lang.ref.WeakReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.ContextUtils;

public class BeautyManager implements ByteEffectFilter.ByteEffectCallback{
    private static final String TAG = "beauty";
    /**
     * Created when the class is first loaded, so the preference read in the constructor happens at
     * that moment.
     */
    private static BeautyManager instance = new BeautyManager();

    public static BeautyManager getInstance() {
        return instance;
    }

    private BeautyManager() {
        // Instance field initializers run before this body even though beautyManagerConfig is
        // declared further down, so the cached degrees land in an existing config object.
        loadBeautyParamFromCache();
    }

    /**
     * Fair read-write lock handed out through getRwLock; the methods in this class do not take it
     * and synchronize on the manager instead.
     */
    private ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock(true);
    private BeautyCallback beautyCallback;
    /**
     * Starts true and is cleared by onByteEffectError; while it is false, getBeautyFilter and
     * enableBeauty deactivate the filter whatever the two switches say.
     */
    private boolean beautyReady = true;
    private boolean beautyEnabled = false; // 此标志位由外部业务通过enableBeauty控制是否启用或者禁用美颜
    private static final String BeautyParamsStoreKey = "beautyParamsStoreKey";
    private PrefHelper prefHelper;
    /**
     * Opened lazily on first use; its callers here are synchronized, so the null check runs under
     * the manager's monitor.
     */
    private PrefHelper getEngineConfigPref() {
        if (prefHelper == null) {
            prefHelper = PrefHelper.get("engineSDKInternalEngineParams");
        }
        return prefHelper;
    }

    public interface BeautyCallback {
        void onBeautyError();
    }

    public synchronized void registerBeautyCallback(BeautyCallback callback) {
        beautyCallback = callback;
    }

    public synchronized boolean isBeautyReady() {
        return beautyReady;
    }

    /**
     * Weak so the manager does not keep a filter alive; once the reference is cleared,
     * enableBeauty and setBeautyParam only update stored state.
     */
    private WeakReference<ByteEffectFilter> mBeautyFilterRef;

    /**
     * Builds a new filter on every call, passing this manager to the builder as its error
     * callback, and makes it the target of later updates in place of any earlier filter. If the
     * builder returns null, null is returned and the reference holds null.
     */
    public synchronized ByteEffectFilter getBeautyFilter() {
        Logger.info(TAG, "BeautyManager.getBeautyFilter");
        ByteEffectFilter bf = new ByteEffectBeautifyBuilder(ContextUtils.getApplicationContext()).build(this);
        mBeautyFilterRef = new WeakReference<>(bf);

        if (bf != null) {
            // Example: engine config enable false, enableBeauty(true) and no error yet gives ready
            // and (false || true), so the filter is activated.
            if (beautyReady && (beautyManagerConfig.enable || beautyEnabled)) {
                bf.active();
            } else {
                bf.deactive();
            }
            bf.setWhitenDegree(beautyManagerConfig.beautyParam.whitenDegree);
            bf.setSmoothDegree(beautyManagerConfig.beautyParam.smoothDegree);
            bf.setReshapeDegree(beautyManagerConfig.beautyParam.cheekDegree, beautyManagerConfig.beautyParam.eyeDegree);
        }
        return bf;
    }

    public synchronized void enableBeauty(boolean enable) {
        beautyEnabled = enable;
        // Only the live filter is switched; if none is held, the flag still takes effect at the
        // next getBeautyFilter.
        ByteEffectFilter bf = mBeautyFilterRef != null ? mBeautyFilterRef.get() : null;
        if (bf != null) {
            if (beautyReady && (beautyManagerConfig.enable || beautyEnabled)) {
                bf.active();
            } else {
                bf.deactive();
            }
        }
    }

    public synchronized void setBeautyParam(BeautyParam beautyParam) {
        // Keeps the caller's object itself, so it must be non-null, because
        // writeBeautyParamToCache reads its fields next. Persisting comes before the filter
        // update, so the degrees are stored even when no filter is alive.
        beautyManagerConfig.beautyParam = beautyParam;
        writeBeautyParamToCache();
        ByteEffectFilter bf = mBeautyFilterRef != null ? mBeautyFilterRef.get() : null;
        if (bf != null) {
            bf.setWhitenDegree(beautyParam.whitenDegree);
            bf.setSmoothDegree(beautyParam.smoothDegree);
            bf.setReshapeDegree(beautyParam.cheekDegree, beautyParam.eyeDegree);
            Logger.info(TAG, "BeautyManager.setBeautyParam: ," +
                    " whitenDegree: " + beautyManagerConfig.beautyParam.whitenDegree +
                    ", smoothDegree: " + beautyManagerConfig.beautyParam.smoothDegree +
                    ", cheekDegree: " + beautyManagerConfig.beautyParam.cheekDegree +
                    ", eyeDegree: " + beautyManagerConfig.beautyParam.eyeDegree);

        }
    }

    public synchronized BeautyParam getBeautyParam() {
        // Returns the live config object; changing its fields alters what the next getBeautyFilter
        // applies but is not written to preferences until writeBeautyParamToCache runs.
        return beautyManagerConfig.beautyParam;
    }

    /**
     * Applies the engine's JSON over the current config, and absent keys keep their current
     * values. Null input only logs the config. Values set here are not pushed to a live filter or
     * persisted, and an existing filter is not re-activated, so they show from the next
     * getBeautyFilter.
     */
    public synchronized void setConfigFromEngineParams(String engineParams) {
        if (engineParams == null) {
            Logger.info(TAG, "BeautyManager.setConfigFromEngineParams: engineParams is null, set default param");
            printBeautyManagerConfig();
            return;
        }
        try {
            JSONObject pdata = new JSONObject(engineParams);
            if (pdata.has("beautyParams")) {
                // beautyParams is read as a string and parsed again as its own JSON document;
                // presetParams below is handled the same way.
                String beautyParamsStr = pdata.getString("beautyParams");
                JSONObject beautyParamsJson = new JSONObject(beautyParamsStr);
                if (beautyParamsJson.has("enable")) {
                    beautyManagerConfig.enable = beautyParamsJson.getBoolean("enable");
                }
                if (beautyParamsJson.has("tryOnError")) {
                    beautyManagerConfig.tryOnError = beautyParamsJson.getBoolean("tryOnError");
                }
                if (beautyParamsJson.has("tryTimesMax")) {
                    beautyManagerConfig.tryTimesMax = beautyParamsJson.getInt("tryTimesMax");
                }
                if (beautyParamsJson.has("tryTimeout")) {
                    beautyManagerConfig.tryTimeout = beautyParamsJson.getInt("tryTimeout");
                }
                // Preset degrees apply only when usePresetParams is true and presetParams is
                // present; a missing flag counts as false.
                boolean usePresetParams = beautyParamsJson.has("usePresetParams") ? beautyParamsJson.getBoolean("usePresetParams") : false;
                if (usePresetParams && beautyParamsJson.has("presetParams")) {
                    String presetParamsStr = beautyParamsJson.getString("presetParams");
                    JSONObject presetParamsJson = new JSONObject(presetParamsStr);
                    if (presetParamsJson.has("whitenDegree")) {
                        beautyManagerConfig.beautyParam.whitenDegree = (float) presetParamsJson.getDouble("whitenDegree");
                    }
                    if (presetParamsJson.has("smoothDegree")) {
                        beautyManagerConfig.beautyParam.smoothDegree = (float) presetParamsJson.getDouble("smoothDegree");
                    }
                    if (presetParamsJson.has("cheekDegree")) {
                        beautyManagerConfig.beautyParam.cheekDegree = (float) presetParamsJson.getDouble("cheekDegree");
                    }
                    if (presetParamsJson.has("eyeDegree")) {
                        beautyManagerConfig.beautyParam.eyeDegree = (float) presetParamsJson.getDouble("eyeDegree");
                    }
                }
            }
        } catch (JSONException e) {
            // Fields are assigned one by one, so a parse error part-way keeps the values set
            // before it; the finally block logs the result either way.
            Logger.info(TAG, "BeautyManager.setConfigFromEngineParams: " + "JSONException:" + e.toString());
        } finally {
            printBeautyManagerConfig();
        }
    }
    /**
     * One object holds both the engine switches and the degrees; getBeautyParam and setBeautyParam
     * share its beautyParam reference.
     */
    private BeautyManagerConfig beautyManagerConfig = new BeautyManagerConfig();

    private synchronized void printBeautyManagerConfig() {
        Logger.info(TAG, "BeautyManager.printBeautyManagerConfig"
                + ", BeautyManagerConfig"
                + ", enable: " + beautyManagerConfig.enable
                + ", tryOnError: " + beautyManagerConfig.tryOnError
                + ", tryTimesMax: " + beautyManagerConfig.tryTimesMax
                + ", tryTimeout: " + beautyManagerConfig.tryTimeout
                + ", whitenDegree: " + beautyManagerConfig.beautyParam.whitenDegree
                + ", smoothDegree: " + beautyManagerConfig.beautyParam.smoothDegree
                + ", cheekDegree: " + beautyManagerConfig.beautyParam.cheekDegree
                + ", eyeDegree: " + beautyManagerConfig.beautyParam.eyeDegree);
    }

    private synchronized void loadBeautyParamFromCache() {
        // With no stored value, the BeautyParam defaults stay in place.
        String res = getEngineConfigPref().getString(BeautyParamsStoreKey, null);
        if (res == null) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(res);
            // Each degree is read only if present, so a partial entry updates just those fields; a
            // malformed string is logged and earlier values stay.
            if (obj.has("whitenDegree")) {
                beautyManagerConfig.beautyParam.whitenDegree = (float) obj.getDouble("whitenDegree");
            }
            if (obj.has("smoothDegree")) {
                beautyManagerConfig.beautyParam.smoothDegree = (float) obj.getDouble("smoothDegree");
            }
            if (obj.has("cheekDegree")) {
                beautyManagerConfig.beautyParam.cheekDegree = (float) obj.getDouble("cheekDegree");
            }
            if (obj.has("eyeDegree")) {
                beautyManagerConfig.beautyParam.eyeDegree = (float) obj.getDouble("eyeDegree");
            }
        } catch (JSONException e) {
            Logger.info(TAG, "BeautyManager.loadBeautyParamFromCache: " + "JSONException:" + e.toString());
        }
    }

    public synchronized void writeBeautyParamToCache() {
        // Writes the same four keys that loadBeautyParamFromCache reads, for example whitenDegree
        // 0.5 and smoothDegree 0.3, as one JSON string under beautyParamsStoreKey.
        JSONObject json = new JSONObject();
        try {
            json.put("whitenDegree", Float.valueOf(beautyManagerConfig.beautyParam.whitenDegree));
            json.put("smoothDegree", Float.valueOf(beautyManagerConfig.beautyParam.smoothDegree));
            json.put("cheekDegree", Float.valueOf(beautyManagerConfig.beautyParam.cheekDegree));
            json.put("eyeDegree", Float.valueOf(beautyManagerConfig.beautyParam.eyeDegree));
            String res = json.toString();
            getEngineConfigPref().put(BeautyParamsStoreKey, res);
        } catch (JSONException e) {
            Logger.info(TAG, "BeautyManager.writeBeautyParamToCache: " + "JSONException:" + e.toString());
        }
    }

    public ReentrantReadWriteLock getRwLock() {
        return rwLock;
    }

    /**
     * Not synchronized, unlike the other members. It marks the effect as failed first so later
     * getBeautyFilter and enableBeauty calls deactivate, then stops the current filter, notifies
     * the registered callback and logs the code.
     */
    @Override
    public void onByteEffectError(int errno) {
        beautyReady = false;
        // Relies on getBeautyFilter having set the reference, since the filter built there
        // receives this manager as its callback.
        ByteEffectFilter bf = mBeautyFilterRef.get();
        if (bf != null) {
            bf.deactive();
        }
        if (beautyCallback != null) {
            beautyCallback.onBeautyError();
        }
        Logger.info(TAG, "BeautyManager.onByteEffectError: " + "error code: " + errno);
    }
}
