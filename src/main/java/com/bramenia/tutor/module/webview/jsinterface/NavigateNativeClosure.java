/*
 * Lets AspectJ around advice proceed into WebViewInterface.navigateNative_aroundBody96. It unpacks
 * the target, the String argument and the JoinPoint from state in that order, and ignores run's
 * own args.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NavigateNativeClosure extends AroundClosure {
   public NavigateNativeClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      WebViewInterface.navigateNative_aroundBody96((WebViewInterface)state[0], (String)state[1], (JoinPoint)state[2]);
      return null;
   }
}
