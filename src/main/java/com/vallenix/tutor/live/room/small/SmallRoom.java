/*
 * Holds the small-class room state: the latest room info, room config, teacher info and role-play
 * state, plus an index built from the keynote's nested section tree. Applying a new keynote
 * rebuilds maps of sections and pages by id, a flat page order, web-app entries per page or per
 * section, and role-play zones per section. It then posts RoomEvent codes that carry what needs
 * downloading. Page lookups, page turns and the status queries (web app, H5 keynote, quiz,
 * speaking, role play) all read these maps together with the page state inside the room info.
 */
package com.vallenix.tutor.live.room.small;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.util.TagLogger;
import com.vallenix.tutor.live.data.PageType;
import com.vallenix.tutor.live.download.webapp.WebAppBox;
import com.vallenix.tutor.live.download.webapp.WebAppInfo;
import com.vallenix.tutor.live.download.webapp.WebAppInfo2;
import com.vallenix.tutor.live.engine.common.userdata.type.KeynoteSectionVOType;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetConfig;
import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetState;
import com.vallenix.tutor.live.engine.common.widget.config.GlobalWidgetConfig;
import com.vallenix.tutor.live.engine.common.widget.config.KeynoteH5ClientConfig;
import com.vallenix.tutor.live.engine.common.widget.config.SignInConfigWidgetData;
import com.vallenix.tutor.live.engine.common.widget.config.SignInWidgetConfigKt;
import com.vallenix.tutor.live.engine.common.widget.config.WebAppBoxData;
import com.vallenix.tutor.live.engine.common.widget.state.SpeakingStateWidgetData;
import com.vallenix.tutor.live.engine.small.userdata.ActiveStage;
import com.vallenix.tutor.live.engine.small.userdata.InsertPageAfter;
import com.vallenix.tutor.live.engine.small.userdata.KeynoteInfo;
import com.vallenix.tutor.live.engine.small.userdata.Membership;
import com.vallenix.tutor.live.engine.small.userdata.Page;
import com.vallenix.tutor.live.engine.small.userdata.PageState;
import com.vallenix.tutor.live.engine.small.userdata.QuizConfig;
import com.vallenix.tutor.live.engine.small.userdata.RolePlayState;
import com.vallenix.tutor.live.engine.small.userdata.RolePlayZone;
import com.vallenix.tutor.live.engine.small.userdata.RoomConfig;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.small.userdata.Section;
import com.vallenix.tutor.live.engine.small.userdata.Stage;
import com.vallenix.tutor.live.engine.small.userdata.TeacherInfo;
import com.vallenix.tutor.live.helper.QuizStateChecker;
import com.vallenix.tutor.live.module.keynote.download.OnlineKeynoteDownloader;
import com.vallenix.tutor.live.module.keynote.mvp.KeynoteContract;
import com.vallenix.tutor.live.module.roomstatus.RoomStatusContract;
import com.vallenix.tutor.live.module.speaking2.SpeakingWidgets;
import com.vallenix.tutor.live.room.RoomEvent;
import com.vallenix.tutor.live.room.roominterface.RoomState2;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 小班课房间状态
 */

public class SmallRoom extends BaseData implements
        KeynoteContract.KeynotePageControl,
        RoomStatusContract.RoomStatusHandler<RoomInfo>,
        RoomState2 {
    /**
     * Starts as an empty RoomInfo and is only ever replaced by a non-null value, because
     * updateRoomInfo ignores null.
     */
    private RoomInfo roomInfo = new RoomInfo();

    /**
     * Null until updateRoomConfig is called, and that method can also set it back to null. The
     * quiz config, the sign-in check and the H5 player filename each fall back when it is null.
     */
    private RoomConfig roomConfig;
    private TeacherInfo teacherInfo;
    private RolePlayState rolePlayState;
    /**
     * The keynote last applied. updateKeynoteInfo compares against it by reference, so passing the
     * same object again does not re-index.
     */
    private KeynoteInfo keynoteInfo;
    /**
     * Sections from every nesting level, keyed by section id. It is rebuilt in reGenerateData and
     * read through a page's parent section id.
     */
    private final SparseArray<Section> sectionMap = new SparseArray<>();
    /**
     * Pages from every section, keyed by page id. insertPage also adds to it.
     */
    private final SparseArray<Page> pageMap = new SparseArray<>();
    /**
     * Web-app boxes keyed by page id, for pages that carry their own box data.
     */
    private final Map<Integer, WebAppBox> webAppBoxMap = new HashMap<>();
    /**
     * Replay-only web-app info keyed by section id, for sections whose pages carry no box but that
     * mark a web app as available.
     */
    @SuppressLint("UseSparseArrays")
    private final Map<Integer, WebAppInfo> webAppInfoMap = new HashMap<>();
    /**
     * True when at least one H5 page carries a web-app box.
     */
    private boolean hasH5WebAppBox = false;
    /**
     * Page ids in keynote order, depth-first: a section's own pages come before those of its
     * subsections. Page turns, next-page lookup and resource collection all follow this order.
     */
    private final List<Integer> pageList = new ArrayList<>();
    private final SparseArray<List<RolePlayZone>> rolePlayZoneMap = new SparseArray<>();
    /**
     * Stays 0 until a page is set. turn2Page only accepts ids found in pageList, whereas
     * updateCurrentPageId stores any value.
     */
    private int currentPageId = 0;
    private boolean isReplay = false;
    /**
     * The role-play result from the previous updateRolePlayState call, kept so that an event is
     * posted only when the result changes.
     */
    private boolean inRolePlaying = false;

    public SmallRoom(boolean isReplay) {
        this.isReplay = isReplay;
    }

    /**
     * A null info is ignored. Otherwise the info's keynote is applied with a page event, and event
     * 14 with the new info is posted after all of those keynote events.
     */
    public void updateRoomInfo(RoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        this.roomInfo = roomInfo;
        updateKeynoteInfo(roomInfo.getKeynoteInfo(), true);
        RoomEvent.obtain().setCode(14).addArgs(roomInfo).post();
    }

    public void updateRoomConfig(RoomConfig roomConfig) {
        this.roomConfig = roomConfig;
    }

    /**
     * Sets the membership on the cached info and reposts the info as event 14.
     */
    public void updateMemberShip(Membership membership) {
        if (roomInfo != null) {
            roomInfo.setMembership(membership);
            RoomEvent.obtain().setCode(14).addArgs(roomInfo).post();
        }
    }

    /**
     * A null argument keeps the previous teacher info.
     */
    public void updateTeacherInfo(TeacherInfo teacherInfo) {
        if (teacherInfo != null) {
            this.teacherInfo = teacherInfo;
        }
    }

    /**
     * A null keynote posts event 16 and leaves the old index untouched. The same object as before
     * is skipped entirely, so changes only show once a new instance is passed. Otherwise the index
     * is rebuilt, event 15 is posted, resource and web-app downloads are requested, and event 21
     * is posted if asked for.
     */
    public void updateKeynoteInfo(KeynoteInfo kf, boolean postPageEvent) {
        if (kf == null) {
            RoomEvent.obtain().setCode(16).post();
            return;
        }
        if (this.keynoteInfo == kf) {
            return;
        }
        this.keynoteInfo = kf;
        // Must run before the download requests, because they read the pageList and web-app maps
        // that this refills.
        reGenerateData();
        RoomEvent.obtain().setCode(15).post();
        downloadKeynotes();
        downloadWebApps();

        if (postPageEvent) {
            // The rebuild does not reset currentPageId, so this reports whichever page id was
            // current before, together with false.
            RoomEvent.obtain().setCode(21).addArgs(currentPageId, false).post();
        }
    }

    /**
     * Posts event 20 with the merged web-app list, and only when that list has at least one entry.
     */
    private void downloadWebApps() {
        List<WebAppInfo2> webAppBoxes = getWebAppBoxes();
        if (CollectionUtils.isEmpty(webAppBoxes)) {
            return;
        }

        RoomEvent.obtain().setCode(20)
                .addArgs(webAppBoxes).post();
    }

    /**
     * Collects distinct resource ids in page order, split into a PDF list and an H5 list, and
     * skips pages of other types. For example, pages P1 (PDF, r1), P2 (PDF, r1) and P3 (H5, r2)
     * give [r1] and [r2].
     */
    private void downloadKeynotes() {
        List<String> pdfResourceIds = new ArrayList<>();
        List<String> h5ResourceIds = new ArrayList<>();
        for (int pageID : pageList) {
            Page page = pageMap.get(pageID);
            String resourceId = page.getResourceId();
            if (page.getPageType() == PageType.PDF) {
                if (!pdfResourceIds.contains(resourceId)) {
                    pdfResourceIds.add(resourceId);
                }
            } else if (page.getPageType() == PageType.H5) {
                if (!h5ResourceIds.contains(resourceId)) {
                    h5ResourceIds.add(resourceId);
                }
            }
        }
        // With nothing to fetch only event 17 is posted. Otherwise events 18 and 19 are both
        // posted, even when one of the two lists is empty.
        if (pdfResourceIds.isEmpty() && h5ResourceIds.isEmpty()) {
            RoomEvent.obtain().setCode(17).post();
            return;
        }

        RoomEvent.obtain().setCode(18)
                .addArgs(pdfResourceIds).post();
        // The H5 ids travel together with the player filename resolved from the room config.
        RoomEvent.obtain().setCode(19)
                .addArgs(h5ResourceIds, getKeynoteH5PlayerFilename())
                .post();
    }

    /**
     * Reads the speaking text of the section that owns the current page.
     */
    public String getSpeakingText() {
        return getCurrentSection().getSpeakingText();
    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    /**
     * Null when no room config has been set.
     */
    public QuizConfig getQuizConfig() {
        if (roomConfig != null) {
            return roomConfig.getQuizConfig();
        }
        return null;
    }

    /**
     * Clears every derived map, list and flag before rebuilding, so nothing from the previous
     * keynote survives. currentPageId is left as it was.
     */
    private void reGenerateData() {
        sectionMap.clear();
        pageMap.clear();
        webAppBoxMap.clear();
        webAppInfoMap.clear();
        hasH5WebAppBox = false;
        pageList.clear();
        rolePlayZoneMap.clear();
        // keynoteInfo is non-null here because updateKeynoteInfo assigns a non-null keynote before
        // calling this.
        buildData(keynoteInfo.getSectionList());
    }

    /**
     * Recursively indexes a section list, and a null list ends that branch. Because this method is
     * public, calling it without reGenerateData appends to the existing index instead of replacing
     * it.
     */
    public void buildData(List<Section> sectionList) {
        if (sectionList == null) {
            return;
        }

        for (Section section : sectionList) {
            sectionMap.put(section.getId(), section);
            // Records whether any page of this section has its own box, since a section-level web
            // app is only stored when none does.
            boolean pageHasWebAppBox = false;

            for (Page page : section.getPageList()) {
                // Pages are tagged with their parent id here. Later lookups from a page to its
                // section, web app or role-play zones depend on this tag.
                page.setParentSectionId(section.getId());
                pageMap.put(page.getId(), page);
                pageList.add(page.getId());

                WebAppBoxData webAppBoxDo = page.getWebAppBox();
                if (webAppBoxDo != null) {
                    if (page.getPageType() == PageType.H5) {
                        hasH5WebAppBox = true;
                    }
                    webAppBoxMap.put(page.getId(), WebAppBox.create(webAppBoxDo));
                    pageHasWebAppBox = true;
                }
            }

            // In replay only, a section that marks a web app as available but has no page-level
            // box gets an entry built from its own app fields.
            if (isReplay && !pageHasWebAppBox && section.isWebAppAvailable()) {
                webAppInfoMap.put(section.getId(), createWebAppInfo(section));
            }

            // role play
            List<RolePlayZone> rolePlayZones = section.getRolePlayZoneList();
            if (!CollectionUtils.isEmpty(rolePlayZones)) {
                rolePlayZoneMap.put(section.getId(), rolePlayZones);
            }

            // Subsections are indexed after this section's pages, which produces the depth-first
            // page order.
            buildData(section.getSubsectionList());
        }
    }

    /**
     * Builds web-app info from the section's app id, version, config id, URL and config URL. A
     * null section gives null.
     */
    public WebAppInfo createWebAppInfo(Section section) {
        if (section == null) {
            return null;
        }
        return new WebAppInfo(section.getAppId(), section.getAppVersion(), section.getAppConfigId(),
                section.getAppUrl(), section.getAppConfigUrl());
    }

    public Page getCurrentPage() {
        return getPage(currentPageId);
    }

    /**
     * Returns the indexed page after copying the current page state's degrade info onto it, so
     * every lookup refreshes that field on the shared Page object. An unknown id gives null.
     */
    public Page getPage(int pageId) {
        Page page = pageMap.get(pageId);

        if (page != null && roomInfo != null && roomInfo.getPageState() != null) {
            page.setDegradeInfo(roomInfo.getPageState().getDegradeInfo());
        }
        return page;
    }

    /**
     * An unknown page id yields UNKNOWN rather than null.
     */
    public PageType getPageType(int pageId) {
        Page page = getPage(pageId);
        if (page == null) {
            return PageType.UNKNOWN;
        }
        return page.getPageType();
    }

    public Section getCurrentSection() {
        return getSection(getCurrentPageId());
    }

    /**
     * Takes a page id, not a section id. It finds the page and returns that page's parent section,
     * or null if the page is unknown.
     */
    public Section getSection(int pageId) {
        Page page = getPage(pageId);
        if (page == null) {
            return null;
        }
        return sectionMap.get(page.getParentSectionId());
    }

    /**
     * @return 当前section第一页的pageId，取不到时返回当前page的id
     */
    public int getCurrentSectionFirstPageId() {
        Section section = getCurrentSection();
        if (section == null || CollectionUtils.isEmpty(section.getPageList())) {
            return getCurrentPageId();
        }
        Page firstPage = section.getPageList().get(0);
        if (firstPage == null) {
            return getCurrentPageId();
        }
        return firstPage.getId();
    }

    /**
     * A page-level box takes precedence. Otherwise the lookup falls back to the web app of the
     * page's parent section. For example, page 7 without a box in section 3 returns entry 3 of
     * webAppInfoMap, and outside replay that map is always empty.
     */
    public WebAppInfo2 getWebAppInfo(int pageId) {
        WebAppBox webAppBox = webAppBoxMap.get(pageId);
        if (webAppBox != null) {
            return webAppBox;
        }

        Page page = pageMap.get(pageId);
        if (page != null) {
            Section section = sectionMap.get(page.getParentSectionId());
            if (section != null) {
                return webAppInfoMap.get(section.getId());
            }
        }
        return null;
    }

    /**
     * Merges both maps into a TreeMap so entries come out in ascending key order. Page ids and
     * section ids share one key space, so a section entry replaces a page box that has the same
     * number. For example, boxes {5, 9} and section info {7} give [5, 7, 9].
     */
    public List<WebAppInfo2> getWebAppBoxes() {
        TreeMap<Integer, WebAppInfo2> infoTreeMap = new TreeMap<>(webAppBoxMap);
        infoTreeMap.putAll(webAppInfoMap);
        return new ArrayList<>(infoTreeMap.values());
    }

    /**
     * Returns the live map, so changes made by callers alter the room state.
     */
    public Map<Integer, WebAppBox> getWebAppBoxMap() {
        return webAppBoxMap;
    }

    /**
     * Returns the live order list that page turns and insertPage rely on.
     */
    public List<Integer> getPageList() {
        return pageList;
    }

    /**
     * Same H5 collection as in downloadKeynotes: distinct H5 resource ids in page order.
     */
    public List<String> getH5resources() {
        List<String> h5ResourceIds = new ArrayList<>();
        for (int pageID : pageList) {
            Page page = pageMap.get(pageID);
            String resourceId = page.getResourceId();
            if (page.getPageType() == PageType.H5) {
                if (!h5ResourceIds.contains(resourceId)) {
                    h5ResourceIds.add(resourceId);
                }
            }
        }
        return h5ResourceIds;
    }

    public boolean hasH5WebAppBox() {
        return hasH5WebAppBox;
    }

    /**
     * Resolves the page's parent section and returns that section's zones. Returns null for an
     * unknown page, an unknown section or a section without zones.
     */
    public List<RolePlayZone> getRolePlayZone(int pageID) {
        TagLogger.info("getRolePlayZone pageID = " + pageID);
        Page page = pageMap.get(pageID);
        if (page != null) {
            Section section = sectionMap.get(page.getParentSectionId());
            if (section != null) {
                return rolePlayZoneMap.get(section.getId());
            }
        }
        return null;
    }

    /**
     * Returns the widget configs of the page itself, or null for an unknown page id.
     */
    public List<WidgetConfig> getWidgetConfigList(int pageID) {
        TagLogger.info("getWidgetConfig pageID = " + pageID);
        Page page = pageMap.get(pageID);
        if (page != null) {
            return page.getWidgetConfig();
        }
        return null;
    }

    /**
     * 将房间widget状态同步到房间状态缓存中
     */
    public void updateWidgetState(WidgetState widgetState) {
        // Merges the incoming state into every cached widget state with an equal key. When no key
        // matches, nothing is added.
        if (roomInfo != null && roomInfo.getPageState() != null && widgetState != null) {
            List<WidgetState> widgetStateList = roomInfo.getPageState().getWidgetStateList();
            for (WidgetState ws : widgetStateList) {
                if (widgetState.getWidgetKey().equals(ws.getWidgetKey())) {
                    ws.updateWidgetState(widgetState);
                }
            }
        }
    }

    /**
     * 更新房间页面状态
     */
    public void updatePageState(PageState pageState) {
        // A null page state is ignored and the cached one is kept.
        if (roomInfo == null || pageState == null) {
            return;
        }
        roomInfo.setPageState(pageState);
    }

    /**
     * Only ids present in both pageList and pageMap are accepted. Anything else leaves the current
     * page unchanged and posts nothing.
     */
    private void innerSetCurrentPageId(int pageId) {
        if (pageList == null) {
            return;
        }
        int index = pageList.indexOf(pageId);
        if (index < 0) {
            return;
        }

        Page newPage = pageMap.get(pageId);
        if (newPage == null) {
            return;
        }

        if (roomInfo != null && roomInfo.getPageState() != null) {
            newPage.setDegradeInfo(roomInfo.getPageState().getDegradeInfo());
        }
        // On success, event 22 with the page is posted first and then event 14 with the room info.
        // Unlike updateCurrentPageId, the keynote's current page is not updated here.
        currentPageId = pageId;
        RoomEvent.obtain().setCode(22).addArgs(newPage).post();
        RoomEvent.obtain().setCode(14).addArgs(roomInfo).post();
    }

    /**
     * Inserts the new page right after the anchor page, both in the anchor's section and in the
     * flat pageList, and indexes it under the same parent section. Returns false without changing
     * anything when the anchor is unknown. For example, pageList [1,2,3] with anchor 2 and new
     * page 9 becomes [1,2,9,3].
     */
    public boolean insertPage(InsertPageAfter ipa) {
        Page page = pageMap.get(ipa.getCurrentPageId());
        if (page == null) {
            return false;
        }
        Section section = sectionMap.get(page.getParentSectionId());

        List<Page> pageList = section.getPageList();
        if (pageList == null) {
            // A section without a page list gets a fresh one. The anchor is not in that list, so
            // the section's list is left unset.
            pageList = new ArrayList<>();
        }
        int index = pageList.indexOf(page);
        if (index >= 0 && index < pageList.size()) {
            pageList.add(index + 1, ipa.getPage());
            section.setPageList(pageList);
        }
        ipa.getPage().setParentSectionId(section.getId());
        pageMap.put(ipa.getPage().getId(), ipa.getPage());
        index = this.pageList.indexOf(ipa.getCurrentPageId());
        this.pageList.add(index + 1, ipa.getPage().getId());

        // A new PDF page starts downloading at once, because the bulk download only ran when the
        // keynote was applied.
        if (ipa.getPage().getPageType() == PageType.PDF) {
            OnlineKeynoteDownloader.downloadNow(ipa.getPage().getResourceId());
        }
        return true;
    }

    /**
     * Lets the stage info activate the given stage and then posts by the returned stage's type: 23
     * with the activation time for LESSON, 24 for POST_CLASS, and 25 with the end time for RECESS.
     * Other types, a null stage and missing stage info post nothing.
     */
    public void activeStage(ActiveStage activeStage) {
        if (roomInfo == null || roomInfo.getStageInfo() == null) {
            return;
        }
        Stage stage = roomInfo.getStageInfo().activeStage(activeStage);
        if (stage == null) {
            return;
        }
        switch (stage.getStageType()) {
            case LESSON:
                RoomEvent.obtain().setCode(23).addArgs(activeStage.getActiveTime())
                        .post();
                break;
            case POST_CLASS:
                RoomEvent.obtain().setCode(24).post();
                break;
            case RECESS:
                RoomEvent.obtain().setCode(25).addArgs(stage.getEndTime()).post();
                break;
            default:
                break;
        }
    }

    @Override
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public boolean isSignInConfigNullOrNotOpen() {
        // True when no sign-in widget config can be read from the room config, or when the one
        // found is disabled.
        SignInConfigWidgetData signInConfig = SignInWidgetConfigKt.getSignInWidgetConfig(roomConfig);
        return signInConfig == null || !signInConfig.getSignInEnabled();
    }

    @Override
    public boolean inWebApp() {
        return inWebApp(getCurrentPageId());
    }

    /**
     * Outside replay, only the web-app lookup decides the result. In replay, an unknown page or
     * section returns false before that lookup.
     */
    @Override
    public boolean inWebApp(int pageId) {
        // 回看时，图片、题目、上传资源类型章节中的pdf页不算webapp
        if (isReplay) {
            Page page = getPage(pageId);
            Section section = getSection(pageId);
            if (page == null || section == null) {
                return false;
            }
            int type = section.getSectionType();
            if (page.getPageType() == PageType.PDF
                    && (type == KeynoteSectionVOType.IMAGE.toInt()
                    || type == KeynoteSectionVOType.QUESTION.toInt()
                    || type == KeynoteSectionVOType.UPLOAD_RESOURCE.toInt())) {
                return false;
            }
        }
        return getWebAppInfo(pageId) != null;
    }


    /**
     * @return true: 当前页是H5课件
     */
    @Override
    public boolean inH5Keynote() {
        Page currentPage = this.getPage(this.getCurrentPageId());
        return currentPage != null && currentPage.getPageType() == PageType.H5;
    }

    @Override
    public boolean inSmallSingleQuiz() {
        // Each link of the chain is null-checked before the quiz checker decides whether the
        // single-question quiz is active.
        return roomInfo != null
                && roomInfo.getPageState() != null
                && roomInfo.getPageState().getSingleQuestionQuizState() != null
                && QuizStateChecker.isQuizActive(roomInfo.getPageState().getSingleQuestionQuizState());
    }

    @Override
    public boolean inSpeaking() {
        // Finds the speaking widget state in the page state and reports true only while its state
        // equals STATE_ING.
        if (roomInfo == null || roomInfo.getPageState() == null) {
            return false;
        }
        WidgetState<SpeakingStateWidgetData> speakingState = SpeakingWidgets
                .findSpeakingWidgetState(roomInfo.getPageState(), true);
        return speakingState != null && speakingState.getStateData().getState() == SpeakingStateWidgetData.STATE_ING;
    }

    @Override
    public boolean inSmallRolePlaying() {
        // True only when a role-play state exists, is marked available and has at least one item.
        return rolePlayState != null
                && rolePlayState.getAvailable() && !CollectionUtils.isEmpty(rolePlayState.getItemList());
    }

    /**
     * Posts event 14 only when the role-play result flips, for example from false to true when
     * items arrive. Repeated updates with the same result post nothing.
     */
    public void updateRolePlayState(RolePlayState rolePlayState) {
        this.rolePlayState = rolePlayState;
        boolean curRP = inSmallRolePlaying();
        if (inRolePlaying != curRP) {
            RoomEvent.obtain().setCode(14).addArgs(roomInfo).post();
        }
        inRolePlaying = curRP;
    }

    @Override
    public int getCurrentPageId() {
        return currentPageId;
    }

    /**
     * Returns 0 when there is no keynote or no page, and the first page when the current id is not
     * in pageList. Otherwise it returns the following id, held at the last page. For example, with
     * [4,8,6], current 8 gives 6 and current 6 stays 6.
     */
    public int getNextPageId() {
        if (keynoteInfo == null || pageList.isEmpty()) {
            return 0;
        }

        int index = pageList.indexOf(getCurrentPageId());
        if (index < 0) {
            return pageList.get(0);
        }

        index = Math.min(index + 1, pageList.size() - 1);
        return pageList.get(index);
    }

    @Override
    public void updateCurrentPageId(int currentPageId) {
        this.currentPageId = currentPageId;
        updateCurrentPageInfo();
    }

    private void updateCurrentPageInfo() {
        if (keynoteInfo == null) {
            return;
        }
        keynoteInfo.setCurrentPage(getCurrentPage());
    }

    @Override
    public void turn2Page(int pageId) {
        // The page turn that goes through the page-control contract, with validation and events.
        innerSetCurrentPageId(pageId);
    }

    @Override
    public String getCurrentPageResourceId() {
        // Looks the page up twice, and each lookup refreshes its degrade info. Returns null when
        // there is no current page.
        if (getCurrentPage() == null) {
            return null;
        }
        return getCurrentPage().getResourceId();
    }

    @Override
    public String getKeynoteH5PlayerFilename() {
        // Walks from the room config to the global widget config to its keynote H5 config. Any
        // missing link yields the fixed default filename.
        GlobalWidgetConfig globalWidgetConfig = roomConfig != null ? GlobalWidgetConfig.getGlobalWidgetConfig(roomConfig) : null;
        KeynoteH5ClientConfig keynoteH5Config =
                globalWidgetConfig != null ? globalWidgetConfig.getKeynoteH5Config() : null;
        return keynoteH5Config != null ? keynoteH5Config.getCyberSlidePlayerFilename() : "nullSlidePlayer.zip";
    }

    /**
     * Fixed room type string for this room class.
     */
    public String getRoomType() {
        return "small";
    }

    @Override
    public boolean isExerciseOngoing() {
        return false;
    }
}
