/*
 * Lets AspectJ around advice proceed into WebViewInterface$3.dispatchCamera, using the instance in
 * state[0] and the JoinPoint in state[1]. Run's args are ignored and null is returned.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewSecondNoArgClosure extends AroundClosure {
   public WebViewSecondNoArgClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      WebViewInterface$3.dispatchCamera((WebViewInterface$3)state[0], (JoinPoint)state[1]);
      return null;
   }
}
