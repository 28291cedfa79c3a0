/*
 * Builds the app's route table in one static call: every list or single handler exposed by the
 * services in the service locator is added to Router, then handlers created here for the account
 * page, the customer-service chat, the live module and the app-level login, home-tab and
 * mini-program routes. The class keeps no state of its own; the only effect is the set of handlers
 * Router holds afterwards.
 */
package com.bramenia.tutor.module.route;

import com.bramenia.android.mediator.ServiceLocator;
import com.bramenia.tutor.infra.router.FragmentRouteHandler;
import com.bramenia.tutor.infra.router.Router;
import com.bramenia.tutor.module.customerservice.router.CustomerServiceUriRouter;
import com.bramenia.tutor.module.usercenter.account.AccountInfoFragment;
import com.vallenix.tutor.helper.AppModuleLogin;
import com.vallenix.tutor.helper.HomeTabRouteHandler;
import com.vallenix.tutor.helper.LoginRouteHandler;
import com.vallenix.tutor.helper.MiniProgramRouteHandler;

/**
  Router 集中注册中心
 */
public class RouteRegistry {

    /**
     * Adds service-provided routes and each module's own. Then both "tutor/user/account" and
     * "tutor/user/editProfile" are mapped to AccountInfoFragment, and the app's own modules follow.
     */
    public static void registerRoutes() {
        // Every service is looked up when this method runs, not when a route is later resolved.
        Router.addCustomRouters(ServiceLocator.getOrderService().getRouteHandlers());
        // The modules register themselves through their items (自注册): the router takes each list here.
        Router.addCustomRouters(ServiceLocator.getFragmentProvider().getItems());
        Router.addCustomRouters(ServiceLocator.getTabSource().getItems());
        Router.addCustomRouters(ServiceLocator.getTeacherListSource().getItems());
        Router.addCustomRouters(ServiceLocator.getCouponService().getRoutes());
        Router.addCustomRouters(ServiceLocator.getCartCallback().getItems());
        Router.addCustomRouters(ServiceLocator.getFragmentSpec().getItems());
        Router.addCustomRouters(ServiceLocator.getPageController().getItems());
        // PageController and ResultFragmentSource each contribute two lists, getItems and
        // getExtraItems, and both are registered.
        Router.addCustomRouters(ServiceLocator.getPageController().getExtraItems());
        Router.addCustomRouters(ServiceLocator.getResultFragmentSource().getItems());
        Router.addCustomRouters(ServiceLocator.getResultFragmentSource().getExtraItems());
        Router.addCustomRouters(ServiceLocator.getNavigationRouter().getRoutes());
        Router.addCustomRouters(ServiceLocator.getFragmentNavigator().getItems());
        Router.addCustomRouters(ServiceLocator.getWebRequestHandler().getUrlPatterns());
        Router.addCustomRouters(ServiceLocator.getSchemeHandler().getHandledUris());
        Router.addCustomRouters(ServiceLocator.getWebViewRouterApi().getItems());
        Router.addCustomRouters(ServiceLocator.getLessonBundleSource().getItems());
        // These two services expose a single handler each, hence addCustomRouter rather than the
        // list form.
        Router.addCustomRouter(ServiceLocator.getLiveQuestionService().getRouteHandler());
        Router.addCustomRouter(ServiceLocator.getInquiryService().getRouteHandler());

        // 显示账户信息
        final FragmentRouteHandler userUserFragmentHandler = new FragmentRouteHandler(true, AccountInfoFragment
                .class, "tutor/user/account");
        // The two account handlers differ only in path, so changing the fragment class or the
        // first argument means updating both.
        Router.addCustomRouter(userUserFragmentHandler);
        final FragmentRouteHandler userEditFragmentHandler = new FragmentRouteHandler(true, AccountInfoFragment
                .class, "tutor/user/editProfile");
        Router.addCustomRouter(userEditFragmentHandler);
        // The customer-service chat (CustomerServiceUris' "tutor/user/message/customerService").
        Router.addCustomRouter(new CustomerServiceUriRouter());
        // The live module's uris that the app opens (the settings' "tutor://networktest").
        Router.addCustomRouter(new com.bramenia.tutor.module.live.bridge.LiveRouteHandler());
        // The app's own modules (TutorAppBridge.createModules), after the modules' own routes.
        Router.addCustomRouter(new LoginRouteHandler());
        // Handlers reach Router in the order of these calls; whether an earlier one takes
        // precedence on a shared path depends on Router, so keep this sequence when inserting new
        // entries.
        Router.addCustomRouter(new AppModuleLogin());
        Router.addCustomRouter(new HomeTabRouteHandler());
        Router.addCustomRouter(new MiniProgramRouteHandler());
    }
}
