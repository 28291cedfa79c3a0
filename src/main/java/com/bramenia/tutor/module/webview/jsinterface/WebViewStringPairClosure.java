/*
 * Lets AspectJ around advice proceed into WebViewInterface$1.applyStringPair. It unpacks the
 * instance, two String arguments and the JoinPoint from state indexes 0 to 3, and returns null.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewStringPairClosure extends AroundClosure {
   public WebViewStringPairClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      WebViewInterface$1.applyStringPair((WebViewInterface$1)state[0], (String)state[1], (String)state[2], (JoinPoint)state[3]);
      return null;
   }
}
