/*
 * Lets AspectJ around advice proceed into WebViewInterface$13.applyThirteenth, using the instance
 * in state[0] and the JoinPoint in state[1]. Run's args are ignored and null is returned.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewTwelfthNoArgClosure extends AroundClosure {
   public WebViewTwelfthNoArgClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      WebViewInterface$13.applyThirteenth((WebViewInterface$13)state[0], (JoinPoint)state[1]);
      return null;
   }
}
