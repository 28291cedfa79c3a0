/*
 * Lets AspectJ around advice proceed into WebAppApi.parseParam with the captured WebAppApi, String
 * and JoinPoint, and returns its result unboxed and unchanged.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebAppApiResultClosure extends AroundClosure {
   public WebAppApiResultClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return WebAppApi.parseParam((WebAppApi)state[0], (String)state[1], (JoinPoint)state[2]);
   }
}
