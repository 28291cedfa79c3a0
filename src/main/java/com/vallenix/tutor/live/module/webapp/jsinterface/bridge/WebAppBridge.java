/*
 * Declares the host actions the web-app bridge can ask for: showing dialogs and toasts,
 * dispatching events, toggling the forum and the whiteboard stroke page, opening plain H5 pages or
 * H5 web apps, running a script, registering custom events and reading room information. Each
 * action takes one of the beans from the bean package as its argument. The exceptions are
 * runScript, which takes the script text, and getRoomInfo, the only method that returns a value.
 * The interface holds no state, and all behavior lives in its implementations.
 */
package com.vallenix.tutor.live.module.webapp.jsinterface.bridge;

import com.vallenix.tutor.live.engine.interfaces.IRoomInfo;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.DialogBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.EventBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.ForumEnableBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.H5Bean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.H5WebAppBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.RegisterEventBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.StrokePageVisibleBean;
import com.vallenix.tutor.live.module.webapp.jsinterface.bean.ToastBean;

public interface WebAppBridge {
    /**
     * 展示对话框
     *
     * @param dialogBean 对话框参数
     */
    void showDialog(DialogBean dialogBean);

    /**
     * 分发事件
     *
     * @param eventBean 事件参数
     */
    void dispatchEvent(EventBean eventBean);

    /**
     * 设置讨论区是否可用
     *
     * @param forumEnableBean 是否可用以及原因
     */
    void setForumEnabled(ForumEnableBean forumEnableBean);

    /**
     * 打开新的 H5 页面
     *
     * @param h5Bean 需要打开的 H5 页面的信息
     */
    void openH5(H5Bean h5Bean);

    /**
     * 调用 JS 方法
     *
     * @param script 需要调用的 JS 脚本
     */
    void runScript(String script);

    /**
     * 展示 Toast
     *
     * @param toastBean Toast 的信息
     */
    void showToast(ToastBean toastBean);

    /**
     * 设置白板描线是否可见
     * @param bean 白板描线是否可见
     */
    void setStrokePageVisible(StrokePageVisibleBean bean);

    /**
     * 获取房间的各种信息
     * @return {@link IRoomInfo}
     */
    IRoomInfo getRoomInfo();

    /**
     * 注册自定义 Event
     * @param registerEventBean 监听的自定义事件的事件名称等信息
     */
    void registerEvent(RegisterEventBean registerEventBean);

    /**
     * 打开 H5 WebApp 页面
     *
     * @param h5WebAppBean 页面地址以及参数
     */
    void openH5WebApp(H5WebAppBean h5WebAppBean);
}
