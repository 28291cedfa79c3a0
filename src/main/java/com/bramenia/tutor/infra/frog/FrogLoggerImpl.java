/*
 * FrogLogger built on BaseFrogLogNode that puts a category in front of click and event paths. The
 * node's generic child and param are routed through sub and withParam, which call the base class,
 * so both views return FrogLogger instances.
 */
package com.bramenia.tutor.infra.frog;

import android.text.TextUtils;

import com.zensazo.android.common.frog.logger.api.FrogLogHandler;
import com.zensazo.android.common.frog.logger.api.FrogLogNode;
import com.zensazo.android.common.frog.logger.impl.BaseFrogLogNode;

import java.util.Map;

public class FrogLoggerImpl extends BaseFrogLogNode implements FrogLogger {
    private final String clickPrefix;
    private final String eventPrefix;

    @Override
    public FrogLogNode child(String subKey) {
        //noinspection unchecked
        return sub(subKey);
    }

    @Override
    public FrogLogNode param(String key, Object value) {
        //noinspection unchecked
        return withParam(key, value);
    }

    public FrogLoggerImpl(FrogLogHandler base, String category) {
        this(base, category, null);
    }

    public FrogLoggerImpl(FrogLogHandler base, String category, Map<String, Object> params) {
        super(base, params);

        // A null or empty category gives "/click" and "/event". Category "home" gives
        // "/click/home" and "/event/home".
        if (TextUtils.isEmpty(category)) {
            clickPrefix = "/click";
            eventPrefix = "/event";
        } else {
            clickPrefix = String.format("/%s/%s", "click", category);
            eventPrefix = String.format("/%s/%s", "event", category);
        }
    }

    @Override
    public FrogLogger click(String... pathSegments) {
        // Segments are joined with "/": with category "home", click("btn","ok") opens
        // "/click/home/btn/ok".
        return appendPath(clickPrefix, TextUtils.join("/", pathSegments));
    }

    @Override
    public FrogLogger event(String... pathSegments) {
        return appendPath(eventPrefix, TextUtils.join("/", pathSegments));
    }

    @Override
    public FrogLogger sub(String subKey) {
        return (FrogLogger) super.child(subKey);
    }

    private FrogLogger appendPath(String prefix, String pathSuffix) {
        // With no segments, the prefix alone becomes the child path.
        return TextUtils.isEmpty(pathSuffix) ?
                sub(prefix) :
                sub(String.format("%s/%s", prefix, pathSuffix));
    }

    @Override
    public FrogLogger withParam(String key, Object value) {
        return (FrogLogger) super.param(key, value);
    }
}
