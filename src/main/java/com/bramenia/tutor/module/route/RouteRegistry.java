package com.bramenia.tutor.module.route;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.router.FragmentRouteHandler;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.module.usercenter.account.AccountInfoFragment;
import com.vallenix.tutor.helper.HomeTabRouteHandler;

/**
  Router 集中注册中心
 */
public class RouteRegistry {

    /**
     * Fills the Router's home group, then adds service-provided routes. Then both "tutor/user/account" and
     * "tutor/user/editProfile" are mapped to AccountInfoFragment.
     */
    public static void registerRoutes() {
        // The Router reads its built-in groups once, on first use, so they are filled before the
        // first Router call below: the home tab switch ("tutor/home/tab") is the home group's.
        ServiceLocator.getHomeRouters().addRouter(new HomeTabRouteHandler());

        Router.addCustomRouters(ServiceLocator.getOrderService().getRouteHandlers());
        Router.addCustomRouter(ServiceLocator.getLiveQuestionService().getRouteHandler());
        Router.addCustomRouter(ServiceLocator.getInquiryService().getRouteHandler());

        // 显示账户信息
        final FragmentRouteHandler userUserFragmentHandler = new FragmentRouteHandler(true, AccountInfoFragment
                .class, "tutor/user/account");
        Router.addCustomRouter(userUserFragmentHandler);
        final FragmentRouteHandler userEditFragmentHandler = new FragmentRouteHandler(true, AccountInfoFragment
                .class, "tutor/user/editProfile");
        Router.addCustomRouter(userEditFragmentHandler);
    }
}
