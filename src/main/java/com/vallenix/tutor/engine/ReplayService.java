/*
 * Bound service that owns one ReplayEngine and turns its callbacks into ReplayListener calls on
 * the main thread. The static helpers take the service as their first argument and read or write
 * its private state. setupEngine registers with Registry, creates the engine and wires a
 * LiveEngineCallback backed by a main-looper ReplayHandler, plus one StorageCallback that supplies
 * replay data through ReplayDownloadManager. openMedia opens the stored ticket, and releaseEngine
 * disposes the engine and unregisters the Registry. onCreate starts the notifier and posts a
 * DelayedStartTask one second later.
 */
package com.vallenix.tutor.engine;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import com.zensazo.tutor.R;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.DelayedStartTask;
import unnamed.Logger;
import unnamed.LiveMessage;
import unnamed.ReplayBinder;
import unnamed.ReplayHandler;
import unnamed.ReplayListener;
import unnamed.ReplayNotifier;
import unnamed.ResourceHelper;
import unnamed.ToastHelper;

public class ReplayService extends Service
{
  private final ReplayBinder binder = new ReplayBinder(this);
  private ReplayEngine engine;
  private List<WeakReference<ReplayListener>> listeners;
  private ReplayNotifier notifier;
  private final Logger logger = Logger.of(this);
  private Registry registry;
  private StorageCallback storageCallback;
  private Ticket ticket;

  public static Ticket setTicket(ReplayService paramService, Ticket paramTicket)
  {
    paramService.ticket = paramTicket;
    return paramTicket;
  }

  public static List setListeners(ReplayService paramService, List paramList)
  {
    paramService.listeners = paramList;
    return paramList;
  }

  public static ReplayNotifier getNotifier(ReplayService paramService)
  {
    return paramService.notifier;
  }

  /**
   * Maps engine message codes 1000–1007 to listener calls and ignores any other code. Each
   * listener call is skipped when the listener is null, but the error toast for 1001 is shown
   * either way.
   */
  public static void handleMessage(ReplayService paramService, ReplayListener paramReplayListener, Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 1000:
      if (paramReplayListener != null)
        paramReplayListener.onReady();
      break;
    case 1001:
    {
      // arg1 carries the error code and arg2 a second value, and both are passed unchanged to
      // onError.
      Integer localInteger1 = Integer.valueOf(paramMessage.arg1);
      Integer localInteger2 = Integer.valueOf(paramMessage.arg2);
      int errorCode = localInteger1.intValue();
      int elemId;
      switch (errorCode)
      {
      // For example, arg1 = 403 logs and toasts permission_denied, then calls onError(403, arg2);
      // an unlisted code such as 401 is only logged.
      case 400:
        elemId = R.string.connection_failed;
        break;
      case 402:
        elemId = R.string.connection_retry;
        break;
      case 403:
        elemId = R.string.permission_denied;
        break;
      case 405:
        elemId = R.string.cannot_enter_room;
        break;
      case 500:
        elemId = R.string.server_fault;
        break;
      case 505:
        elemId = R.string.server_disconnect;
        break;
      default:
        paramService.logger.info(errorCode);
        elemId = 0;
        break;
      }
      if (elemId != 0)
      {
        paramService.logger.info("connect error : ", errorCode, ResourceHelper.getString(elemId));
        ToastHelper.showResource(paramService.getApplicationContext(), elemId);
      }
      if (paramReplayListener != null)
        paramReplayListener.onError(localInteger1.intValue(), localInteger2.intValue());
      break;
    }
    case 1002:
      if (paramReplayListener != null)
        paramReplayListener.onMessage((LiveMessage)paramMessage.obj);
      break;
    case 1003:
      if (paramReplayListener != null)
        paramReplayListener.onCommand((LiveMessage)paramMessage.obj);
      break;
    case 1004:
      if (paramReplayListener != null)
        paramReplayListener.onStart();
      break;
    case 1005:
      // The binder is reset before onMediaReady only while an engine exists, so the reset is
      // skipped after releaseEngine.
      if (paramService.engine != null)
        paramService.binder.reset();
      if (paramReplayListener != null)
        paramReplayListener.onMediaReady((MediaInfo)paramMessage.obj);
      break;
    case 1006:
      if (paramReplayListener != null)
        paramReplayListener.onPlay();
      break;
    case 1007:
      if (paramReplayListener != null)
        paramReplayListener.onComplete();
      break;
    default:
      break;
    }
  }

  /**
   * Needs setupEngine to have created the engine and setTicket to have stored the ticket; the flag
   * is passed straight to the engine.
   */
  public static void openMedia(ReplayService paramService, boolean paramBoolean)
  {
    paramService.logger.info("connect");
    paramService.engine.openReplayMedia(paramService.ticket, paramBoolean);
  }

  public static Logger getLogger(ReplayService paramService)
  {
    return paramService.logger;
  }

  public static List getListeners(ReplayService paramService)
  {
    return paramService.listeners;
  }

  public static ReplayEngine getEngine(ReplayService paramService)
  {
    return paramService.engine;
  }

  public static void closeEngineMedia(ReplayService paramService)
  {
    if (paramService.engine != null)
      paramService.engine.closeMedia();
  }

  /**
   * Clears both fields so a later setupEngine builds them again; storageCallback is kept and
   * reused.
   */
  public static void releaseEngine(ReplayService paramService)
  {
    if (paramService.engine != null)
    {
      paramService.engine.dispose();
      paramService.engine = null;
    }
    if (paramService.registry != null)
    {
      paramService.registry.unRegisterReplayEngine();
      paramService.registry = null;
    }
  }

  /**
   * Registry, engine and StorageCallback are created only when missing. Each call still builds a
   * new main-looper handler and LiveEngineCallback and registers both callbacks again.
   */
  public static void setupEngine(ReplayService paramService)
  {
    if (paramService.registry == null)
    {
      paramService.registry = new Registry();
      paramService.registry.registerReplayEngine(paramService.getApplicationContext());
    }
    if (paramService.engine == null)
    {
      ReplayEngine localReplayEngine = new ReplayEngine();
      paramService.engine = localReplayEngine;
    }
    ReplayHandler localReplayHandler = new ReplayHandler(paramService, Looper.getMainLooper());
    LiveEngineCallback localLiveEngineCallback = new LiveEngineCallback(localReplayHandler);
    if (paramService.storageCallback == null)
    {
      StorageCallback localStorageCallback = new StorageCallback();
      paramService.storageCallback = localStorageCallback;
    }
    paramService.engine.registerCallback(localLiveEngineCallback);
    paramService.engine.registerStorageCallback(paramService.storageCallback);
  }

  public static void bindReplayService(Context context, ServiceConnection serviceConnection)
  {
    Intent localIntent = new Intent(context, ReplayService.class);
    // Flag 1 is Context.BIND_AUTO_CREATE. Binding goes through the application context, so
    // unbindReplayService must use the same connection, which it unbinds through the same context.
    context.getApplicationContext().bindService(localIntent, serviceConnection, 1);
  }

  public static void unbindReplayService(Context context, ServiceConnection serviceConnection)
  {
    context.getApplicationContext().unbindService(serviceConnection);
  }

  @Override
  public IBinder onBind(Intent paramIntent)
  {
    return this.binder;
  }

  @Override
  public void onCreate()
  {
    super.onCreate();
    this.notifier = new ReplayNotifier(this);
    this.notifier.start();
    // Handler() here uses the main thread's looper, because onCreate runs there; the task runs
    // 1000 ms later.
    new Handler().postDelayed(new DelayedStartTask(this), 1000L);
  }

  @Override
  public void onDestroy()
  {
    // Only the notifier is stopped here; the engine is released through releaseEngine.
    if (this.notifier != null)
      this.notifier.stop();
    super.onDestroy();
    this.logger.debug("replay service destroy");
  }
}
