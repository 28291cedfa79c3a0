/*
 * Lets AspectJ around advice proceed into WebViewInterface.finish_aroundBody90 with the target in
 * state[0] and the JoinPoint in state[1]. It returns null because the body returns nothing.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FinishClosure extends AroundClosure {
   public FinishClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      WebViewInterface.finish_aroundBody90((WebViewInterface)state[0], (JoinPoint)state[1]);
      return null;
   }
}
