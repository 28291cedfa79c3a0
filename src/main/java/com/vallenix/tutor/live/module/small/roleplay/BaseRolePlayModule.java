/*
 * Base for role-play modules that keep one item presenter per role-play zone of the current page.
 * User data drives it. A page state resets the items when the page changes and passes on its
 * role-play state. An available role-play state builds the item map from the page's zones if the
 * map is empty, then pushes each item's data to its presenter. The root view is shown after each
 * keynote page is shown, and subclasses can hide it. The module also registers as a video view
 * provider so screenshots can include the active role-play videos, and it forwards keyframe and
 * error events to the items.
 */
package com.vallenix.tutor.live.module.small.roleplay;

import android.annotation.SuppressLint;
import android.view.View;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.common.mvp.BaseRoomP;
import com.vallenix.tutor.live.engine.small.userdata.PageState;
import com.vallenix.tutor.live.engine.small.userdata.RolePlayItem;
import com.vallenix.tutor.live.engine.small.userdata.RolePlayState;
import com.vallenix.tutor.live.engine.small.userdata.RolePlayZone;
import com.vallenix.tutor.live.module.capture.CaptureProviderRegistry;
import com.vallenix.tutor.live.module.capture.CaptureType;
import com.vallenix.tutor.live.module.capture.VideoViewProvider;
import com.vallenix.tutor.live.module.cornerstone.UserDataHandlers;
import com.vallenix.tutor.live.module.keynote.mvp.AfterPageShowEvent;
import com.vallenix.tutor.live.module.keynote.mvp.KeynotePageController;
import com.vallenix.tutor.live.module.small.roleplay.item.BaseRolePlayItemPresenter;
import com.vallenix.tutor.live.room.small.SmallRoom;
import com.vallenix.tutor.live.util.ValueObserver;
import com.bramenia.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseRolePlayModule<T extends BaseRolePlayItemPresenter> extends BaseRoomP
        implements VideoViewProvider, UserDataHandlers.UserDataHandler {

    /**
     * Item presenters keyed by zone index; emptied on every page change so the map is rebuilt from
     * the new page's zones.
     */
    @SuppressLint("UseSparseArrays")
    protected Map<Integer, T> rolePlayItemModuleMap = new HashMap<>();

    protected RolePlayState rolePlayState;
    protected View rootView;

    /**
     * Last seen page id; it starts at 0, so the first page state with a non-zero id also triggers
     * a reset.
     */
    private int pageId;

    private KeynotePageController getKeynoteService() {
        return service(KeynotePageController.class);
    }

    public void init(View rootView) {
        // Set before subscribing, since show() acts only on a non-null root.
        this.rootView = rootView;
        subscribeKeynoteService();
        getScreenCaptureService().addVideoViewProvider(this);
    }

    private void subscribeKeynoteService() {
        getKeynoteService().getAfterPageShowEvent().addObserver(new ValueObserver() {
            @Override
            public void onChanged(Object value) {
                onAfterPageShow((AfterPageShowEvent) value);
            }

            public void onAfterPageShow(AfterPageShowEvent event) {
                // Only a non-null event shows the root view; nothing in this observer hides it
                // again.
                if (event != null) {
                    BaseRolePlayModule.this.show();
                }
            }
        });
    }

    private CaptureProviderRegistry getScreenCaptureService() {
        return service(CaptureProviderRegistry.class);
    }

    @Override
    public void onUserData(IUserData userData) {
        if (userData == null) {
            return;
        }
        // Only an available role-play state sets this, so a page state by itself rebuilds nothing;
        // its nested call does the work.
        boolean reInitial = false;
        switch (userData.getType()) {
            case 1003:
                PageState pageState = (PageState) userData;
                int pageId = pageState.getPageId();
                // A page change detaches and drops all items before the nested role-play state is
                // handled, so the map is rebuilt for the new page's zones.
                if (this.pageId != pageId) {
                    this.pageId = pageId;
                    reset();
                }
                onUserData(pageState.getRolePlayState());
                break;
            case 1100:
                rolePlayState = (RolePlayState) userData;
                // An unavailable state is stored but leaves the items as they are.
                reInitial = rolePlayState.getAvailable();
                break;
        }

        if (reInitial) {
            // The map is built once per page; later states only update the existing items.
            if (rolePlayItemModuleMap.size() == 0) {
                initialModuleMap();
            }
            handleRolePlayState();
        }
    }

    private void initialModuleMap() {
        // Zones come from the room for the stored page id; with no zones the map stays empty, and
        // the next available state tries again.
        List<RolePlayZone> rolePlayZoneList = ((SmallRoom) getRoomInterface().getRoom()).getRolePlayZone(pageId);
        if (CollectionUtils.isEmpty(rolePlayZoneList)) {
            return;
        }
        for (RolePlayZone rolePlayZone : rolePlayZoneList) {
            T rolePlayItemModule = initRolePlayItemModuleWithZone(rolePlayZone);
            // Zones sharing an index overwrite each other, leaving the last one.
            rolePlayItemModuleMap.put(rolePlayZone.getIndex(), rolePlayItemModule);
        }
    }

    protected abstract T initRolePlayItemModuleWithZone(RolePlayZone rolePlayZone);

    /**
     * Resets every item first, then updates and activates only those whose index appears in the
     * state's list, and finally notifies all of them, so items missing from the list stay in their
     * reset state.
     */
    protected void handleRolePlayState() {
        resetModuleList();
        List<RolePlayItem> rolePlayItemList = rolePlayState.getItemList();
        for (RolePlayItem rolePlayItem : rolePlayItemList) {
            int index = rolePlayItem.getIndex();
            BaseRolePlayItemPresenter rolePlayItemModule = rolePlayItemModuleMap.get(index);
            // Entries with no item for their index are skipped.
            if (rolePlayItemModule != null) {
                rolePlayItemModule.updateRolePlayItem(rolePlayItem);
                rolePlayItemModule.setActive(true);
            }
        }

        for (T rolePlayItemModule : rolePlayItemModuleMap.values()) {
            rolePlayItemModule.onUserData();
        }
    }

    private void resetModuleList() {
        for (T rolePlayItemModule : rolePlayItemModuleMap.values()) {
            rolePlayItemModule.reset();
        }
    }

    @Override
    public List<View> getVisibleVideoView(CaptureType videoType) {
        // Only screenshot captures get views; any other type yields null.
        if (videoType == CaptureType.TYPE_SCREENSHOT) {
            return getActiveVideoViews();
        }
        return null;
    }

    private List<View> getActiveVideoViews() {
        // Null when no items exist, but an empty list when items exist without an active video
        // view.
        if (CollectionUtils.isEmptyMap(rolePlayItemModuleMap)) {
            return null;
        }

        List<View> activeVideoViewList = new ArrayList<>();
        for (T itemModule : rolePlayItemModuleMap.values()) {
            View videoView = itemModule.getActiveRolePlayVideoView();
            if (videoView != null) {
                activeVideoViewList.add(videoView);
            }
        }
        return activeVideoViewList;
    }

    public void onVideoKeyframeReceived(int userId, int mediaType) {
        for (T rolePlayItem : rolePlayItemModuleMap.values()) {
            // Every item bound to the given user is notified.
            if (rolePlayItem.getUserId() == userId) {
                rolePlayItem.onVideoKeyframeReceived();
            }
        }
    }

    public void onError() {
        for (T rolePlayItem : rolePlayItemModuleMap.values()) {
            rolePlayItem.onError();
        }
    }

    private void show() {
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE, so the root keeps its layout space.
     */
    protected void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.INVISIBLE);
        }
    }

    protected void reset() {
        // Items are detached before the map is cleared, so none stays attached to its view once
        // dropped.
        for (T rolePlayItem : rolePlayItemModuleMap.values()) {
            rolePlayItem.detach();
        }
        rolePlayItemModuleMap.clear();
    }

    @Override
    public void onDestroy() {
        // Items are released before the base class tears down.
        reset();
        super.onDestroy();
    }
}
