/*
 * Hands out FrogLogger instances from a static FrogLoggerProvider, and can stash a logger in an
 * Android Bundle and read it back later. getLogger, getLoggerWithBundle and getLoggerForClass all
 * go through resolveLogger, which uses the provider when one is set and otherwise returns a
 * fallback logger whose calls only report the missing setup. setProvider must run before loggers
 * are requested, because a fallback already handed out keeps warning after a provider is set.
 */
package com.vallenix.tutor.live.frog;

import android.os.Bundle;

import com.vallenix.tutor.live.common.util.TagLogger;
import com.zensazo.android.common.frog.core.logger.BaseFrogLogger;

public class FrogLoggerFactory {
    private static FrogLoggerProvider provider;

    public static void setProvider(FrogLoggerProvider loggerProvider) {
        FrogLoggerFactory.provider = loggerProvider;
    }

    public static FrogLogger getLogger(String key) {
        return getLoggerWithBundle(key, null);
    }

    public static FrogLogger getLoggerWithBundle(String key, Bundle bundle)  {
        FrogLogger logger = resolveLogger(key);
        if (bundle != null) {
            // Stored under the same key restoreLogger reads, which works because FrogLogger is
            // Serializable.
            bundle.putSerializable("frogLogger", logger);
        }
        return logger;
    }

    private static FrogLogger resolveLogger(String key) {
        if (provider != null) {
            return provider.createLogger(key);
        } else {
            // provider没初始化，溢出错误提示
            return new FrogLogger() {

                @Override
                public BaseFrogLogger tag(String key) {
                    // tag and param forward to withTag and withParam, so they warn too and return
                    // this same fallback.
                    return withTag(key);
                }

                @Override
                public BaseFrogLogger param(String key, Object value) {
                    return withParam(key, value);
                }

                @Override
                public FrogLogger logEvents(String... events) {
                    warnNotInitialized();
                    return this;
                }

                @Override
                public FrogLogger logOnce(String... events) {
                    warnNotInitialized();
                    return this;
                }

                @Override
                public FrogLogger withTag(String name) {
                    warnNotInitialized();
                    return this;
                }

                @Override
                public FrogLogger withParam(String name, Object value) {
                    warnNotInitialized();
                    return this;
                }

                private void warnNotInitialized() {
                    // 打个50次吧
                    for (int i = 0; i < 50; i++) {
                        TagLogger.error("IFrogLoggerFactory did not init");
                    }
                }
            };
        }
    }

    public static FrogLogger getLoggerForClass(Class clazz) {
        return resolveLogger(clazz.getSimpleName());
    }

    /** 从bundle内部回复frog日志，
     * @param clazz 当上面的方法没有正确的缓存上的时候，使用这个class创建日志
     */
    public static FrogLogger restoreLogger(Bundle savedInstanceState, Class clazz) {
        FrogLogger frog = null;
        if (savedInstanceState != null) {
            frog = (FrogLogger) savedInstanceState.getSerializable("frogLogger");
        }
        if (frog == null) {
            TagLogger.error("parse frog instance fail");
            // Covers both a null bundle and a bundle without a stored logger, using the class's
            // simple name as the key.
            frog = FrogLoggerFactory.getLoggerForClass(clazz);
        }
        return frog;
    }

    public interface FrogLoggerProvider {
        FrogLogger createLogger(String key);
    }
}
