/*
 * Lets AspectJ around advice proceed into SpeechRecognizeHelper.recognizeErrorCallBackString,
 * passing only the JoinPoint held in state[0] and returning its result unchanged.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResolveClosure extends AroundClosure {
   public ResolveClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      JoinPoint joinPoint = (JoinPoint)this.state[0];
      return SpeechRecognizeHelper.recognizeErrorCallBackString(joinPoint);
   }
}
