/*
 * Lets AspectJ around advice proceed into WebViewInterface.setRegisterDelegate_aroundBody8 with
 * the target, the CallbackHolder and the JoinPoint at state indexes 0 to 2. A different layout
 * fails the casts.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.callback.CallbackHolder;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetRegisterDelegateClosure extends AroundClosure {
   public SetRegisterDelegateClosure(Object[] args) {
      super(args);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      WebViewInterface.setRegisterDelegate_aroundBody8((WebViewInterface)state[0], (CallbackHolder)state[1], (JoinPoint)state[2]);
      return null;
   }
}
