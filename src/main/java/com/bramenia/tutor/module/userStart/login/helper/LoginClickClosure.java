/*
 * AspectJ around closure: run ignores its args and passes the captured state, MoreClickListener at
 * 0, View at 1 and JoinPoint at 2, to MoreClickListener.handleClick, then returns null.
 */
package com.bramenia.tutor.module.userStart.login.helper;

public class LoginClickClosure extends org.aspectj.runtime.internal.AroundClosure {
  public LoginClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public java.lang.Object run(Object[] args) {
    Object[] state = this.state;
    com.bramenia.tutor.module.userStart.login.helper.MoreClickListener.handleClick((com.bramenia.tutor.module.userStart.login.helper.MoreClickListener)state[0], (android.view.View)state[1], (org.aspectj.lang.JoinPoint)state[2]);
    return null;
  }
}
