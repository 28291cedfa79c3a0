/*
 * Lets AspectJ around advice proceed into WebViewInterface.canOpenSchema_aroundBody92 using the
 * captured target, String and JoinPoint, and boxes the boolean result as a Boolean.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CanOpenSchemaClosure extends AroundClosure {
   public CanOpenSchemaClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      // Reads only this.state, so the args passed to run are ignored.
      return Conversions.booleanObject(WebViewInterface.canOpenSchema_aroundBody92((WebViewInterface)state[0], (String)state[1], (JoinPoint)state[2]));
   }
}
