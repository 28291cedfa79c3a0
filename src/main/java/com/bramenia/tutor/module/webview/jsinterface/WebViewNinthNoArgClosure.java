/*
 * Lets AspectJ around advice proceed into WebViewInterface$10.applyTenth, using the instance in
 * state[0] and the JoinPoint in state[1]. Run's args are ignored and null is returned.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewNinthNoArgClosure extends AroundClosure {
   public WebViewNinthNoArgClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      WebViewInterface$10.applyTenth((WebViewInterface$10)state[0], (JoinPoint)state[1]);
      return null;
   }
}
