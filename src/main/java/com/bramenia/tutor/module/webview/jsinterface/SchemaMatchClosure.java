/*
 * Lets AspectJ around advice proceed into WebAppApi.Schema.match_aroundBody0 with two captured
 * Schema instances and then the JoinPoint. It boxes the boolean result, since run must return an
 * Object.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SchemaMatchClosure extends AroundClosure {
   public SchemaMatchClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      return Conversions.booleanObject(WebAppApi.Schema.match_aroundBody0((WebAppApi.Schema)state[0], (WebAppApi.Schema)state[1], (JoinPoint)state[2]));
   }
}
