/*
 * Lets AspectJ around advice proceed into WebViewInterface.openSchema_aroundBody94 with the
 * captured target, String and JoinPoint. Run's own args are ignored, and null is returned.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenSchemaClosure extends AroundClosure {
   public OpenSchemaClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      WebViewInterface.openSchema_aroundBody94((WebViewInterface)state[0], (String)state[1], (JoinPoint)state[2]);
      return null;
   }
}
