/*
 * Lets AspectJ around advice proceed into WebViewInterface$16.applySixteenth, using the instance
 * in state[0] and the JoinPoint in state[1]. Run's args are ignored and null is returned.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewFifteenthNoArgClosure extends AroundClosure {
   public WebViewFifteenthNoArgClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      WebViewInterface$16.applySixteenth((WebViewInterface$16)state[0], (JoinPoint)state[1]);
      return null;
   }
}
