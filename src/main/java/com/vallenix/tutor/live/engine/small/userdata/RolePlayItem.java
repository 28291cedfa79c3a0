/*
 * Pairs a seat index with an optional user and maps them to and from RolePlayItemProto. It is not
 * an IUserData payload itself, only an element that RolePlayState reads and writes.
 */
package com.vallenix.tutor.live.engine.small.userdata;

import com.vallenix.tutor.live.common.interfaces.UnProguard;
import com.vallenix.tutor.live.engine.small.proto.UserDatasProto;

public class RolePlayItem implements UnProguard
{
    private UserEntry user;         ///<  用户
    private int index;      ////<  座位号

    public RolePlayItem fromProto(UserDatasProto.RolePlayItemProto itemProto) {
        this.index = itemProto.getIndex();
        // Without the user field, user stays null, so an empty seat round-trips as the index
        // alone.
        if (itemProto.hasUser()) {
            this.user = new UserEntry();
            this.user = this.user.fromProto(itemProto.getUser());
        }
        return this;
    }

    public UserDatasProto.RolePlayItemProto.Builder toBuilder(){
        UserDatasProto.RolePlayItemProto.Builder itemBuilder = UserDatasProto.RolePlayItemProto.newBuilder();
        itemBuilder.setIndex(this.index);
        // Mirrors fromProto: a null user leaves the field unset rather than writing an empty
        // entry.
        if (this.user != null) {
            itemBuilder.setUser(this.user.toBuilder());
        }
        return itemBuilder;
    }

    public UserEntry getUser() {
        return user;
    }

    public int getIndex() {
        return index;
    }


}
