/*
 * Screen with a title and a single switch for class do-not-disturb. Each of setupHead, setupBody,
 * getBodyLayoutId and onResume builds a JoinPoint and a closure, then calls
 * TutorAspect.aroundExecution; the closure calls the matching static advice method, which holds
 * the real body. switchButton is null until setupBody has run, and onResume passes it to the
 * service's bindSwitch as it stands. DoNotDisturbCheckedListener sends each toggle to the same
 * service.
 */
package com.bramenia.tutor.module.usercenter.classnotify;

import android.view.View;

import com.vallenix.tutor.base.fragment.stateful.HeadBodyFragment;
import com.vallenix.tutor.base.navigation.TitleNavigationFactory;
import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.widget.button.SwitchButton;
import com.zensazo.tutor.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ClassDoNotDisturbFragment extends HeadBodyFragment
{
  /**
   * Four static join-point descriptions, one for each routed method, all created by ajc$preClinit
   * from the static initializer.
   */
  private static JoinPoint.StaticPart ajc$tjp_0 = null;
  private static JoinPoint.StaticPart ajc$tjp_1 = null;
  private static JoinPoint.StaticPart ajc$tjp_2 = null;
  private static JoinPoint.StaticPart ajc$tjp_3 = null;
  /**
   * Package-private so the static advice methods and DoNotDisturbCheckedListener can reach it;
   * null until setupBodyAdvice assigns it.
   */
  SwitchButton switchButton;
  
  static
  {
    ajc$preClinit();
  }
  
  private static void ajc$preClinit()
  {
    Factory factory = new Factory("ClassDoNotDisturbFragment.java", ClassDoNotDisturbFragment.class);
    ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setupHead", "com.bramenia.tutor.module.usercenter.classnotify.ClassDoNotDisturbFragment", "android.view.View", "head", "", "void"), 22);
    ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "setupBody", "com.bramenia.tutor.module.usercenter.classnotify.ClassDoNotDisturbFragment", "android.view.View", "body", "", "void"), 27);
    ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "getBodyLayoutId", "com.bramenia.tutor.module.usercenter.classnotify.ClassDoNotDisturbFragment", "", "", "", "int"), 40);
    ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.bramenia.tutor.module.usercenter.classnotify.ClassDoNotDisturbFragment", "", "", "", "void"), 45);
  }
  
  static final void setupHeadAdvice(ClassDoNotDisturbFragment fragment, View view, JoinPoint joinPoint)
  {
    TitleNavigationFactory.setTitle(fragment, R.string.tutor_class_do_not_disturb);
  }
  
  static final void setupBodyAdvice(ClassDoNotDisturbFragment fragment, View view, JoinPoint joinPoint)
  {
    // The superclass setup runs first, then the service's prepare, then the switch lookup. The
    // body layout must contain tutor_switcher, or the listener call throws NullPointerException.
    fragment.super$setupBody(view);
    ServiceLocator.getClassDoNotDisturbService().prepare();
    fragment.switchButton = ((SwitchButton)view.findViewById(R.id.tutor_switcher));
    fragment.switchButton.setOnCheckedChangeListener(new DoNotDisturbCheckedListener(fragment));
  }
  
  @Override
  protected int getBodyLayoutId()
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this);
      TutorAspect aspect = TutorAspect.getInstance();
      Object[] state = { this, joinPoint };
      // The closure returns a boxed Integer, and Conversions.intValue turns it back into the
      // layout id.
      return Conversions.intValue(aspect.aroundExecution(new BodyLayoutIdClosure(state).linkClosureAndJoinPoint(69648)));
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  static final void onResumeAdvice(ClassDoNotDisturbFragment fragment, JoinPoint joinPoint)
  {
    // The superclass resume runs before the switch is bound to the service.
    fragment.super$onResume();
    ServiceLocator.getClassDoNotDisturbService().bindSwitch(fragment.switchButton);
  }
  
  @Override
  public void onResume()
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this);
      TutorAspect aspect = TutorAspect.getInstance();
      Object[] state = { this, joinPoint };
      aspect.aroundExecution(new OnResumeClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  static final int bodyLayoutIdAdvice(ClassDoNotDisturbFragment fragment, JoinPoint joinPoint)
  {
    // This is the real layout id that getBodyLayoutId returns after the aspect passes it through.
    return R.layout.tutor_fragment_class_do_not_disturb;
  }
  
  @Override
  protected void setupBody(View view)
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, view);
      TutorAspect aspect = TutorAspect.getInstance();
      Object[] state = { this, view, joinPoint };
      aspect.aroundExecution(new SetupBodyClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  @Override
  protected void setupHead(View view)
  {
    try {
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      TutorAspect aspect = TutorAspect.getInstance();
      Object[] state = { this, view, joinPoint };
      aspect.aroundExecution(new SetupHeadClosure(state).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }
  
  /**
   * The unchecked generic cast rethrows any Throwable from the aspect, checked or not, without
   * wrapping it, even though the overridden methods declare none. The return type only lets
   * callers write throw.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
  
  // lets the static advice bodies reach the superclass implementations
  private void super$setupBody(View view)
  {
    // A static advice method cannot call super directly, so these instance methods expose the
    // superclass versions of setupBody and onResume.
    super.setupBody(view);
  }
  
  private void super$onResume()
  {
    super.onResume();
  }
}
