/*
 * Lets AspectJ around advice proceed into WebAppApi.canOpenSchema2 with the captured WebAppApi,
 * String and JoinPoint. It returns that boolean boxed by Conversions.booleanObject.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebAppApiBooleanClosure extends AroundClosure {
   public WebAppApiBooleanClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      return Conversions.booleanObject(WebAppApi.canOpenSchema2((WebAppApi)state[0], (String)state[1], (JoinPoint)state[2]));
   }
}
