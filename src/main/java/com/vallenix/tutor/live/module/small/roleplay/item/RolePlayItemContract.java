/*
 * Declares what a role-play slot view offers its presenter: placing it in a zone, showing a
 * status, toggling container and sound icon, supplying the video view, and setup and removal.
 */
package com.vallenix.tutor.live.module.small.roleplay.item;

import android.view.View;

import com.vallenix.tutor.live.common.mvp.MvpView;
import com.vallenix.tutor.live.engine.small.userdata.RolePlayZone;

public interface RolePlayItemContract {
    interface RolePlayItemView extends MvpView {
        void updateZone(RolePlayZone zone);

        void showStatus(BaseRolePlayItemPresenter.RolePlayItemStatus status);

        void setContainerVisible(boolean visible);

        View getVideoView();

        void setSoundVisible(boolean visible);

        void removeViews();

        void setup(View rootView);
    }

}
