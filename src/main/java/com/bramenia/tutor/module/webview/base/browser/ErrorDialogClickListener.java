/*
 * Handles the positive button of the certificate-error dialog. It dismisses the dialog, marks the
 * owning TutorWebViewClient so later certificate errors proceed without asking, and tells the
 * pending SslErrorHandler to proceed. The dialog calls invoke, which casts its argument to
 * DialogInterface and routes through TutorAspect with a join point built from a static part made
 * once at class load.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.vallenix.tutor.varys.aspect.TutorAspect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ErrorDialogClickListener
  implements Function1
{
  /**
   * Filled once by the static block and shared by every join point this listener creates.
   */
  private static JoinPoint.StaticPart invokePart = null;
  final SslErrorHandler handler;
  final TutorWebViewClient client;
  
  static
  {
    initStaticParts();
  }
  
  private static void initStaticParts()
  {
    Factory factory = new Factory("TutorWebViewClient.java", ErrorDialogClickListener.class);
    invokePart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "invoke", "com.bramenia.tutor.module.webview.base.browser.TutorWebViewClient$2", "android.content.DialogInterface", "dialogInterface", "", "kotlin.Unit"), 156);
  }
  
  ErrorDialogClickListener(TutorWebViewClient client, SslErrorHandler handler)
  {
    this.client = client;
    this.handler = handler;
  }
  
  @Override
  public Object invoke(Object dialog)
  {
    return onDialogProceed((DialogInterface)dialog);
  }
  
  static final Unit onDialogProceedBody(ErrorDialogClickListener listener, DialogInterface dialog, JoinPoint joinPoint)
  {
    dialog.dismiss();
    // Set before proceed, so any certificate error reported later on the same client takes the
    // direct proceed branch in onReceivedSslErrorBody.
    listener.client.sslProceedAllowed = true;
    listener.handler.proceed();
    return Unit.INSTANCE;
  }
  
  public Unit onDialogProceed(DialogInterface dialog)
  {
    try
    {
      JoinPoint joinPoint = Factory.makeJP(invokePart, this, this, dialog);
      TutorAspect aspect = TutorAspect.aspectOf();
      // The args carry the listener, dialog and join point in the same order as
      // onDialogProceedBody's parameters.
      Object[] args = { this, dialog, joinPoint };
      return (Unit)aspect.weaveTutor(new ErrorDialogClickClosure(args).linkClosureAndJoinPoint(69648));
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
