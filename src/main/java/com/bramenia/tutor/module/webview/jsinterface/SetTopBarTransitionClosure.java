/*
 * Lets AspectJ around advice proceed into WebViewInterface.setTopBarTransition_aroundBody98 with
 * the captured target, String and JoinPoint. Any Throwable from the body propagates out of run
 * unchanged.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetTopBarTransitionClosure extends AroundClosure {
   public SetTopBarTransitionClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      WebViewInterface.setTopBarTransition_aroundBody98((WebViewInterface)state[0], (String)state[1], (JoinPoint)state[2]);
      return null;
   }
}
