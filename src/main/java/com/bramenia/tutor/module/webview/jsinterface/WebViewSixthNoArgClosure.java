/*
 * Lets AspectJ around advice proceed into WebViewInterface$7.applyNavigatorLoad, using the
 * instance in state[0] and the JoinPoint in state[1]. It returns null and lets any Throwable
 * propagate.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewSixthNoArgClosure extends AroundClosure {
   public WebViewSixthNoArgClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      WebViewInterface$7.applyNavigatorLoad((WebViewInterface$7)state[0], (JoinPoint)state[1]);
      return null;
   }
}
