/*
 * Holds three settings for a page in the exp web view: its scene type, its page type and how it is
 * used. Each is a mutable field with a default, so a new instance describes a normal-scene, common
 * page used as a webzip.
 */
package com.vallenix.tutor.exp.webview.data

class ExpBizType {
    /**
     * 场景类型
     */
    enum class ExpWebSceneType {
        /**
         * 互动
         */
        EXP_SCENE_TYPE_INTERACTION,
        /**
         * 正常课件
         */
        EXP_SCENE_TYPE_NORMAL
    }

    /**
     * 页面类型
     */
    enum class ExpWebPageType {
        /**
         * 做题卡
         */
        EXP_PAGE_TYPE_SHEET,
        /**
         * 报告
         */
        EXP_PAGE_TYPE_REPORT,
        /**
         * 通用
         */
        EXP_PAGE_TYPE_COMMON

    }

    /**
     * 使用方式
     */
    enum class ExpWebBrowserUsageType {
        /**
         * 直播作业
         */
        EXP_USAGE_TYPE_HOMEWORK,
        /**
         * 预习作业
         */
        EXP_USAGE_TYPE_PRESTUDY,
        /**
         * webzip
         */
        EXP_USAGE_TYPE_WEBZIP,
        /**
         * 网页
         */
        EXP_USAGE_TYPE_URL_LINK
    }

    /**
     * Defaults hold until a caller assigns another value, and no combination of the three is
     * checked here.
     */
    var sceneType: ExpWebSceneType = ExpWebSceneType.EXP_SCENE_TYPE_NORMAL
    var pageType: ExpWebPageType = ExpWebPageType.EXP_PAGE_TYPE_COMMON
    var browserUsageType :ExpWebBrowserUsageType=ExpWebBrowserUsageType.EXP_USAGE_TYPE_WEBZIP

}
