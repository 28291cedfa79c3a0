/*
 * Creates FrogLoggers on top of the single FrogManager handler and carries them between screens in
 * a Bundle under the key "frogLogger". Loggers come from a category, from a class's simple name,
 * or from a builder that sets extra params. fromBundle reads back what createWithBundle or
 * buildWithBundle stored. noop gives a stand-alone logger whose calls all return itself.
 */
package com.bramenia.tutor.infra.frog;

import android.os.Bundle;
import android.text.TextUtils;

import com.bramenia.android.common.configuration.Config;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ToastUtils;
import com.zensazo.android.common.frog.logger.api.FrogLogHandler;
import com.zensazo.android.common.frog.logger.api.FrogLogNode;

import java.util.HashMap;
import java.util.Map;

public class FrogLoggers {

    public static FrogLoggerBuilder builder() {
        return new FrogLoggerBuilder();
    }

    public static FrogLogger create(String category) {
        return createWithBundle(category, null);
    }

    public static FrogLogger createWithBundle(String category, Bundle stateBundle) {
        // The logger is stored in the bundle before it is returned, so the state can be restored
        // by fromBundle.
        FrogLogger sub = new FrogLoggerImpl(getBaseLogger(), category);
        if (stateBundle != null) {
            stateBundle.putSerializable("frogLogger", sub);
        }
        return sub;
    }

    public static FrogLogger createFor(Class clz) {
        return new FrogLoggerImpl(getBaseLogger(), clz.getSimpleName());
    }

    public static FrogLogger fromBundle(Bundle stateBundle, Class fallbackClass) {
        // stateBundle must be non-null. A missing entry falls back to a logger named after
        // fallbackClass, after a bug-report toast in test or debug builds.
        FrogLogger sub = (FrogLogger) stateBundle.getSerializable("frogLogger");
        if (sub == null) {
            if (Config.isTestMode() || Config.getDebug()) {
                ToastUtils.show(ApplicationHelper.getContext(), "你可能发现了一个BUG，快去工程师那里报告吧（没有传递一个有效的IFrogLogger）");
            }
            sub = createFor(fallbackClass);
        }
        return sub;
    }

    public static FrogLogger noop() {
        // Every method returns this object, so chains of calls never create child paths or
        // parameters.
        return new FrogLogger() {

            @Override
            public FrogLogNode child(String s) {
                return sub(s);
            }

            @Override
            public FrogLogNode param(String key, Object value) {
                return withParam(key, value);
            }

            @Override
            public FrogLogger sub(String suffix) {
                return this;
            }

            @Override
            public FrogLogger withParam(String key, Object value) {
                return this;
            }

            @Override
            public FrogLogger click(String... segs) {
                return this;
            }

            @Override
            public FrogLogger event(String... segs) {
                return this;
            }
        };
    }

    private static FrogLogHandler getBaseLogger() {
        return FrogManager.getLogger();
    }

    public static class FrogLoggerBuilder {
        private Map<String, Object> extras;

        private FrogLoggerBuilder() {
            extras = new HashMap<>();
        }

        public FrogLoggerBuilder put(String key, Object value) {
            extras.put(key, value);
            return this;
        }

        public FrogLogger build(String... segs) {
            // Segments become the category: build("a","b") gives prefixes "/click/a/b" and
            // "/event/a/b". The extras are passed as the logger's params.
            return new FrogLoggerImpl(getBaseLogger(), TextUtils.join("/", segs), extras);
        }

        public FrogLogger buildWithBundle(String category, Bundle bundle) {
            FrogLogger sub = build(category);
            if (bundle != null) {
                bundle.putSerializable("frogLogger", sub);
            }
            return sub;
        }
    }


}
