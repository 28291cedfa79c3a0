package com.vallenix.tutor.live.module.keynote.mvp;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.common.mvp.Presenter;
import com.vallenix.tutor.live.module.keynote.download.KeynoteDownloadTask;
import com.vallenix.tutor.live.module.keynote.ui.KeynoteView;

/**
 * Groups the page-control, view and presenter roles of the keynote module so that each
 * implementation is written against these interfaces.
 */
public interface KeynoteContract {

    /**
     * KeynotePageControl
     * @desc:
     *      控制课件翻页及获取当前页信息的接口；
     */
    interface KeynotePageControl {

        /**
         * 获取当前显示页码
         * @return 当前页码
         */
        int getCurrentPageId();

        /**
         * 获取当前页面的资源id
         *
         * @return 当前PDF页面的id
         */
        String getCurrentPageResourceId();

        /**
         * 获取H5播放器使用的文件名
         * @return 文件名
         */
        String getKeynoteH5PlayerFilename();

        /**
         * 跳转到某一页
         * Flip to a given key note position
         * @param pageId 页码/Page ID
         */
        void turn2Page(int pageId);

        /**
         * 更新当前显示的页码
         * @param keynotePageId 当前显示的页码
         */
        void updateCurrentPageId(int keynotePageId);
    }

    /**
     * KeynoteMvpView
     * @desc:
     *      定义显示pdfView布局的相关操作（如更新大小，更新页面显示/加载等）；
     *
     */
    interface KeynoteMvpView extends MvpView {

        /**
         * Sizes the keynote container; the width and height come from the caller in pixels.
         */
        void setSize(int width, int height);

        void hideKeyboard();

        /**
         * 显示当前页面
         * Show required keynote page
         *
         * @param pdfFileName 文件名
         */
        void showPage(String pdfFileName, KeynoteView.PageRenderCallback callback);

        /**
         * 显示空白页
         * @param pageRenderCallback 渲染的回调
         */
        void loadBlankPage(KeynoteView.PageRenderCallback pageRenderCallback);

        /**
         * 显示降级的页面
         * @param message 需要显示的消息
         */
        void showDegradedMessage(String message, KeynoteView.PageRenderCallback pageRenderCallback);

        /**
         * 预解码KeynotePage
         * @param pdfFileName - 文件名
         */
        void preloadPage(String pdfFileName);
    }

    /**
     * PPT代理,PPT相关的事件的处理
     * KeynotePresenter
     * @desc:
     *      处理课件下载及页面渲染的回调；
     *
     */
    interface KeynotePresenter extends Presenter<KeynoteMvpView>, KeynoteDownloadTask.DownloadListener2,
            KeynoteView.INextPageCallback, KeynoteView.PageRenderCallback {
        /**
         * The view's load-dialog delegate shows the loading tip only while this returns true.
         */
        boolean isRoomEntered();

        /**
         * Called with true when the view starts waiting for a page file and with false when
         * waiting ends.
         */
        void onKeynoteLoadDialog(boolean isShow);
    }
}
