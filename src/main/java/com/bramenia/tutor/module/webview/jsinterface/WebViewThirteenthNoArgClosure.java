/*
 * Lets AspectJ around advice proceed into WebViewInterface$14.applyFourteenth, using the instance
 * in state[0] and the JoinPoint in state[1]. It returns null and lets any Throwable propagate.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewThirteenthNoArgClosure extends AroundClosure {
   public WebViewThirteenthNoArgClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      WebViewInterface$14.applyFourteenth((WebViewInterface$14)state[0], (JoinPoint)state[1]);
      return null;
   }
}
