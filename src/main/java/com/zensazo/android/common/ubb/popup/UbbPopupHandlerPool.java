/*
 * Caches popup handlers in a static map so that repeated lookups for one context reuse a single
 * handler. Keys are built from the app key and the handler type's ordinal, and correction keys
 * also add a view id. getOrCreate checks the map without locking; when an entry is missing or
 * belongs to another context, it rebuilds the entry under the write lock and applies any flag
 * stored for the app. remove drops the handlers that match a context, clears the PopupManager
 * popups of that context and forgets its flag. The remaining methods pass reset, refresh, enable
 * and flag changes to every cached handler.
 */
package com.zensazo.android.common.ubb.popup;

import android.content.Context;

import com.zensazo.android.common.app.util.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class UbbPopupHandlerPool
{

    /**
     * The ordinal is part of each cache key, so reordering these constants changes every key.
     */
    enum HandlerType
    {
        SELECT, CORRECTION, TEXT
    }

    /**
     * Created under the write lock on the first lookup and null until then; the broadcast methods
     * skip it while it is null.
     */
    private static Map<String, PopupHandler> handlers;

    // Flags per app key, also applied to handlers created later.
    private static Map<String, Boolean> flagsByApp = new HashMap<String, Boolean>();

    /**
     * Only the write half of a new lock is kept; it guards creating and removing entries.
     */
    private static ReentrantReadWriteLock.WriteLock writeLock = new ReentrantReadWriteLock()
            .writeLock();

    public static UbbSelectHandler getSelectHandler(Context context)
    {
        return (UbbSelectHandler) getOrCreate(context, HandlerType.SELECT,
                buildKey(context, HandlerType.SELECT));
    }

    public static UbbCorrectionHandler getCorrectionHandler(Context context,
            int viewId)
    {
        // Example: view id 7 gives "<appKey>-1-7", since CORRECTION has ordinal 1, so each view id
        // gets its own correction handler.
        String key = buildKey(context, HandlerType.CORRECTION) + "-"
                + String.valueOf(viewId);
        return (UbbCorrectionHandler) getOrCreate(context,
                HandlerType.CORRECTION, key);
    }

    private static String buildKey(Context context, HandlerType type)
    {
        return String.format("%s-%d", Logger.getAppKey(context), type.ordinal());
    }

    private static PopupHandler getOrCreate(Context context, HandlerType type,
            String key)
    {
        // Fast path without the lock; the checks are repeated under the lock because another
        // thread may have created the handler in between.
        if (handlers == null || !handlers.containsKey(key)
                || !handlers.get(key).matches(context))
        {
            writeLock.lock();
            try
            {
                if (handlers == null)
                {
                    handlers = new HashMap<String, PopupHandler>();
                }

                PopupHandler handler = handlers.get(key);
                // An entry for a different context is replaced rather than reused.
                if (handler == null || !handler.matches(context))
                {
                    switch (type)
                    {
                    case SELECT:
                        handler = new UbbSelectHandler(context);
                        break;
                    case CORRECTION:
                        handler = new UbbCorrectionHandler(context);
                        break;
                    case TEXT:
                        handler = new UbbTextHandler(context);
                        break;
                    // Any other type falls back to a select handler.
                    default:
                        handler = new UbbSelectHandler(context);
                    }
                    // A flag set earlier through setFlag is carried over to the new handler.
                    Boolean flag = flagsByApp.get(Logger.getAppKey(context));
                    if (flag != null)
                    {
                        handler.flag = flag;
                    }
                    handlers.put(key, handler);
                }
            }
            finally
            {
                writeLock.unlock();
            }
        }

        return handlers.get(key);
    }

    public static void resetAll()
    {
        if (handlers != null)
        {
            for (PopupHandler handler : handlers.values())
            {
                handler.reset();
            }
        }
    }

    public static void remove(Context context)
    {
        if (handlers != null || flagsByApp != null)
        {
            writeLock.lock();
            try
            {
                if (handlers != null)
                {
                    // The keys are copied to an array first, so removing entries inside the loop
                    // does not disturb iteration over the live key set.
                    String[] keys = handlers.keySet().toArray(new String[0]);
                    for (String key : keys)
                    {
                        PopupHandler handler = handlers.get(key);
                        if (handler.matches(context))
                        {
                            handlers.remove(key);
                        }
                    }
                }

                PopupManager popupManager = PopupManager.getInstance();
                // Popups are matched to the context by identity.
                if (popupManager.selectPopup != null
                        && context == popupManager.selectPopup.getContext())
                {
                    popupManager.selectPopup = null;
                }
                if (popupManager.correctionPopup != null
                        && context == popupManager.correctionPopup.getContext())
                {
                    popupManager.correctionPopup = null;
                }

                if (flagsByApp != null)
                {
                    flagsByApp.remove(Logger.getAppKey(context));
                }
            }
            finally
            {
                writeLock.unlock();
            }
        }
    }

    public static void setFlag(Context context, boolean flag)
    {
        // The flag is stored per app so that handlers created later pick it up, then applied to
        // the existing handlers that match the context.
        String key = Logger.getAppKey(context);
        flagsByApp.put(key, flag);
        if (handlers != null)
        {
            for (PopupHandler handler : handlers.values())
            {
                if (handler != null && handler.matches(context))
                {
                    handler.flag = flag;
                }
            }
        }
    }

    public static void refreshAll()
    {
        if (handlers != null)
        {
            for (PopupHandler handler : handlers.values())
            {
                handler.refresh();
            }
        }
    }

    public static void setEnabledForAll(boolean enabled)
    {
        if (handlers != null)
        {
            for (PopupHandler handler : handlers.values())
            {
                handler.setEnabled(enabled);
            }
        }
    }

}
