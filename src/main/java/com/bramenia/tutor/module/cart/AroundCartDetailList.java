/*
 * Lets around advice proceed into CartListPresenter's mergeDetail body with a CartDetail and a
 * List of on-sale updates, and returns that body's result.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.module.cart.model.CartDetail;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AroundCartDetailList extends AroundClosure {
  public AroundCartDetailList(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) throws Throwable {
    Object[] state = (Object[])this.state;
    CartListPresenter ajc$this = (CartListPresenter)state[0];
    CartDetail detail = (CartDetail)state[1];
    // The List is raw, so its element type is not checked here before it is handed on.
    List onSaleUpdates = (List)state[2];
    JoinPoint ajc$thisJoinPoint = (JoinPoint)state[3];
    return CartListPresenter.mergeDetailAroundBody(ajc$this,detail,onSaleUpdates,ajc$thisJoinPoint);
  }
}
