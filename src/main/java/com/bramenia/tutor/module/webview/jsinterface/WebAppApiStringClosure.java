/*
 * Lets AspectJ around advice proceed into WebAppApi.openSchema2 with the captured WebAppApi,
 * String and JoinPoint. It returns null and passes any Throwable through.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebAppApiStringClosure extends AroundClosure {
   public WebAppApiStringClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) throws Throwable {
      Object[] state = this.state;
      WebAppApi.openSchema2((WebAppApi)state[0], (String)state[1], (JoinPoint)state[2]);
      return null;
   }
}
