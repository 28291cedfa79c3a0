/*
 * Keeps the client-side model of a large live lesson room: the room config, the room info, and a
 * keynote tree of sections and pages flattened into lookup tables. Whenever the keynote is
 * replaced or changed, reGenerateData walks the section tree depth-first and refills these:
 * sectionDataMap, pageDataMap, the ordered pageList, the web-app maps and the quiz spans in
 * quizDataList. Most queries then go from a page id to its owning section and, where needed, to
 * that section's parent through these maps. The current page id is held in curPageIdR and copied
 * into the keynote. State changes and download requests go out by posting RoomEvent objects with
 * numeric codes.
 */
package com.vallenix.tutor.live.room.large;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.data.PageType;
import com.vallenix.tutor.live.data.quiz.LiveQuizData;
import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.download.webapp.WebAppBox;
import com.vallenix.tutor.live.download.webapp.WebAppInfo;
import com.vallenix.tutor.live.download.webapp.WebAppInfo2;
import com.vallenix.tutor.live.engine.common.userdata.ActiveStage;
import com.vallenix.tutor.live.engine.common.userdata.InsertPageAfter;
import com.vallenix.tutor.live.engine.common.userdata.Membership;
import com.vallenix.tutor.live.engine.common.userdata.PageGroup;
import com.vallenix.tutor.live.engine.common.userdata.PageGroupState;
import com.vallenix.tutor.live.engine.common.userdata.Stage;
import com.vallenix.tutor.live.engine.common.userdata.StageInfo;
import com.vallenix.tutor.live.engine.common.userdata.UpdateStage;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureKeynoteInfoVO;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LecturePageVO;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;
import com.vallenix.tutor.live.engine.common.userdata.singlequestionquiz.SingleQuestionQuizState;
import com.vallenix.tutor.live.engine.common.userdata.type.KeynoteSectionVOType;
import com.vallenix.tutor.live.engine.common.userdata.unified.PageState;
import com.vallenix.tutor.live.engine.common.userdata.unified.QuizConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomConfig;
import com.vallenix.tutor.live.engine.common.userdata.unified.RoomInfo;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfig;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig;
import com.vallenix.tutor.live.engine.common.widget.config.KeynoteH5ClientConfig;
import com.vallenix.tutor.live.engine.common.widget.config.SignInConfigWidgetData;
import com.vallenix.tutor.live.engine.common.widget.config.SignInWidgetConfigKt;
import com.vallenix.tutor.live.engine.common.widget.config.WebAppBoxData;
import com.vallenix.tutor.live.engine.common.widget.state.SpeakingStateWidgetData;
import com.vallenix.tutor.live.engine.interfaces.ISingleQuestionQuizState;
import com.vallenix.tutor.live.engine.lecture.userdata.InsertSection;
import com.vallenix.tutor.live.engine.lecture.userdata.UpdateSection;
import com.vallenix.tutor.live.engine.lecture.userdata.livequiz.LiveQuizState;
import com.vallenix.tutor.live.engine.lecture.userdata.normal.StudentEnterResult;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.helper.QuizStateChecker;
import com.vallenix.tutor.live.highschool.module.lecture.LecturePageRef;
import com.vallenix.tutor.live.module.keynote.download.OnlineKeynoteDownloader;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteContract;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusContract;
import com.vallenix.tutor.live.module.speaking2.SpeakingWidgets;
import com.vallenix.tutor.live.room.RoomEvent;
import com.vallenix.tutor.live.room.roominterface.RoomState2;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

public class BaseLargeRoom extends BaseData implements KeynoteContract.KeynotePageControl, RoomStatusContract.RoomStatusHandler<RoomInfo>, RoomState2 {

    /**
     * Passed as parentSectionId for top-level sections. A holder whose sectionIndex equals it has
     * no parent entry to look up.
     */
    private static final int NULL_PARENT_SECTION_ID = 0;

    /**
     * Set from the room config in onRoomConfig, or directly through setQuizConfig.
     * updateRoomConfig replaces roomConfig but leaves this value alone.
     */
    private QuizConfig quizConfig;
    private RoomConfig roomConfig;
    public RoomInfo roomInfo;
    private LectureKeynoteInfoVO keynoteInfo;

    /**
     * Holds every section at every depth, keyed by section id. Each holder's sectionIndex holds
     * the id of the parent section, or 0 for a top-level section.
     */
    private final Map<Integer, LectureSectionHolder> sectionDataMap = new HashMap<>();
    /**
     * Maps a page id to a ref that holds the page. The ref's index field is used throughout as the
     * key into sectionDataMap, so it names the page's owning section.
     */
    private final Map<Integer, LecturePageRef> pageDataMap = new HashMap<>();

    /**
     * Maps a page id to the web app box built from that page's web-app box data. Filled only for
     * pages that carry such data.
     */
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, WebAppBox> webAppBoxMap = new HashMap<>();
    /**
     * Keyed by section id, not page id. Filled only in replay mode, and only for web-app-enabled
     * sections where no page has its own web-app box.
     */
    private final Map<Integer, WebAppInfo> webAppInfoMap = new HashMap<>();

    /**
     * Set when at least one H5-type page carries a web-app box. Pages of other types with a box do
     * not set it.
     */
    private boolean hasH5WebAppBox = false;
    /**
     * Holds every page id in depth-first order: a section's own pages come first, then the pages
     * of its subsections. Positions in this list are the indexes used by quiz spans, sibling
     * counting and page navigation.
     */
    private final List<Integer> pageList = new ArrayList<>();
    /**
     * Holds one entry for each run of consecutive top-level quiz sections. Each entry records that
     * run's start and end positions in pageList.
     */
    private final List<LiveQuizData> quizDataList = new ArrayList<>();

    private IDebugLog liveLogger = FrogLog.createLog("baseLargeRoom");

    /**
     * Rebuilt from the page groups each time a new keynote instance is accepted. The set removes
     * keys that appear in more than one group.
     */
    private final Set<WidgetKey> pageGroupWidgetKeySet = new HashSet<>();

    /**
     * When true, buildData fills webAppInfoMap and inWebApp excludes bitmap-style pages.
     */
    private final boolean isReplay;

    public BaseLargeRoom(boolean isReplay) {
        this.isReplay = isReplay;
    }

    /**
     * Each updateStudentEnterResult overload takes a different enter-result type. All of them pass
     * the room config to onRoomConfig.
     */
    public void updateStudentEnterResult(StudentEnterResult result) {
        onRoomConfig(result.getRoomConfig());
    }

    public void updateStudentEnterResult(com.vallenix.tutor.live.engine.lecture.userdata.group.StudentEnterResult result) {
        onRoomConfig(result.getRoomConfig());
    }

    /**
     * This result type nests the room config inside a student room config. When that wrapper is
     * null, nothing is updated.
     */
    public void updateStudentEnterResult(com.vallenix.tutor.live.engine.mentor.userdata.StudentEnterResult result) {
        if (result.getStudentRoomConfig() != null) {
            onRoomConfig(result.getStudentRoomConfig().getRoomConfig());
        }
    }

    /**
     * A null config clears roomConfig but keeps the previous quizConfig.
     */
    private void onRoomConfig(RoomConfig roomConfig) {
        this.roomConfig = roomConfig;
        if (roomConfig != null) {
            quizConfig = roomConfig.getQuizConfig();
        }
    }

    /**
     * Expects a non-null roomInfo, because its keynote is read at once. The keynote maps are
     * rebuilt before the code 0 event is posted, so listeners of that event already see the new
     * pages. Code 1 follows through updateRoomStatus.
     */
    public void updateRoomInfo(RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        updateKeynoteInfo(roomInfo.getKeynoteInfo());

        RoomEvent.obtain().setCode(0).addArgs(roomInfo).post();
        updateRoomStatus();
    }

    /**
     * Does nothing until room info has arrived. After that, every call posts code 1 carrying the
     * current roomInfo.
     */
    public void updateRoomStatus() {
        if (roomInfo == null) {
            return;
        }
        RoomEvent.obtain().setCode(1).addArgs(roomInfo).post();
    }

    public void updateRoomConfig(final RoomConfig roomConfig) {
        this.roomConfig = roomConfig;
    }

    public QuizConfig getQuizConfig() {
        return this.quizConfig;
    }

    /**
     * True while either a single-question quiz or a live quiz on the current page state is in the
     * ING state.
     */
    public boolean isExerciseOngoingR() {
        return inSingleExercise() || inQuizExercise();
    }

    /**
     * A null keynote posts code 2 and keeps the old keynote and maps. Passing the same instance
     * again is a no-op, so edits made in place on that instance are rebuilt by their own callers
     * instead. The order matters: the maps must be rebuilt before the current page can be resolved
     * in updateCurrentPageInfo. After that, code 4 is posted and download requests follow.
     */
    public void updateKeynoteInfo(final LectureKeynoteInfoVO keynoteInfo) {
        if (keynoteInfo == null) {
            RoomEvent.obtain().setCode(2).post();
            return;
        }

        if (this.keynoteInfo == keynoteInfo) {
            return;
        }
        this.keynoteInfo = keynoteInfo;

        updatePageGroupWidgetKeySet();

        reGenerateData();
        updateCurrentPageIdR(keynoteInfo.getCurrentPageId());

        RoomEvent.obtain().setCode(4).post();
        downloadKeynotes();
        downloadWebApps();
    }

    /**
     * Requires keynoteInfo to be set. Collects the widget key of every widget config in every page
     * group.
     */
    private void updatePageGroupWidgetKeySet() {
        pageGroupWidgetKeySet.clear();
        for (PageGroup pageGroup : keynoteInfo.getPageGroupList()) {
            for (WidgetConfig widgetConfig : pageGroup.getWidgetConfigs()) {
                pageGroupWidgetKeySet.add(widgetConfig.getWidgetKey());
            }
        }
    }

    public Set<WidgetKey> getPageGroupWidgetKeySet() {
        return pageGroupWidgetKeySet;
    }

    /**
     * The membership is dropped when no room info exists yet. Otherwise it is stored on the room
     * info and code 1 is posted.
     */
    public void updateMemberShip(final Membership membership) {
        if (roomInfo != null) {
            roomInfo.setMembership(membership);
            updateRoomStatus();
        }
    }

    /**
     * Clears every derived collection and resets the liveQuizData cursor before rebuilding.
     * Without the reset, a quiz run left open by the previous build would be extended into the new
     * one. Requires keynoteInfo to be set.
     */
    private void reGenerateData() {
        sectionDataMap.clear();
        pageDataMap.clear();
        webAppBoxMap.clear();
        webAppInfoMap.clear();
        this.hasH5WebAppBox = false;
        pageList.clear();
        quizDataList.clear();

        List<LectureSectionVO> sections = keynoteInfo.getSections();
        liveQuizData = null;
        buildData(sections, NULL_PARENT_SECTION_ID);
    }

    private LecturePageRef getPageData(final int pageId) {
        return pageDataMap.get(pageId);
    }

    public LecturePageVO getPage(final int pageId) {
        LecturePageRef pageData = getPageData(pageId);
        return pageData == null ? null : pageData.page;
    }

    public PageType getPageType(final int pageId) {
        LecturePageVO page = getPage(pageId);
        return page != null ? page.getPageType() : PageType.UNKNOWN;
    }

    /**
     * Loads the keynote from the room info the first time it is needed. A page counts as blank
     * only when it exists and its resource id is null or empty. An unknown page id gives false.
     */
    public boolean isBlankPage(final int pageId) {
        if (keynoteInfo == null && roomInfo != null) {
            updateKeynoteInfo(roomInfo.getKeynoteInfo());
        }

        LecturePageVO page = getPage(pageId);
        return page != null && TextUtils.isEmpty(page.getResourceId());
    }

    /**
     * Recursive pre-order walk. At the top level, consecutive quiz sections share one
     * LiveQuizData, and any non-quiz top-level section closes the run. Example: top-level A
     * (non-quiz, pages a1 a2), B (quiz, page b1, subsection C with c1 c2), D (quiz, page d1). This
     * gives pageList [a1,a2,b1,c1,c2,d1]. One quiz is created at B with startPageIndex 2. Its
     * endPageIndex becomes 4 after B and 5 after D.
     */
    private void buildData(final List<LectureSectionVO> list, final int parentSectionId) {
        if (list == null) {
            return;
        }

        for (LectureSectionVO lectureSectionVO : list) {
            // Registers the section before its pages and subsections, so later lookups of this id
            // within the same pass find the holder.
            LectureSectionHolder data = new LectureSectionHolder();
            data.lectureSection = lectureSectionVO;
            data.sectionIndex = parentSectionId;
            sectionDataMap.put(lectureSectionVO.getId(), data);

            if (parentSectionId == NULL_PARENT_SECTION_ID) {
                if (lectureSectionVO.isBelongToQuiz()) {
                    if (liveQuizData == null) {
                        liveQuizData = new LiveQuizData();
                        quizDataList.add(liveQuizData);
                        liveQuizData.startPageIndex = pageList.size();
                        liveQuizData.setQuizType(lectureSectionVO.getQuizType());
                    }
                } else {
                    liveQuizData = null;
                }
            }

            // This local variable shadows the field. It records whether any page of this section,
            // of any page type, has a web-app box.
            boolean hasH5WebAppBox = false;
            for (LecturePageVO page : lectureSectionVO.getPages()) {
                LecturePageRef pageData = new LecturePageRef(lectureSectionVO.getId(), page);
                pageDataMap.put(page.getId(), pageData);
                pageList.add(page.getId());

                WebAppBoxData webAppBoxData = page.getWebAppBox();
                if (webAppBoxData != null) {
                    if (page.getPageType() == PageType.H5) {
                        // Only H5 pages set the room-wide flag. The local flag is set for any page
                        // type.
                        this.hasH5WebAppBox = true;
                    }

                    webAppBoxMap.put(page.getId(), WebAppBox.create(webAppBoxData));
                    hasH5WebAppBox = true;
                }
            }

            // build webAppInfoMap
            if (isReplay && !hasH5WebAppBox && lectureSectionVO.isWebAppAvailable()) {
                // Only replay mode, and only sections without a page-level box, get a
                // section-level entry. getWebAppInfo reaches it through a page's owning section.
                webAppInfoMap.put(lectureSectionVO.getId(), createWebAppInfo(lectureSectionVO));
            }

            // liveQuizData is reset only at the top level, so exercise-question sections nested
            // under a quiz section are also added to the current run. Each question adds its id,
            // its page ids, and one row of page ids to questionPageIds.
            if (liveQuizData != null && QuizStateChecker.isExerciseQuestion(lectureSectionVO)) {
                liveQuizData.questionIds.add(lectureSectionVO.getQuestionId());

                List<Integer> quizPages = new ArrayList<>();
                for (LecturePageVO vo : sectionDataMap.get(lectureSectionVO.getId()).lectureSection.getPages()) {
                    liveQuizData.pageIds.add(vo.getId());
                    quizPages.add(vo.getId());
                }
                liveQuizData.questionPageIds.add(quizPages);
            }

            // Recursing after the section's own pages is what puts those pages before the
            // subsection pages in pageList.
            buildData(lectureSectionVO.getSubSections(), lectureSectionVO.getId());

            // Runs after the subsections have been walked, so the end index covers every nested
            // page added so far.
            if (parentSectionId == NULL_PARENT_SECTION_ID && liveQuizData != null) {
                liveQuizData.endPageIndex = pageList.size() - 1;
            }
        }
    }

    /**
     * Returns null for a null section. Otherwise it copies the section's app id, version, config
     * id, app URL and config URL.
     */
    public WebAppInfo createWebAppInfo(LectureSectionVO webAppSection) {
        if (webAppSection == null) {
            return null;
        }

        return new WebAppInfo(
                webAppSection.getAppId(),
                webAppSection.getAppVersion(),
                webAppSection.getAppConfigId(),
                webAppSection.getAppUrl(),
                webAppSection.getAppConfigUrl());
    }

    /**
     * Collects distinct PDF and H5 resource ids in first-seen page order. List.contains is linear,
     * so the cost grows with pages times distinct ids. Every id in pageList has an entry in
     * pageDataMap because both are filled together.
     */
    private void downloadKeynotes() {
        List<String> pdfResourceIds = new ArrayList<>();
        List<String> h5ResourceIds = new ArrayList<>();
        for (int pageId : pageList){
            LecturePageRef data = pageDataMap.get(pageId);
            LecturePageVO page = data.page;
            String resourceId = data.page.getResourceId();
            if(page.getPageType() == PageType.PDF){
                if(!pdfResourceIds.contains(resourceId)){
                    pdfResourceIds.add(resourceId);
                }
            }else if (page.getPageType() == PageType.H5){
                if(!h5ResourceIds.contains(resourceId)){
                    h5ResourceIds.add(resourceId);
                }
            }
        }

        // With no resources at all, only code 3 is posted. Otherwise codes 5 and 6 are both
        // posted, even when one of the two lists is empty. Code 6 also carries the H5 player
        // filename.
        if(pdfResourceIds.isEmpty() && h5ResourceIds.isEmpty()){
            RoomEvent.obtain().setCode(3).post();
        }else{
            RoomEvent.obtain().setCode(5).addArgs(pdfResourceIds).post();
            RoomEvent.obtain().setCode(6).addArgs(h5ResourceIds, getKeynoteH5PlayerFilename()).post();
        }
    }

    /**
     * Posts code 7 with the merged web-app list, and only when that list has at least one entry.
     */
    private void downloadWebApps() {
        List<WebAppInfo2> webAppList = getWebAppBoxes();
        if (CollectionUtils.isEmpty(webAppList)) {
            return;
        }
        RoomEvent.obtain().setCode(7).addArgs(webAppList).post();
    }

    public WebAppInfo2 getWebAppInfo(int pageId) {
        // priority to webAppBox
        WebAppBox webAppBox = webAppBoxMap.get(pageId);
        if (webAppBox != null) {
            return webAppBox;
        }

        // then webAppInfo
        final LecturePageRef pageData = getPageData(pageId);
        // Goes from the page to its owning section's holder and looks up webAppInfoMap by that
        // section's id. Outside replay mode this map is empty, so the lookup returns null.
        if (pageData != null) {
            LectureSectionHolder sectionData = sectionDataMap.get(pageData.index);
            if (sectionData != null) {
                return webAppInfoMap.get(sectionData.lectureSection.getId());
            }
        }

        return null;
    }

    /**
     * The TreeMap sorts by integer key. Page ids from webAppBoxMap and section ids from
     * webAppInfoMap share one key space, so a section id equal to a page id replaces that page's
     * entry. The result is ordered by id, not by page order.
     */
    public List<WebAppInfo2> getWebAppBoxes() {
        TreeMap<Integer, WebAppInfo2> map = new TreeMap<>(webAppBoxMap);
        map.putAll(webAppInfoMap);
        return new ArrayList<>(map.values());
    }

    /**
     * Returns the live internal map. It is cleared and refilled in place on every rebuild.
     */
    public Map<Integer, WebAppBox> getWebAppBoxMap() {
        return webAppBoxMap;
    }

    /**
     * Returns the live list. Held references stay valid, but their contents change after
     * insertPage, updateSection, insertSection or a new keynote.
     */
    public List<Integer> getPageList(){
        return pageList;
    }

    /**
     * Applies the same distinct, first-seen-order H5 collection that downloadKeynotes uses,
     * without posting any event.
     */
    public List<String> getH5resources(){
        List<String> resourceIds = new ArrayList<>();
        for(int pageId : pageList){
            LecturePageRef data = pageDataMap.get(pageId);
            LecturePageVO page = data.page;
            String resourceId = page.getResourceId();
            if(page.getPageType() == PageType.H5 && !resourceIds.contains(resourceId)){
                resourceIds.add(resourceId);
            }
        }
        return resourceIds;
    }

    public boolean hasH5WebAppBox() {
        return hasH5WebAppBox;
    }

    /**
     * Logs every call. Returns null for a page id that is not in the current keynote.
     */
    public List<WidgetConfig> getWidgetConfigList(final int pageId) {
        TagLogger.info("getWidgetConfig pageID = " + pageId);
        final LecturePageRef pageData = pageDataMap.get(pageId);
        if (pageData != null) {
            return pageData.page.getWidgetConfig();
        } else {
            return null;
        }
    }

    /**
     * Applies the widget state to the global widget state and, when present, to the page state and
     * the page group state. The whole call is skipped without room info or a state.
     */
    public void updateWidgetState(final WidgetState widgetState) {
        if (roomInfo == null || widgetState == null) { return; }
        roomInfo.updateGlobalWidgetState(widgetState);
        if (roomInfo.getPageState() != null) {
            roomInfo.getPageState().updateWidgetState(widgetState);
        }
        if (roomInfo.getPageGroupState() != null) {
            roomInfo.getPageGroupState().updateWidgetState(widgetState);
        }
    }

    public void updatePageState(final PageState pageState) {
        if (roomInfo == null || pageState == null) { return; }
        roomInfo.setPageState(pageState);
    }

    /**
     * Unlike updatePageState, a null page group state is stored, which clears the previous one.
     */
    public void updatePageGroupState(final PageGroupState pageGroupState) {
        if (roomInfo == null) { return; }
        roomInfo.setPageGroupState(pageGroupState);
    }

    /**
     * Expects roomInfo to be set. It returns early only when the room info has no stage info.
     */
    public void updateUpdateStage(final UpdateStage updateStage) {
        final StageInfo stageInfo = roomInfo.getStageInfo();
        if (stageInfo == null) { return; }
        stageInfo.updateStage(updateStage);
    }

    /**
     * Starts at 0 and is stored without any check against pageList. It is only validated on the
     * turn2Page path.
     */
    private int curPageIdR = 0;

    public int getCurrentPageIdR() {
        return curPageIdR;
    }

    /**
     * Returns null when the stored current id is not a page of the current keynote.
     */
    public LecturePageRef getCurrentPage() {
        return pageDataMap == null ? null : pageDataMap.get(this.getCurrentPageId());
    }

    /**
     * Reached through turn2Page. Ignores ids without a keynote, ids absent from pageList, and ids
     * absent from pageDataMap. Degrade info from the current page state is copied onto the page
     * before code 9 carries that page to listeners, and code 1 is posted afterwards.
     */
    private void innerSetCurrentPageId(final int pageId) {
        if (keynoteInfo == null) {
            return;
        }

        if (pageList.indexOf(pageId) < 0) {
            return;
        }

        final LecturePageRef nextPage = pageDataMap.get(pageId);
        if (nextPage == null) {
            return;
        }

        if (nextPage.page != null && roomInfo != null && roomInfo.getPageState() != null) {
            nextPage.page.setDegradeInfo(roomInfo.getPageState().getDegradeInfo());
        }

        updateCurrentPageIdR(pageId);

        RoomEvent.obtain().setCode(9).addArgs(nextPage.page).post();
        updateRoomStatus();
    }

    /**
     * Inserts the new page right after the referenced page in its owning section's own page list,
     * changing the keynote in place, and then rebuilds every map. The local pageList shadows the
     * field. If the page object is not found, nothing is inserted, but the rebuild still runs and
     * true is returned. A PDF page is downloaded at once, and no download RoomEvent is posted
     * here.
     */
    public boolean insertPage(final InsertPageAfter obj) {
        liveLogger.warn("derived", "insertPage", obj.getPage());

        LecturePageRef data = pageDataMap.get(obj.getCurrentPageId());
        if (data == null) {
            return false;
        }

        LectureSectionHolder sectionData = sectionDataMap.get(data.index);
        List<LecturePageVO> pageList = sectionData.lectureSection.getPages();
        int index = pageList.indexOf(data.page);
        if (index >= 0 && index < pageList.size()) {
            pageList.add(index + 1, obj.getPage());
        }

        reGenerateData();
        if(obj.getPage().getPageType() == PageType.PDF){
            OnlineKeynoteDownloader.downloadNow(obj.getPage().getResourceId());
        }
        return true;
    }

    /**
     * Logs before the null checks. LESSON posts code 10 with the activation time, RECESS posts
     * code 12 with the stage end time, and POST_CLASS posts code 11. Any other type, or a stage
     * that cannot be activated, posts nothing.
     */
    public void activeStage(final ActiveStage activeStage) {
        liveLogger.warn("activeStage", "activeStage", activeStage);
        if (roomInfo == null || roomInfo.getStageInfo() == null) { return; }
        final Stage stage = roomInfo.getStageInfo().activeStage(activeStage);
        if (stage == null) { return; }

        liveLogger.warn("activeStage", "index", activeStage.getStageIndex());
        liveLogger.warn("activeStage", "stageType", stage.getStageType());

        switch (stage.getStageType()) {
            case LESSON:
                RoomEvent.obtain().setCode(10).addArgs(activeStage.getActiveTime()).post();
                break;
            case RECESS:
                RoomEvent.obtain().setCode(12).addArgs(stage.getEndTime()).post();
                break;
            case POST_CLASS:
                RoomEvent.obtain().setCode(11).post();
                break;
            default:
                break;
        }
    }

    /**
     * Resolves the current page to its owning section's question id. Returns 0 when the page or
     * section is unknown.
     */
    public int getCurrentQuestionIdR() {
        final LecturePageRef pageData = pageDataMap.get(getCurrentPageIdR());
        if (pageData == null) {
            return 0;
        }
        final LectureSectionHolder sectionData = sectionDataMap.get(pageData.index);
        if (sectionData != null && sectionData.lectureSection != null) {
            return sectionData.lectureSection.getQuestionId();
        } else {
            return 0;
        }
    }

    /**
     * Applies the same lookup as getCurrentQuestionIdR, but to any page id.
     */
    public int getQuiestionIdOfPage(int pageId) {
        final LecturePageRef pageData = pageDataMap.get(pageId);
        if (pageData == null) {
            return 0;
        }
        final LectureSectionHolder sectionData = sectionDataMap.get(pageData.index);
        if (sectionData != null && sectionData.lectureSection != null) {
            return sectionData.lectureSection.getQuestionId();
        } else {
            return 0;
        }
    }

    /**
     * Clamps at the first page; if the current page is not in the list, the first page is
     * returned.
     */
    public int getPrePageId() {
        if (keynoteInfo == null || pageList.isEmpty()) {
            return 0;
        }
        final int index = pageList.indexOf(getCurrentPageIdR());
        if (index < 0) {
            return pageList.get(0);
        } else {
            // Example: pageList [10,20,30] with current page 20 gives 10. With current page 10,
            // the index stays 0 and 10 is returned.
            final int preIndex = Math.max((index - 1), 0);
            return pageList.get(preIndex);
        }
    }

    /**
     * Returns 0 without a keynote or pages, and the first page when the current id is not in the
     * list. Otherwise it clamps at the last page, so with [10,20,30] and current page 30 it
     * returns 30.
     */
    public int getNextPageId() {
        if (keynoteInfo == null || pageList.isEmpty()) {
            return 0;
        }
        final int index = pageList.indexOf(getCurrentPageIdR());
        if (index < 0) {
            return pageList.get(0);
        } else {
            final int nextIndex = Math.min((index + 1), pageList.size() - 1);
            return pageList.get(nextIndex);
        }
    }

    private boolean inSingleExercise() {
        if (roomInfo == null || roomInfo.getPageState() == null) {
            return false;
        }

        final SingleQuestionQuizState singleQuestionQuizState = roomInfo.getPageState().getSingleQuestionQuizState();
        return singleQuestionQuizState != null && singleQuestionQuizState.getState() == ISingleQuestionQuizState.State.ING;
    }

    /**
     * Both quiz flag getters return false until a quiz config has been received.
     */
    public boolean usingUnifiedQuiz() {
        return (quizConfig != null && quizConfig.isUnified());
    }

    public boolean isUserInspiringOn() {
        return (quizConfig != null && quizConfig.isUserInspiringOn());
    }

    public void setQuizConfig(QuizConfig quizConfig) {
        this.quizConfig = quizConfig;
    }

    public boolean inQuizExercise() {
        if (roomInfo == null || roomInfo.getPageState() == null) {
            return false;
        }

        final LiveQuizState liveQuizState = roomInfo.getPageState().getLiveQuizState();
        return liveQuizState != null && liveQuizState.getState() == LiveQuizState.State.ING;
    }


    /**
     * A positive live-quiz id takes priority over a positive single-question quiz id. -1 means
     * neither is active or known.
     */
    public long getCurrentQuizId() {
        if (roomInfo == null || roomInfo.getPageState() == null) {
            return -1;
        }

        final LiveQuizState liveQuizState = roomInfo.getPageState().getLiveQuizState();
        final SingleQuestionQuizState singleQuestionQuizState = roomInfo.getPageState().getSingleQuestionQuizState();

        if (liveQuizState != null && liveQuizState.getId() > 0) {
            return liveQuizState.getId();
        } else if (singleQuestionQuizState != null && singleQuestionQuizState.getQuizId() > 0) {
            return singleQuestionQuizState.getQuizId();
        } else {
            return -1;
        }
    }

    public LectureSectionHolder getCurrentSection() {
        return getSection(getCurrentPageId());
    }

    /**
     * Returns null for unknown pages. Otherwise it returns the holder of the page's owning
     * section.
     */
    public LectureSectionHolder getSection(final int pageId) {
        final LecturePageRef pageData = getPageData(pageId);
        if (pageData == null) {
            return null;
        }

        return sectionDataMap.get(pageData.index);
    }

    /**
     * Returns an empty string when no current section can be found.
     */
    public String getSpeakingText() {
        final LectureSectionHolder sectionData = getCurrentSection();
        if (sectionData == null || sectionData.lectureSection == null) {
            return "";
        }

        return sectionData.lectureSection.getSpeakingText();
    }

    // result[0]: cur quiz index
    // result[1]: cur exercise page total
    private int[] getIndexAndTotalPageForQuestion() {
        // Example: if the current page is not in pageList, the index is -1. getChildCountOfParent
        // then returns 0 and getIndexInParent returns 0, so the result is {0,0} rather than the
        // default {0,1}.
        final int[] result = new int[]{0, 1};
        if (pageDataMap == null || pageList == null) {
            return result;
        }

        final int index = pageList.indexOf(getCurrentPageId());
        result[0] = getIndexInParent(index);
        result[1] = getChildCountOfParent(index);
        return result;
    }

    // result[0]: cur quiz index
    // result[1]: cur exercise page total
    public int[] getIndexAndTotalPageForQuestionR() {
        // Matches getIndexAndTotalPageForQuestion, because getCurrentPageId delegates to
        // getCurrentPageIdR.
        final int[] result = new int[]{0, 1};
        if (pageDataMap == null || pageList == null) {
            return result;
        }

        final int index = pageList.indexOf(getCurrentPageIdR());
        result[0] = getIndexInParent(index);
        result[1] = getChildCountOfParent(index);
        return result;
    }

    public boolean isCurrentSectionHasQuestion() {
        final LectureSectionHolder sectionData = getCurrentSection();
        if (sectionData == null || sectionData.lectureSection == null) {
            return false;
        }

        return sectionData.lectureSection.isQuestionSection();
    }

    /**
     * Unknown pages give false. A known page is expected to have its owning section in
     * sectionDataMap.
     */
    public boolean isSingleQuizPage(final int pageId) {
        final LecturePageRef pageData = getPageData(pageId);
        if (pageData == null) {
            return false;
        }

        return sectionDataMap.get(pageData.index).lectureSection.isQuestionSection();
    }

    /**
     * Throws for unknown pages and for pages whose owning section is not a question section. The
     * ids returned are the pages of the first subsection of that question section's parent, which
     * need not be the page's own section. So the parent must exist and have at least one
     * subsection.
     */
    public int[] getSingleQuizPages(final int pageId) {
        final LecturePageRef pageData = pageDataMap.get(pageId);
        if (pageData == null) {
            throw new IllegalArgumentException(pageId + " does not exist");
        }

        final LectureSectionHolder sectionData = sectionDataMap.get(pageData.index);
        if (!sectionData.lectureSection.isQuestionSection()) {
            throw new IllegalArgumentException(pageId + " is not a single-quiz page");
        }

        return getQuestionPages(sectionData.sectionIndex);
    }

    /**
     * Copies the page ids of the section's first subsection, in order.
     */
    private int[] getQuestionPages(final int sectionId) {
        final int questionId = sectionDataMap.get(sectionId).lectureSection.getSubSections().get(0).getId();
        final LectureSectionHolder questionSection = sectionDataMap.get(questionId);
        int[] questionPages = new int[questionSection.lectureSection.getPages().size()];
        for (int i = 0; i < questionPages.length; i++) {
            questionPages[i] = questionSection.lectureSection.getPages().get(i).getId();
        }
        return questionPages;
    }

    /**
     * Runs the same checks as getSingleQuizPages. The question is built from the parent's first
     * subsection and tagged with the given page id.
     */
    public PageQuestion getSinglePageQuestion(final int pageId) {
        final LecturePageRef pageData = pageDataMap.get(pageId);
        if (pageData == null) {
            throw new IllegalArgumentException(pageId + " does not exist");
        }

        final LectureSectionHolder sectionData = sectionDataMap.get(pageData.index);
        if (!sectionData.lectureSection.isQuestionSection()) {
            throw new IllegalArgumentException(pageId + " is not a single-quiz page, check isSingleQUizPage first");
        }

        return getPageQuestion(pageId, sectionData.sectionIndex);
    }

    private PageQuestion getPageQuestion(final int pageId, final int sectionId) {
        final int questionId = sectionDataMap.get(sectionId).lectureSection.getSubSections().get(0).getId();
        final LectureSectionHolder questionSection = sectionDataMap.get(questionId);
        return PageQuestion.createFromSection(pageId, questionSection.lectureSection);
    }

    /**
     * Finds the first quiz span whose pageList range contains the page's position and returns a
     * copy with one row of page ids per question. An unknown page has index -1 and matches no
     * span, because start indexes are never negative. So the call ends in the exception.
     */
    public int[][] getMultiQuizPages(final int pageId) {
        for (LiveQuizData quiz : quizDataList) {
            final int index = pageList.indexOf(pageId);
            if (quiz.startPageIndex <= index && quiz.endPageIndex >= index) {
                int[][] multiQuizPages = new int[quiz.questionPageIds.size()][];
                for (int i = 0; i < multiQuizPages.length; i++) {
                    multiQuizPages[i] = new int[quiz.questionPageIds.get(i).size()];
                    for (int j = 0; j < multiQuizPages[i].length; j++) {
                        multiQuizPages[i][j] = quiz.questionPageIds.get(i).get(j);
                    }
                }
                return multiQuizPages;
            }
        }

        throw new IllegalArgumentException(pageId + " is not a multi-quiz page, check isMultiQuizPage first");
    }

    /**
     * Keys each question by its first page id. Exceptions from getMultiQuizPages or
     * getSinglePageQuestion pass through to the caller.
     */
    public Map<Integer, PageQuestion> getMultiPageQuestions(final int pageId) {
        final Map<Integer, PageQuestion> result = new HashMap<>();
        for (int startingPageId : getMultiQuizFirstPageIds(pageId)) {
            PageQuestion pageQuestion = getSinglePageQuestion(startingPageId);
            if (pageQuestion == null) {
                continue;
            }
            result.put(startingPageId, pageQuestion);
        }
        return result;
    }

    /**
     * Goes from the page to its owning section and then to that section's parent. Returns the
     * parent's quiz type, or DEFAULT when there is no parent holder, as with a top-level owner
     * whose parent id is 0.
     */
    public LectureSectionVO.QuizType queryQuizType(int pageId) {
        final LecturePageRef pageData = pageDataMap.get(pageId);
        if (pageData == null) {
            throw new IllegalArgumentException(String.valueOf(pageId) + " is not a valid page");
        }
        final LectureSectionHolder section = sectionDataMap.get(pageData.index);
        final LectureSectionHolder quizSection = sectionDataMap.get(section.sectionIndex);
        return quizSection != null && quizSection.lectureSection != null
                ? quizSection.lectureSection.getQuizType() : LectureSectionVO.QuizType.DEFAULT;
    }

    /**
     * Takes element 0 of each question row, so every question section in the span must have at
     * least one page.
     */
    private int[] getMultiQuizFirstPageIds(final int pageId) {
        final int[][] multiPages = getMultiQuizPages(pageId);
        final int[] firstPageIds = new int[multiPages.length];
        for (int i = 0; i < firstPageIds.length; i++) {
            firstPageIds[i] = multiPages[i][0];
        }
        return firstPageIds;
    }

    /**
     * Target = first page of the current sibling run + offset. The offset is direction-1 when
     * direction equals compareDirection, and direction otherwise. Example: current index 7 with
     * one sibling before it, so the run starts at 6. With direction 3 equal to compareDirection,
     * the target index is 7+2-1 = 8. With differing directions it is 9. pageList.get throws when
     * the target falls outside the list. Code 8 is posted only when the target differs from the
     * current page.
     */
    public void moveToIndexPageOfCurrentExercise(final int direction, final int compareDirection) {
        int targetIndex = pageList.indexOf(getCurrentPageId())
                + (direction == compareDirection ? direction - 1 : direction)
                - getIndexAndTotalPageForQuestion()[0];
        int targetPageId = pageList.get(targetIndex);

        if (pageDataMap.containsKey(targetPageId) && getCurrentPageId() != targetPageId) {
            RoomEvent.obtain().setCode(8).addArgs(targetPageId, true).post();
        }
    }

    /**
     * Matches the non-R variant, because getCurrentPageId delegates to getCurrentPageIdR.
     */
    public void moveToIndexPageOfCurrentExerciseR(final int direction, final int compareDirection) {
        int targetIndex = pageList.indexOf(getCurrentPageIdR())
                + (direction == compareDirection ? direction - 1 : direction)
                - getIndexAndTotalPageForQuestionR()[0];
        int targetPageId = pageList.get(targetIndex);

        if (pageDataMap.containsKey(targetPageId) && getCurrentPageId() != targetPageId) {
            RoomEvent.obtain().setCode(8).addArgs(targetPageId, true).post();
        }
    }

    private void updateCurrentPageIdR(int pageId) {
        curPageIdR = pageId;
        // 更新本地 keynoteInfo 中的页信息
        updateCurrentPageInfo();
    }

    /**
     * When the id is not a known page, the keynote keeps its previous current page.
     */
    private void updateCurrentPageInfo() {
        if (keynoteInfo == null) { return; }
        final LecturePageRef nextPage = getCurrentPage();
        if (nextPage == null) { return; }
        keynoteInfo.setCurrentPage(nextPage.page);
    }

    /**
     * Gives the page's position within its run of consecutive pages that share an owning section,
     * or 0 for an index outside pageList.
     */
    private int getIndexInParent(final int index) {
        if (getChildCountOfParent(index) <= 0) {
            return 0;
        } else {
            return getSiblingCountBefore(index);
        }
    }

    /**
     * Example: owning sections along pageList [S1,S1,S2,S2,S2]. For index 3 there is 1 sibling
     * after and 1 before, so the result is 3.
     */
    private int getChildCountOfParent(final int index) {
        if (index < 0 || index >= pageList.size()) {
            return 0;
        }

        final LecturePageRef currentPage = getPageData(pageList.get(index));
        if (currentPage == null) {
            return 0;
        } else {
            // 以此页面为基础，来向前或向后寻找具有相同 index 的页面（少于此深度的父章节）
            return getSiblingCountAfter(index) + getSiblingCountBefore(index) + 1;
        }
    }

    /**
     * Counts the following pages up to the first one with a different owning section. A page
     * missing from pageDataMap does not stop the scan and is counted.
     */
    private int getSiblingCountAfter(final int index) {
        final LecturePageRef currentPage = getPageData(pageList.get(index));
        if (currentPage == null) {
            return 0;
        }

        int i = index + 1;
        while (i < pageList.size()) {
            final LecturePageRef temp = getPageData(pageList.get(i));
            if (temp != null && temp.index != currentPage.index) {
                break;
            }
            ++i;
        }
        return i - index - 1;
    }

    /**
     * Mirror of getSiblingCountAfter, scanning backwards from index-1 to position 0.
     */
    private int getSiblingCountBefore(final int index) {
        final LecturePageRef currentPage = getPageData(pageList.get(index));
        if (currentPage == null) {
            return 0;
        }

        int i = index - 1;
        while (i >= 0) {
            final LecturePageRef temp = getPageData(pageList.get(i));
            if (temp != null && temp.index != currentPage.index) {
                break;
            }
            --i;
        }
        return index - i - 1;
    }

    /**
     * An empty update is a no-op. Otherwise the keynote is changed in place, the maps are rebuilt
     * and downloads are requested again. The current page id and code 4 are left untouched.
     * Requires keynoteInfo to be set.
     */
    public void updateSection(@NotNull UpdateSection updateSection) {
        if (updateSection.getSections().isEmpty()) {
            return;
        }

        liveLogger.warn("derived", "updateSections", updateSection.getSections().size());
        keynoteInfo.updateSection(updateSection);

        reGenerateData();
        downloadKeynotes();
        downloadWebApps();
    }

    /**
     * Unlike updateSection there is no empty check, so every call rebuilds the maps and requests
     * downloads again.
     */
    public void insertSection(InsertSection insertSection) {
        keynoteInfo.insertSection(insertSection);

        reGenerateData();
        downloadKeynotes();
        downloadWebApps();
    }

    public LiveQuizState getQuizState() {
        if (roomInfo == null) {
            return null;
        }
        PageState pageState = roomInfo.getPageState();
        if (pageState == null) {
            return null;
        }

        return pageState.getLiveQuizState();
    }

    public SingleQuestionQuizState getSingleQuestionQuizState() {
        if (roomInfo == null) {
            return null;
        }
        PageState pageState = roomInfo.getPageState();
        if (pageState == null) {
            return null;
        }

        return pageState.getSingleQuestionQuizState();
    }

    /**
     * Used as a cursor during buildData only. After a rebuild it points at the last quiz run when
     * the keynote ends in one, and is null otherwise.
     */
    private LiveQuizData liveQuizData = null;

    /**
     * Returns the first quiz span whose start and end positions include the current page's index,
     * or null.
     */
    public LiveQuizData getCurrentQuizData() {
        if (pageList == null) {
            return null;
        }
        int index = pageList.indexOf(getCurrentPageIdR());
        for (LiveQuizData quiz : quizDataList) {
            if (index >= quiz.startPageIndex && index <= quiz.endPageIndex) {
                return quiz;
            }
        }
        return null;
    }

    /**
     * True when one quiz's question ids contain every given id. With no ids, containsAll of an
     * empty list is true, so any existing quiz gives true.
     */
    public boolean allQuestionsInSameQuiz(int... questionIds) {
        List<Integer> questions = new ArrayList<>();
        for (int questionId : questionIds) {
            questions.add(questionId);
        }

        for (LiveQuizData quiz : quizDataList) {
            if (quiz.questionIds.containsAll(questions)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The interface methods getCurrentPageId and updateCurrentPageId only alias the R versions.
     * turn2Page takes the checked path, which posts events.
     */
    @Override
    public int getCurrentPageId() {
        return getCurrentPageIdR();
    }

    @Override
    public void updateCurrentPageId(int pageId) {
        updateCurrentPageIdR(pageId);
    }

    @Override
    public void turn2Page(int pageId) {
        innerSetCurrentPageId(pageId);
    }

    @Override
    public String getCurrentPageResourceId() {
        String resourceId = null;
        if(getCurrentPage() != null && getCurrentPage().page != null){
            resourceId = getCurrentPage().page.getResourceId();
        }
        return resourceId;
    }

    /**
     * Falls back to the fixed name "nullSlidePlayer.zip" when the room config, the global widget
     * config or the H5 config is missing.
     */
    @Override
    public String getKeynoteH5PlayerFilename() {
        GlobalWidgetConfig config = null;
        KeynoteH5ClientConfig h5ClientConfig = null;
        if (roomConfig != null) {
            config = GlobalWidgetConfig.getGlobalWidgetConfig(roomConfig);
        }

        if (config != null) {
            h5ClientConfig = config.getKeynoteH5Config();
        }
        return h5ClientConfig != null ? h5ClientConfig.getCyberSlidePlayerFilename() : "nullSlidePlayer.zip";
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public boolean isSignInConfigNullOrNotOpen() {
        SignInConfigWidgetData signInConfig = SignInWidgetConfigKt.getSignInWidgetConfig(roomConfig);
        return signInConfig == null || !signInConfig.getSignInEnabled();
    }

    @Override
    public boolean isExerciseOngoing() {
        return isExerciseOngoingR();
    }

    @Override
    public boolean inWebApp() {
        return inWebApp(getCurrentPageId());
    }

    /**
     * In replay mode, PDF pages of image, question or upload-resource sections are never web-app
     * pages, and an unknown page gives false. In all other cases the result depends only on
     * getWebAppInfo finding a page box or a section entry.
     */
    @Override
    public boolean inWebApp(int pageId) {
        //回播没有不用专属webApp的概念，这里需要判断当前page是图片图纸，是的话，不使用webAppInfo
        if (isReplay) {
            final LecturePageVO page = getPage(pageId);
            final LectureSectionHolder section = getSection(pageId);
            if (page == null || section == null || section.lectureSection == null) {
                return false;
            }
            KeynoteSectionVOType sectionType = section.lectureSection.getType();

            boolean usingBitmapKeynote = (page.getPageType() == PageType.PDF) && (
                    sectionType == KeynoteSectionVOType.IMAGE
                    || sectionType == KeynoteSectionVOType.QUESTION
                    || sectionType == KeynoteSectionVOType.UPLOAD_RESOURCE
            );
            if (usingBitmapKeynote) {
                return false;
            }
        }

        return getWebAppInfo(pageId) != null;
    }

    @Override
    public boolean inH5Keynote() {
        final LecturePageVO page = getPage(getCurrentPageId());
        return page != null && page.getPageType() == PageType.H5;
    }

    @Override
    public boolean inSmallRolePlaying() {
        return false;
    }

    /**
     * True when the speaking widget found on the current page state reports STATE_ING.
     */
    @Override
    public boolean inSpeaking() {
        if (roomInfo == null || roomInfo.getPageState() == null) {
            return false;
        }
        final WidgetState<SpeakingStateWidgetData> speakingWidgetState = SpeakingWidgets.findSpeakingWidgetState(roomInfo.getPageState(), true);
        return speakingWidgetState != null && speakingWidgetState.getStateData().getState() == SpeakingStateWidgetData.STATE_ING;
    }

    @Override
    public boolean inSmallSingleQuiz() {
        return false;
    }

    /**
     * Compares each group's id with the pageId argument using a linear scan. Requires keynoteInfo
     * to be set.
     */
    public PageGroup getPageGroup(int pageId) {
        for (PageGroup pageGroup : keynoteInfo.getPageGroupList()) {
            if (pageGroup.getId() == pageId) {
                return pageGroup;
            }
        }
        return null;
    }

    public String getRoomType() {
        return "lesson";
    }
}
