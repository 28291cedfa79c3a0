/*
 * Drives the keynote (slide) view of a room. It receives room events from EventBus, which start
 * resource downloads, load a page or change the current page. It also receives callbacks from the
 * downloader (start, success, failure) and from the view (render done, render error). Page changes
 * go through setCurrentPageId, which updates the room's page control and then either turns the
 * page at once or posts message 111 to a KeynotePageHandler. loadPage picks a view action from the
 * page type and degrade state, and it downloads a missing local PDF. Before-show and after-show
 * events are published around each page and also hide or restore strokes. attach must run before
 * any other call, because it sets pageHandler, the QoE logger and the handler; detach cancels
 * them.
 */
package com.vallenix.tutor.live.module.keynote.mvp;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.mvp.RoomP;
import com.vallenix.tutor.live.common.util.FileUtils2;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.data.PageType;
import com.vallenix.tutor.live.engine.common.userdata.PageStateDegradeInfo;
import com.vallenix.tutor.live.engine.interfaces.IPage;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.log.UrlLogFactory;
import com.vallenix.tutor.live.mediator.a.StrokeListener;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomFlowPresenter;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomKeynoteErrorInfo;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomKeynoteInfo;
import com.vallenix.tutor.live.module.enterroomflow.EnterRoomStateController;
import com.vallenix.tutor.live.module.enterroomflow.FailReasonKt;
import com.vallenix.tutor.live.module.keynote.convert.KeynoteImageConverter;
import com.vallenix.tutor.live.module.keynote.download.DownloadTaskError;
import com.vallenix.tutor.live.module.keynote.download.OnlineKeynoteDownloader;
import com.vallenix.tutor.live.module.keynote.ui.KeynoteView;
import com.vallenix.tutor.live.module.lark.qoe.PdfLoadQoe;
import com.vallenix.tutor.live.module.lark.qoe.QoeEnterRoom;
import com.vallenix.tutor.live.module.room.logging.RoomLoggerService;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusContract;
import com.vallenix.tutor.live.room.EnterRoomStep;
import com.vallenix.tutor.live.room.RoomEvent;
import com.vallenix.tutor.live.room.annotation.ServiceBindings;
import com.vallenix.tutor.live.room.large.BaseLargeRoom;
import com.vallenix.tutor.live.room.large.KeynotePageHandler;
import com.vallenix.tutor.live.room.roominterface.RoomState2;
import com.vallenix.tutor.live.room.small.SmallRoom;
import com.vallenix.tutor.live.util.MutableObservableValue;
import com.vallenix.tutor.live.util.ObservableValue;
import com.bramenia.android.common.util.DeviceUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

@ServiceBindings(providers = {KeynotePageController.class})
public abstract class KeynotePresenter extends RoomP<KeynoteContract.KeynoteMvpView> implements KeynoteContract.KeynotePresenter,
        KeynotePageController, KeynoteView.INextPageCallback {
    // 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB). When free space is below this, onFailure
    // stops before reporting any enter-room error.
    private static final long LOW_DISK_SPACE_THRESHOLD = 100 * 1024 * 1024;
    // This is the room object cast to KeynotePageControl in attach. It stays null until then, so
    // every callback that reads the current page needs attach to have run.
    protected KeynoteContract.KeynotePageControl pageHandler;
    protected IDebugLog debugLog = FrogLog.createLog(getTag());
    private PdfLoadQoe qoeLogger;
    // It receives message 111, whose arg1 holds a page id, for page turns that setCurrentPageId
    // defers instead of running at once.
    private Handler setPageHandler;
    // onSuccess sets this when the current page's resource finishes downloading. Later render
    // results carry it: the render error info and the step 41 message in afterPageShow.
    private boolean isLastCurPageSuccessFromCombinedPdfProcedure = false;
    // Both observables start as null and are only exposed through their ObservableValue getters.
    // loadPage sets the before event and the after-show paths set the after event.
    private MutableObservableValue<BeforeShowPageEvent> beforeShowPageEvent = new MutableObservableValue<>(null);
    private MutableObservableValue<AfterPageShowEvent> afterShowPageEvent = new MutableObservableValue<>(null);

    // 上课后第一次showPage要先check与local的diff
    private boolean isKeynoteExistenceCheckedAfterEnterRoom = false;

    @NotNull
    @Override
    public ObservableValue<BeforeShowPageEvent> getBeforeShowPageEvent() {
        return beforeShowPageEvent;
    }

    @NotNull
    @Override
    public ObservableValue<AfterPageShowEvent> getAfterPageShowEvent() {
        return afterShowPageEvent;
    }

    protected abstract boolean shouldLogKeynoteEvent();

    private RoomLoggerService getRoomLoggerProvider() {
        return service(RoomLoggerService.class);
    }

    private EnterRoomStateController getEnterRoomService() {
        return service(EnterRoomStateController.class);
    }

    private StrokeListener getStrokeService() {
        return service(StrokeListener.class);
    }

    // This pairs with onAfterPageShow. The event is published first, then the current stroke is
    // hidden while the page loads, but only for pages not shown in a web app.
    private void onBeforeShowPage(int pageId, boolean isDegrade) {
        beforeShowPageEvent.setValue(new BeforeShowPageEvent(pageId, isDegrade));
        if (isNotInWebApp(pageId) && getStrokeService() != null) {
            getStrokeService().setShouldShowCurrentStroke(false);
        }
    }

    // This re-enables the current stroke and applies the strokes stored for this page. The same
    // web-app and null-service checks apply as in onBeforeShowPage.
    private void onAfterPageShow(int pageId) {
        afterShowPageEvent.setValue(new AfterPageShowEvent(pageId));
        if (isNotInWebApp(pageId) && getStrokeService() != null) {
            getStrokeService().setShouldShowCurrentStroke(true);
            getStrokeService().applyPageStrokes(pageId);
        }
    }

    // It returns false when the room is not a RoomStatusHandler, and inWebApp also returns false
    // for such a room. So in that case strokes are never toggled, and PDF pages are still loaded
    // normally.
    private boolean isNotInWebApp(int pageId) {
        RoomState2 state = getRoomInterface().getRoom();
        if (state instanceof RoomStatusContract.RoomStatusHandler) {
            return !((RoomStatusContract.RoomStatusHandler) state).inWebApp(pageId);
        } else {
            return false;
        }
    }

    protected int getEpisodeId() {
        return getRoomInterface().getRoomInfo().getEpisodeId();
    }

    abstract protected String getTag();

    // This returns the local path of the next page when it is a PDF, and null otherwise, so the
    // view can look ahead to a file.
    @Override
    public String getNextPageFile() {
        IPage page = getNextPage();
        if (page != null && page.getPageType() == PageType.PDF) {
            return getPdfFile(page.getResourceId(), page.getResourceIndex());
        }
        return null;
    }

    // The next page is looked up in a large or small room. The result is null for any other room
    // type, for a missing page, for a non-PDF page, and for a page shown in a web app.
    private IPage getNextPage() {
        RoomState2 s = getRoomInterface().getRoom();
        IPage page = null;
        if (s instanceof BaseLargeRoom) {
            BaseLargeRoom largeRoom = (BaseLargeRoom) s;
            page = largeRoom.getPage(largeRoom.getNextPageId());

        } else if (s instanceof SmallRoom) {
            SmallRoom smallRoom = (SmallRoom) s;
            page = smallRoom.getPage(smallRoom.getNextPageId());
        }
        if (page != null && page.getPageType() == PageType.PDF && !inWebApp(page.getId())) {
            return page;
        }
        return null;
    }

    // The order matters. The room page control, the QoE logger for this episode and the handler
    // built on the page control are all set up before EventBus registration, so subscriber methods
    // only run once these fields exist.
    @Override
    public void attach(KeynoteContract.KeynoteMvpView v) {
        super.attach(v);
        pageHandler = (KeynoteContract.KeynotePageControl) getRoomInterface().getRoom();
        qoeLogger = new PdfLoadQoe(getEpisodeId());
        setPageHandler = new KeynotePageHandler(pageHandler);
        EventBus.getDefault().register(this);
    }

    // Pending 111 turn messages are removed so no deferred page turn runs after detach. The QoE
    // logger is cancelled and the EventBus subscription is dropped.
    @Override
    public void detach() {
        super.detach();
        setPageHandler.removeMessages(111);
        qoeLogger.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Class<KeynoteContract.KeynoteMvpView> getViewClass() {
        return KeynoteContract.KeynoteMvpView.class;
    }

    // Callbacks for another episode and null resource ids are ignored. If the finished resource is
    // the current page's, the combined-procedure flag is recorded and the current page is set
    // again through the deferred path, now that its file exists. If it matches the next PDF page
    // instead, the view decodes that file in advance.
    @Override
    public void onSuccess(int episodeId, String resourceId, String target,
                          boolean isLastCurPageSuccessFromCombinedPdfProcedure) {
        if (getEpisodeId() != episodeId) {
            return;
        }
        TagLogger.info("onSuccess:" + resourceId);
        if (resourceId == null) {
            return;
        }
        int currentPageId = pageHandler.getCurrentPageId();

        if (TextUtils.equals(resourceId, pageHandler.getCurrentPageResourceId())) {
            this.isLastCurPageSuccessFromCombinedPdfProcedure = isLastCurPageSuccessFromCombinedPdfProcedure;
            setCurrentPageId(currentPageId, false);
        } else {
            TagLogger.info("downloaded resourceId is not current resourceId");
            IPage page = getNextPage();
            if (page != null && TextUtils.equals(resourceId, page.getResourceId())) {
                TagLogger.info("pre decode next page");
                String file = getPdfFile(resourceId, page.getResourceIndex());
                getV().preloadPage(file);
            }
        }
    }

    @Override
    public void onProgress(long remain, long total, boolean isSuccess, boolean isFirstSession) {
    }

    // Every failure for this episode is logged with the remaining space. With less than 100 MiB
    // free, the method only hides the keyboard and returns. Otherwise an enter-room error, a QoE
    // failure and a load-failure log are sent only when the failed resource is the current page's
    // and did not come from the combined procedure.
    @Override
    public void onFailure(int episodeId, String resourceId, String target, DownloadTaskError error, boolean isFromCombinedPdfProcedure) {
        if (getEpisodeId() != episodeId) {
            return;
        }
        debugLog.extra("episodeId", episodeId).extra("resourceId", resourceId).extra("remainSpace", DeviceUtil.getRemainSpace()).extra("target", target).extra("error", String.valueOf(error.getErrorType())).error("keynoteDownloadFail");
        if (DeviceUtil.isAvailableSpaceLessThan(LOW_DISK_SPACE_THRESHOLD)) {
            getV().hideKeyboard();
            return;
        }
        // Inside this branch isFromCombinedPdfProcedure is always false, so the error info records
        // false for it.
        if (resourceId != null && !isFromCombinedPdfProcedure && TextUtils.equals(resourceId, pageHandler.getCurrentPageResourceId())) {
            EnterRoomKeynoteErrorInfo info = new EnterRoomKeynoteErrorInfo("pdf", pageHandler.getCurrentPageId(),
                    FailReasonKt.toFailReason(error), error.getMessage(), resourceId, isFromCombinedPdfProcedure, null);
            getRoomInterface().getRoomController().sendEnterRoomData(info);
            qoeLogger.fail(pageHandler.getCurrentPageId(), resourceId);
            UrlLogFactory.fromSecureUrl("/keynote/keynoteLoadFailure").withString("pageId", String.valueOf(pageHandler.getCurrentPageId())).withString("message", "keynoteDownloadFail").dispatch();
        }
    }

    // Step 39 is sent when a download starts and step 40 when it succeeds. In both cases it is
    // sent only for the current page's resource, or when the combined flag is set.
    @Override
    public void onDownloadStart(int episodeId, String resourceId, boolean isFromCombinedPdfProcedure) {
        sendCurrentPagePDFStepMessage(39, resourceId, isFromCombinedPdfProcedure);
    }

    @Override
    public void onDownloadSuccess(int episodeId, String resourceId, boolean isFromCombinedPdfProcedure) {
        sendCurrentPagePDFStepMessage(40, resourceId, isFromCombinedPdfProcedure);
    }

    // Any deferred turn still queued is removed first, so only the latest call wins. For example,
    // calls for page 5 and then page 7 in one pass leave only 7's message. The page id is updated
    // immediately. With stopPlayer the page turns synchronously; otherwise message 111 is posted
    // with zero delay and runs on the handler's looper after the current work.
    @Override
    public void setCurrentPageId(int pageId, boolean stopPlayer) {
        UrlLogFactory.fromUrl("/keynote/turnPage")
                .withInt("pageId", pageId).withBoolean("immediately", stopPlayer).dispatch();
        setPageHandler.removeMessages(111);
        pageHandler.updateCurrentPageId(pageId);
        if (stopPlayer) {
            pageHandler.turn2Page(pageId);
        } else {
            Message m = Message.obtain(setPageHandler, 111);
            m.arg1 = pageId;
            setPageHandler.sendMessageDelayed(m, 0);
        }
    }

    // A match on resourceId, or a true flag whatever the resource, sends the step. The message
    // always carries the current page's id and resource id, not the resourceId passed in.
    private void sendCurrentPagePDFStepMessage(int step, String resourceId, boolean isLastCurPageSuccessFromCombinedPdfProcedure) {
        String currentPageResourceId = pageHandler.getCurrentPageResourceId();
        int currentPageId = pageHandler.getCurrentPageId();
        if (TextUtils.equals(resourceId, currentPageResourceId) || isLastCurPageSuccessFromCombinedPdfProcedure) {
            getRoomInterface().getRoomController().obtainMessage(step, new EnterRoomKeynoteInfo(currentPageId, currentPageResourceId, isLastCurPageSuccessFromCombinedPdfProcedure)).sendToTarget();
        }
    }

    // The GET_KEYNOTE step is marked with false before anything else. Without a live episode the
    // method returns without downloading. start is called before switchWork, so the downloader has
    // this presenter as its listener before it receives the resource list.
    private void downloadResource(List<String> resources) {
        debugLog.extra("resourceSize", resources.size()).info("downloadResource");
        getRoomInterface().getRoomController().updateEnterRoomStep(EnterRoomStep.GET_KEYNOTE, false);
        Episode episode = getRoomInterface().getRoomInfo().getLiveEpisode();
        if (episode == null) {
            return;
        }
        OnlineKeynoteDownloader.start(this.getEpisodeId(), episode.getEpisodeCategory(), this);
        OnlineKeynoteDownloader.switchWork(resources);
    }

    private void onKeynoteResourcesEmpty() {
        // nothing to load: the current page counts as ready (PDF and web app)
        getRoomInterface().getRoomController().sendEvent1Args(EnterRoomFlowPresenter.FLAG_PDF_READY | EnterRoomFlowPresenter.FLAG_WEBAPP_READY, pageHandler.getCurrentPageId());
    }

    /**
     * 是否在webApp中显示的页面
     *
     * @param pageId
     * @return
     */
    private boolean inWebApp(int pageId) {
        // The result is false when the room is not a RoomStatusHandler; the room is fetched twice
        // for the check and the cast.
        return getRoomInterface().getRoom() instanceof RoomStatusContract.RoomStatusHandler && ((RoomStatusContract.RoomStatusHandler) getRoomInterface().getRoom()).inWebApp(pageId);
    }

    // The method returns silently with no view or a null page. A degraded page shows its message
    // and skips the type dispatch; its before-show event is flagged as degraded.
    private void loadPage(IPage page) {
        int pageId = -1;
        if (page != null) {
            pageId = page.getId();
        }
        if (getV() == null || page == null) {
            return;
        }
        PageStateDegradeInfo degradeInfo = page.getDegradeInfo();
        if (degradeInfo != null && degradeInfo.isDegrade()) {
            debugLog.extra("pageId", pageId).info("loadPage/degrade");
            onBeforeShowPage(pageId, true);
            getV().showDegradedMessage(degradeInfo.getMessage(), this);
        } else {
            onBeforeShowPage(pageId, false);
            switch (page.getPageType()) {
                case BLANK:
                    debugLog.extra("pageId", pageId).info("loadPage/blank");
                    getV().loadBlankPage(this);
                    break;
                case PDF:
                    // A PDF page shown in a web app gets a blank page with no render callback, so
                    // afterPageShow and renderPageError are not passed to the view for it.
                    if (inWebApp(pageId)) {
                        debugLog.extra("pageId", pageId).info("loadPage/webApp");
                        getV().loadBlankPage((KeynoteView.PageRenderCallback) null);
                    } else {
                        // The view is asked to show the path even when the file is still missing.
                        // checkAndDownloadFile starts the download, and onSuccess sets the current
                        // page again once the file arrives.
                        qoeLogger.loadPage(pageId, page.getResourceId());
                        String filePath = getPdfFile(page.getResourceId(), page.getResourceIndex());
                        checkAndDownloadFile(filePath, page.getResourceId());
                        debugLog.extra("pageId", pageId).extra("filePath", filePath).extra("resourceIndex", page.getResourceIndex()).info("loadPage/pdf");
                        getV().showPage(filePath, this);
                    }
                    break;
                case H5:
                    debugLog.extra("pageId", pageId).info("loadPage/h5");
                    getV().loadBlankPage((KeynoteView.PageRenderCallback) null);
                    break;
                // For an unknown page type, a null file is shown with a null callback after
                // logging the type as an error.
                default:
                    debugLog.extra("pageId", pageId).extra("pageType", page.getPageType()).error("loadPage/unknownType");
                    KeynoteView.PageRenderCallback temp = null;
                    getV().showPage(null, temp);
                    break;
            }
        }
    }

    // The result is "" when the room has no live episode. Otherwise the resource id and index give
    // a remote page path, which is mapped to its local path under this episode.
    private String getPdfFile(String resourceId, int resourceIndex) {
        if (getRoomInterface().getRoomInfo().getLiveEpisode() == null) {
            return "";
        }
        String remoteFile = KeynoteImageConverter.pagePath(resourceId, resourceIndex);
        return OnlineKeynoteDownloader.getLocalPath(getEpisodeId(), remoteFile);
    }

    private void checkAndDownloadFile(String file, String resourceId) {
        // a missing local file is downloaded again; an existing one only reports its download steps once
        if (!FileUtils2.fileExists(file)) {
            OnlineKeynoteDownloader.downloadNow(resourceId);
        } else if (!isKeynoteExistenceCheckedAfterEnterRoom) {
            sendCurrentPagePDFStepMessage(39, resourceId, false);
            sendCurrentPagePDFStepMessage(40, resourceId, false);
        }
        // The flag is set in both branches, so steps 39 and 40 are reported for an already-local
        // file only on the first PDF page this presenter loads.
        isKeynoteExistenceCheckedAfterEnterRoom = true;
    }

    // After-show still fires, so strokes come back even when rendering fails. The failure is then
    // logged, marked in QoE, and sent as a PDF_RENDER_FAIL enter-room error with the
    // combined-procedure flag.
    @Override
    public void renderPageError() {
        this.onAfterPageShow(pageHandler.getCurrentPageId());
        UrlLogFactory.fromSecureUrl("/keynote/keynoteLoadFailure")
                .withInt("pageId", pageHandler.getCurrentPageId())
                .withString("message", "renderPageError").dispatch();
        qoeLogger.fail(pageHandler.getCurrentPageId(), pageHandler.getCurrentPageResourceId());
        EnterRoomKeynoteErrorInfo info = new EnterRoomKeynoteErrorInfo("pdf", pageHandler.getCurrentPageId(),
                QoeEnterRoom.FailReason.PDF_RENDER_FAIL, null, pageHandler.getCurrentPageResourceId(), isLastCurPageSuccessFromCombinedPdfProcedure, null);
        getRoomInterface().getRoomController().sendEnterRoomData(info);
    }

    // The view is resized only for a non-null crop rect with non-zero height. Success logging and
    // QoE only run when a file was shown. Step 41 and FLAG_PDF_READY for the current page are sent
    // in every case.
    @Override
    public void afterPageShow(String file, Rect cropRect, Bitmap bitmap) {
        int currentPageId = pageHandler.getCurrentPageId();
        debugLog.extra("bitmap", (bitmap != null)).extra("file", file).extra("pageId", currentPageId).extra("rect", cropRect).info("afterPageShow");
        if (cropRect != null && cropRect.height() != 0) {
            getV().setSize(cropRect.width(), cropRect.height());
        }
        onAfterPageShow(currentPageId);
        if (file != null) {
            UrlLogFactory.fromUrl("/keynote/keynoteLoadSuccess")
                    .withInt("pageId", currentPageId).dispatch();
            qoeLogger.succeed(currentPageId, pageHandler.getCurrentPageResourceId());
        }
        sendCurrentPagePDFStepMessage(41, pageHandler.getCurrentPageResourceId(), isLastCurPageSuccessFromCombinedPdfProcedure);
        getRoomInterface().getRoomController().sendEvent1Args(EnterRoomFlowPresenter.FLAG_PDF_READY, currentPageId);
    }

    @Override
    public boolean isRoomEntered() {
        return getEnterRoomService().isRoomEntered();
    }

    // Logging only happens when shouldLogKeynoteEvent is true. Showing the dialog logs
    // beginNAKeynote and hiding it logs endNAKeynote, each only once per change of
    // isKeynoteAvailable. So repeated show calls, or repeated hide calls, log nothing more.
    @Override
    public void onKeynoteLoadDialog(boolean show) {
        if (show) {
            if (shouldLogKeynoteEvent() && isKeynoteAvailable) {
                getRoomLoggerProvider().getLogger().logEvent(new String[]{"beginNAKeynote"})
                        .extra("episodeId", getEpisodeId());
                isKeynoteAvailable = false;
            }
        } else if (shouldLogKeynoteEvent() && !isKeynoteAvailable) {
            getRoomLoggerProvider().getLogger().logEvent(new String[]{"endNAKeynote"}).extra("episodeId", getEpisodeId());
            isKeynoteAvailable = true;
        }
    }

    // True while no unavailable period is open. KeynoteEvent logging only runs while it is false.
    private boolean isKeynoteAvailable = true;

    // Codes are handled in pairs, and args are read by position. Codes 5 and 18 need a List of
    // resource ids, 9 and 22 need an IPage, and 8 and 21 need an Integer page id and a Boolean
    // stopPlayer, which are unboxed here.
    @Subscribe
    public void onEvent(RoomEvent e) {
        if (e == null) {
            return;
        }
        List<Object> args = e.getArgs();
        switch (e.getCode()) {
            case 5:
            case 18:
                downloadResource((List<String>) args.get(0));
                break;
            case 3:
            case 17:
                onKeynoteResourcesEmpty();
                break;
            case 9:
            case 22:
                loadPage((IPage) args.get(0));
                break;
            case 8:
            case 21:
                int pageId = (int) args.get(0);
                boolean stopPlayer = (boolean) args.get(1);
                setCurrentPageId(pageId, stopPlayer);
                break;
            default:
        }
    }

    // This logs only while the keynote is marked unavailable. Download events (kinds 0 and 1) are
    // kept only when their name equals the current page's resource id; render events (kinds 2 and
    // 3) are logged whatever the resource.
    @Subscribe
    public void onEvent(KeynoteEvent keynoteEvent) {
        if (shouldLogKeynoteEvent() && !isKeynoteAvailable) {
            switch (keynoteEvent.getKind()) {
                case 0:
                    if (keynoteEvent.getName() != null && keynoteEvent.getName().equals(pageHandler.getCurrentPageResourceId())) {
                        getRoomLoggerProvider().getLogger().extra("episodeId", getEpisodeId())
                                .extra("pdfUrl", keynoteEvent.getMessage())
                                .logEvent(new String[]{"beginNAKeynote", "beginPdfDownload"});
                    }
                    break;
                case 1:
                    if (keynoteEvent.getName() != null && keynoteEvent.getName().equals(pageHandler.getCurrentPageResourceId())) {
                        getRoomLoggerProvider().getLogger().extra("episodeId", getEpisodeId())
                                .extra("pdfUrl", keynoteEvent.getMessage())
                                .extra("code", keynoteEvent.getExtra())
                                .logEvent(new String[]{"beginNAKeynote", "endPdfDownload"});
                    }
                    break;
                case 2:
                    getRoomLoggerProvider().getLogger().extra("episodeId", getEpisodeId())
                            .extra("resourceId", pageHandler.getCurrentPageResourceId())
                            .logEvent(new String[]{"beginNAKeynote", "beginPdfRender"});
                    break;
                case 3:
                    getRoomLoggerProvider().getLogger().extra("episodeId", getEpisodeId())
                            .extra("resourceId", pageHandler.getCurrentPageResourceId())
                            .extra("code", keynoteEvent.getExtra())
                            .logEvent(new String[]{"beginNAKeynote", "endPdfRender"});
                    break;
                default:
                    break;
            }
        }
    }
}
