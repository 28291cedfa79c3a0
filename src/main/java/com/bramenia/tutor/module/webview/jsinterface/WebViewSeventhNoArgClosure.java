/*
 * Lets AspectJ around advice proceed into WebViewInterface$8.applyUploadExamPicExit, using the
 * instance in state[0] and the JoinPoint in state[1]. Run's args are ignored and null is returned.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WebViewSeventhNoArgClosure extends AroundClosure {
   public WebViewSeventhNoArgClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      WebViewInterface$8.applyUploadExamPicExit((WebViewInterface$8)state[0], (JoinPoint)state[1]);
      return null;
   }
}
