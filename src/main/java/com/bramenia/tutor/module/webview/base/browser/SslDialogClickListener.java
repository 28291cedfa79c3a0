/*
 * Handles the negative button of the certificate-error dialog. It dismisses the dialog and closes
 * the hosting Activity with RESULT_CANCELED; this listener holds no SslErrorHandler, so nothing
 * here calls proceed. The dialog calls invoke, which casts its argument and routes through
 * TutorAspect with a join point built from a static part made once at class load.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.app.Activity;
import android.content.DialogInterface;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SslDialogClickListener
  implements Function1
{
  /**
   * Filled once by the static block and reused by every join point this listener creates.
   */
  private static JoinPoint.StaticPart invokePart = null;
  final TutorWebViewClient client;
  final Activity activity;
  
  static
  {
    initStaticParts();
  }
  
  private static void initStaticParts()
  {
    Factory factory = new Factory("TutorWebViewClient.java", SslDialogClickListener.class);
    invokePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "invoke", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient$1", "android.content.DialogInterface", "dialogInterface", "", "kotlin.Unit"), 165);
  }
  
  SslDialogClickListener(TutorWebViewClient client, Activity activity)
  {
    this.client = client;
    this.activity = activity;
  }
  
  @Override
  public Object invoke(Object dialog)
  {
    return onDialogCancel((DialogInterface)dialog);
  }
  
  static final Unit onDialogCancelBody(SslDialogClickListener listener, DialogInterface dialog, JoinPoint joinPoint)
  {
    dialog.dismiss();
    // The result has to be set before finish, because finish is what hands it back to the Activity
    // that started this one.
    listener.activity.setResult(Activity.RESULT_CANCELED);
    listener.activity.finish();
    return Unit.INSTANCE;
  }
  
  public Unit onDialogCancel(DialogInterface dialog)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(invokePart, this, this, dialog);
      TutorAspect aspect = TutorAspect.aspectOf();
      // The args match onDialogCancelBody's parameters in order: listener, dialog, join point.
      Object[] args = { this, dialog, joinPoint };
      return (Unit)aspect.weaveTutor(new SslDialogClickClosure(args).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      throw rethrow(throwable);
    }
  }
  
  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown)
    throws T
  {
    throw (T)thrown;
  }
}
