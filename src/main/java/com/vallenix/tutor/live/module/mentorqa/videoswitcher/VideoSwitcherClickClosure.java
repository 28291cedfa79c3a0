/*
 * AspectJ around-closure. Its run ignores its argument and passes the aspect, View and JoinPoint
 * from state slots 0, 1 and 2 to VideoSwitcherClickAspect.handleClick, then returns null.
 */
package com.vallenix.tutor.live.module.mentorqa.videoswitcher;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class VideoSwitcherClickClosure extends AroundClosure {
  public VideoSwitcherClickClosure(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    VideoSwitcherClickAspect.handleClick((VideoSwitcherClickAspect)state[0], (View)state[1], (JoinPoint)state[2]);
    return null;
  }
}
