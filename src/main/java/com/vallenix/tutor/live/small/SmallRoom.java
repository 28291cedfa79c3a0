/*
 * Keeps a small-class room's state: room, teacher and keynote info, and the keynote's sections and
 * pages flattened into id maps plus a page-id list in display order. Keynote updates rebuild those
 * structures and report the set of PDF resources. Page switches go through setCurrentPageId, which
 * applies at once or posts a message to a Handler that applies only the latest request after 200
 * ms. Page inserts, stage activation and info updates report through RoomCallback, which may be
 * null.
 */
package com.vallenix.tutor.live.small;

import android.os.Handler;
import android.os.Message;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.common.data.course.Episode;
import com.vallenix.tutor.live.common.util.LogUtil;
import com.vallenix.tutor.live.data.PageType;
import com.vallenix.tutor.live.engine.small.userdata.ActiveStage;
import com.vallenix.tutor.live.engine.small.userdata.InsertPageAfter;
import com.vallenix.tutor.live.engine.small.userdata.KeynoteInfo;
import com.vallenix.tutor.live.engine.small.userdata.Membership;
import com.vallenix.tutor.live.engine.small.userdata.Page;
import com.vallenix.tutor.live.engine.small.userdata.RoomInfo;
import com.vallenix.tutor.live.engine.small.userdata.Section;
import com.vallenix.tutor.live.engine.small.userdata.Stage;
import com.vallenix.tutor.live.engine.small.userdata.TeacherInfo;
import com.vallenix.tutor.live.keynote.PdfLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallRoom extends BaseData implements Handler.Callback {
    private Episode episode;

    /**
     * Page ids in keynote order, depth-first over sections; insertPage and innerSetCurrentPageId
     * rely on it for ordering and membership.
     */
    private List<Integer> pageList;
    private Map<Integer, Section> sectionMap;
    private Map<Integer, Page> pageMap;
    private RoomInfo roomInfo;
    private TeacherInfo teacherInfo;
    private KeynoteInfo keynoteInfo;

    /**
     * Id of the requested page; setCurrentPageId stores it even before a delayed switch is
     * applied.
     */
    private int currentPageId;

    private RoomCallback callback;

    public SmallRoom(RoomCallback callback) {
        this.roomInfo = new RoomInfo();
        this.sectionMap = new HashMap<>();
        this.pageMap = new HashMap<>();
        this.pageList = new ArrayList<>();
        this.currentPageId = 0;
        // Bound to the constructing thread's looper; delayed page switches are delivered to
        // handleMessage there.
        this.pageHandler = new Handler(this);

        this.callback = callback;
    }

    /**
     * Null input is ignored; otherwise the callback gets the new room with the current teacher
     * info, which may still be null.
     */
    public void updateRoomInfo(RoomInfo roomInfo) {
        if (roomInfo != null) {
            this.roomInfo = roomInfo;
            if (callback != null) {
                callback.onRoomInfoChanged(roomInfo, teacherInfo);
            }
        }
    }

    /**
     * Replaces the membership inside the current room info and reports the room again.
     */
    public void updateMemberShip(Membership membership) {
        if (roomInfo != null) {
            roomInfo.membership = membership;
            if (callback != null) {
                callback.onRoomInfoChanged(roomInfo, teacherInfo);
            }
        }
    }

    /**
     * Stored without notifying; it reaches the callback with the next room or page change.
     */
    public void updateTeacherInfo(TeacherInfo info) {
        if (info != null) {
            this.teacherInfo = info;
        }
    }

    /**
     * Rebuilds all maps from the new keynote, reports its PDF resources, and when updateRoom is
     * set re-requests the current page with the 200 ms delay so onPageChanged fires with the
     * rebuilt page object.
     */
    public void updateKeynoteInfo(KeynoteInfo keynoteInfo, boolean updateRoom) {
        if (keynoteInfo != null) {
            this.keynoteInfo = keynoteInfo;
            reGenerateData();
            if (callback != null) {
                callback.onPdfResourcesChanged(getPDFResources());
            }
            if (updateRoom) {
                setCurrentPageId(currentPageId, false);
            }
        }
    }

    /**
     * Resource ids of PDF pages in page-list order, each listed once, e.g. pages on r1, r1, r2
     * give [r1, r2]; every listed id needs an entry in pageMap.
     */
    private List<String> getPDFResources() {
        List<String> pdfResourceList = new ArrayList<>();
        for (int id : pageList) {
            Page page = pageMap.get(id);
            if (PageType.fromInt(page.type) == PageType.PDF &&
                    !pdfResourceList.contains(page.resourceId)) {
                pdfResourceList.add(page.resourceId);
            }
        }
        return pdfResourceList;
    }

    /**
     * 设置当前页面，用于翻页
     *
     * @param currentPageId 当前页面的id
     * @param immediate     是否立刻修改
     */
    public void setCurrentPageId(int currentPageId, boolean immediate) {
        // Any pending delayed switch is removed first, so with several calls inside 200 ms only
        // the last page id is applied.
        LogUtil.logMethod();
        this.currentPageId = currentPageId;

        pageHandler.removeMessages(WHAT_SET_PAGE);

        if (immediate) {
            innerSetCurrentPageId(currentPageId);
        } else {
            Message msg = Message.obtain(pageHandler, WHAT_SET_PAGE);
            msg.arg1 = currentPageId;
            pageHandler.sendMessageDelayed(msg, 200);
        }
    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Requires a current page whose section is in sectionMap.
     */
    public String getSpeakingText() {
        return getCurrentSection().speakingText;
    }

    public TeacherInfo getTeacherInfo() {
        return teacherInfo;
    }

    public void setEpisode(Episode episode) {
        this.episode = episode;
    }

    public Episode getEpisode() {
        return episode;
    }

    /**
     * Clearing first matters because buildData only appends; called only with a non-null
     * keynoteInfo.
     */
    private void reGenerateData() {
        Map<Integer, Section> sectionMap = this.sectionMap;
        sectionMap.clear();
        Map<Integer, Page> pageMap = this.pageMap;
        pageMap.clear();
        List<Integer> pageList = this.pageList;
        pageList.clear();
        buildData(keynoteInfo.sections);
    }

    /**
     * Depth-first: a section's own pages are listed before its subsections' pages, e.g. section 1
     * with pages 10, 11 and subsection 2 with page 12 gives 10, 11, 12. A section without pages
     * still enters sectionMap, a repeated id overwrites the earlier map entry, and getPageText is
     * called per page with its resource id and page number.
     */
    public void buildData(List<Section> sectionList) {
        if (sectionList == null) {
            return;
        }
        for (Section section : sectionList) {
            this.sectionMap.put(section.id, section);
            for (Page page : section.pages != null ? section.pages : new ArrayList<Page>()) {
                page.sectionId = section.id;
                this.pageMap.put(page.id, page);
                if (this.pageList != null) {
                    this.pageList.add(page.id);
                }
                if (this.callback != null) {
                    this.callback.getPageText(page.resourceId, page.pageNum);
                }
            }
            buildData(section.subSections);
        }
    }

    public int getCurrentPageId() {
        return currentPageId;
    }

    public Page getCurrentPage() {
        return pageMap.get(currentPageId);
    }

    public Section getCurrentSection() {
        return getCurrentPage() == null ? null : sectionMap.get(getCurrentPage().sectionId);
    }

    private Handler pageHandler;
    private final static int WHAT_SET_PAGE = 111;

    /**
     * Ignores ids not in the page list, so an unknown id leaves the last applied page in place
     * while currentPageId still holds the request; on success it reports the page and then the
     * room.
     */
    private void innerSetCurrentPageId(int currentPageId) {
        if (pageList == null || pageList.indexOf(currentPageId) < 0) {
            return;
        }

        Page page = this.pageMap.get(currentPageId);
        if (page != null) {
            this.currentPageId = currentPageId;
            if (this.callback != null) {
                this.callback.onPageChanged(page);
                this.callback.onRoomInfoChanged(roomInfo, teacherInfo);
            }
        }
    }

    /**
     * Returns false when the anchor page is unknown. Otherwise the new page goes right after the
     * anchor in its section and in the flat list, e.g. 10, 11, 12 with page 20 after 11 becomes
     * 10, 11, 20, 12; it is then made current at once, and a PDF page has its resource preloaded.
     */
    public boolean insertPage(InsertPageAfter insertPageAfter) {
        boolean success;

        Page anchorPage = this.pageMap.get(insertPageAfter.pageId);
        if (anchorPage == null) {
            success = false;
        } else {
            Section section = this.sectionMap.get(anchorPage.sectionId);
            List<Page> pages = section.pages;
            if (pages == null) {
                pages = new ArrayList<>();
            }

            // If the anchor is missing from its section's page list, the section is left as is
            // while the maps and flat list still get the page.
            int index = pages.indexOf(anchorPage);
            if (index >= 0 && index < pages.size()) {
                pages.add(index + 1, insertPageAfter.page);
                section.pages = pages;
            }
            insertPageAfter.page.sectionId = section.id;
            this.pageMap.put(insertPageAfter.page.id, insertPageAfter.page);
            int anchorPageIndex = this.pageList.indexOf(insertPageAfter.pageId);
            this.pageList.add(anchorPageIndex + 1, insertPageAfter.page.id);

            if (PageType.fromInt(insertPageAfter.page.type) == PageType.PDF) {
                PdfLoader.preload(insertPageAfter.page.resourceId);
            }

            this.setCurrentPageId(insertPageAfter.page.id, true);

            success = true;
        }

        return success;
    }

    public void activeStage(ActiveStage activeStageMsg) {
        // The size test admits indexes up to size minus 1, e.g. three stages accept 2 and reject
        // 3. Afterwards exactly one stage is active, activeIndex matches it and the callback gets
        // both the message and the stage.
        if (roomInfo != null && roomInfo.stageInfo != null && roomInfo.stageInfo.stages != null &&
                roomInfo.stageInfo.stages.size() >= activeStageMsg.stageIndex + 1) {
            Stage activeStage = roomInfo.stageInfo.stages.get(activeStageMsg.stageIndex);

            roomInfo.stageInfo.activeIndex = activeStageMsg.stageIndex;

            List<Stage> stages = this.roomInfo.stageInfo.stages;

            for (int i = 0; i < stages.size(); ++i) {
                stages.get(i).active = false;
            }

            activeStage.active = true;

            if (this.callback != null) {
                this.callback.onStageActivated(activeStageMsg, activeStage);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = true;

        // Returns true only for the set-page message, which carries the page id in arg1.
        if (msg.what == WHAT_SET_PAGE) {
            innerSetCurrentPageId(msg.arg1);
        } else {
            ret = false;
        }

        return ret;
    }

    public void releaseSetPageHandler() {
        // Drops a pending delayed switch; currentPageId is not reset.
        pageHandler.removeMessages(WHAT_SET_PAGE);
    }

    /**
     * getPageText is called for every page during buildData, and its return value is not used
     * here.
     */
    public interface RoomCallback {
        void onPageChanged(Page page);

        void onRoomInfoChanged(RoomInfo room, TeacherInfo teacherInfo);

        void onPdfResourcesChanged(List<String> resources);

        void onStageActivated(ActiveStage activeStage, Stage activeStageInfo);

        String getPageText(String text, int length);
    }
}
