/*
 * Handles a tap on the shopping-cart entry of the lesson overview. It logs a shoppingCart click,
 * then sends signed-out users to login and signed-in users to the cart URI. onClick wraps the
 * listener, the tapped view and a fresh join point, built from the static part prepared once in
 * the static initializer, in a ShareClickClosure and hands it to TutorAspect.
 */
package com.bramenia.tutor.module.lessonoverview.overview;

import android.view.View;

import com.vallenix.tutor.varys.aspect.TutorAspect;
import com.vallenix.tutor.user.helper.UserHelper;
import com.bramenia.tutor.infra.analytics.EventLogger;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.android.mediator.cart.CartLinks;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class LessonOverviewFragmentClosure34
  implements View.OnClickListener
{
  private static JoinPoint.StaticPart clickStaticPart = null;
  final LessonOverviewFragment fragment;
  
  static
  {
    initStaticPart();
  }
  
  private static void initStaticPart()
  {
    Factory localFactory = new Factory("LessonOverviewFragment.java", LessonOverviewFragmentClosure34.class);
    clickStaticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "onClick", "com.bramenia.tutor.module.lessonoverview.overview.LessonOverviewFragment$5", "android.view.View", "v", "", "void"), 471);
  }
  
  LessonOverviewFragmentClosure34(LessonOverviewFragment paramLessonOverviewFragment)
  {
    this.fragment = paramLessonOverviewFragment;
  }
  
  // Click body, run by the woven closure
  static final void onClickBody(LessonOverviewFragmentClosure34 listener, View paramView, JoinPoint paramJoinPoint)
  {
    EventLogger.create().logEvent("/click/lesson/shoppingCart");
    // The login state is read at tap time, not when the listener was built, so signing in between
    // taps changes the route.
    if (!UserHelper.isLoggedIn()) {
      // The login screen is opened from the fragment with a router bundle built from 200.
      UserHelper.openLogin(listener.fragment, Router.createBundle(200));
    } else {
      // Signed-in users go straight on to the cart, as the courses tab's cart button does.
      Router.routeFromFragment(listener.fragment, CartLinks.getCartUri(), null);
    }
  }
  
  @Override
  public void onClick(View paramView)
  {
    try
    {
      JoinPoint localJoinPoint = Factory.makeJP(clickStaticPart, this, this, paramView);
      // Each click makes a new join point with this listener as both this and target and the view
      // as its single argument.
      TutorAspect.getInstance().weaveTutor(new ShareClickClosure(new Object[] { this, paramView, localJoinPoint }).linkClosureAndJoinPoint(69648));
    }
    catch (Throwable throwable)
    {
      // sneakyThrow never returns normally, so this throw only satisfies the compiler.
      throw sneakyThrow(throwable);
    }
  }
  
  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
