/*
 * Lets AspectJ around advice proceed into WebAppApi.finish2 with the WebAppApi in state[0] and the
 * JoinPoint in state[1], then returns null.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebAppApiVoidClosure extends AroundClosure {
   public WebAppApiVoidClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      WebAppApi.finish2((WebAppApi)state[0], (JoinPoint)state[1]);
      return null;
   }
}
