/*
 * A roster of user ids that have entered and left the class, plus the app types used to join,
 * exchanged through MembershipProto. parse replaces both user lists with the proto's lists, and
 * converts the app codes to AppType only when that list is non-empty. serialize writes the user
 * lists unconditionally and the app list only when it is non-empty, converting it back to ints.
 * The getters return the live lists, and the add methods append to whichever list is current.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata;

import com.vallenix.tutor.engine.agent.userdata.IUserData;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto.MembershipProto;
import com.vallenix.tutor.live.engine.tutorial.proto.TutorialProto.MembershipProto.MembershipProtoBuilder;
import com.vallenix.tutor.live.engine.tutorial.userdata.CommonEnum.AppType;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 本堂课中已进入与已退出成员信息
 */
public class MembershipUserData implements IUserData {
    private List<Integer> enteredUsers = new ArrayList<Integer>(); /* 本堂课中已进入成员userId */
    private List<Integer> quittedUsers = new ArrayList<Integer>(); /* 本堂课中已退出成员userId */
    private List<AppType> enteredApps = new ArrayList<AppType>(); //上课用到的app类型

    @Override
    public IUserData parse(InputStream inputStream) throws IOException {
        try {
            MembershipProto membershipProto = MembershipProto.parseFrom(inputStream);
            // Assigns the proto field's list reference, not a copy, so later addEnteredUser calls
            // act on that same list object; the same holds for quittedUsers.
            enteredUsers = membershipProto.enteredUsers;
            quittedUsers = membershipProto.quittedUsers;
            List<Integer> enteredAppsList = membershipProto.enteredApps;
            // An absent or empty app list leaves enteredApps as it was, which is an empty list on
            // a fresh instance.
            if (enteredAppsList != null && enteredAppsList.size() != 0) {
                enteredApps = integerToAppType(enteredAppsList);
            }
            return this;
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    @Override
    public int serialize(OutputStream outputStream) throws IOException {
        MembershipProtoBuilder builder = MembershipProto.newBuilder();
        builder.setEnteredUsers(enteredUsers);
        builder.setQuittedUsers(quittedUsers);
        // Mirrors the parse check, so an empty app list is left out of the message entirely.
        if (enteredApps != null && enteredApps.size() != 0) {
            builder.setEnteredApps(appTypeToInteger(enteredApps));
        }
        MembershipProto proto = builder.build();
        proto.writeTo(outputStream);
        return proto.getSerializedSize();
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public String toString() {
        // enteredApps is not included in this text.
        return "MembershipUserData{" +
                "enteredUsers=" + enteredUsers +
                ", quittedUsers=" + quittedUsers +
                '}';
    }

    public Integer getEnteredUser(int index) {
        // index must lie in 0 to size-1, or List.get throws IndexOutOfBoundsException.
        return enteredUsers.get(index);
    }

    public List<Integer> getAllEnteredUser() {
        return enteredUsers;
    }

    public void addEnteredUser(Integer u) {
        enteredUsers.add(u);
    }

    public void addAllEnteredUser(List<Integer> u) {
        // Replaces the whole list rather than appending. null becomes a fresh empty list, and any
        // other list is kept by reference, so the caller's later changes show here.
        enteredUsers = (u == null ? new ArrayList<Integer>() : u);
    }

    public Integer getQuittedUser(int index) {
        return quittedUsers.get(index);
    }

    public List<Integer> getAllQuittedUser() {
        return quittedUsers;
    }

    public void addQuittedUser(Integer u) {
        quittedUsers.add(u);
    }

    public void addAllQuittedUser(List<Integer> u) {
        // Same replace-not-append rule as addAllEnteredUser, applied to quittedUsers.
        quittedUsers = (u == null ? new ArrayList<Integer>() : u);
    }

    public List<AppType> getEnteredApps() {
        return enteredApps;
    }

    public void setEnteredApps(List<AppType> apps) {
        // null becomes an empty list, so serialize's non-empty check skips the field.
        enteredApps = (apps == null ? new ArrayList<AppType>() : apps);
    }

    private List<Integer> appTypeToInteger(List<AppType> appTypeList) {
        List<Integer> integerList = new ArrayList<Integer>();
        for (AppType appType : appTypeList) {
            // Every element must be non-null here for toInt().
            integerList.add(appType.toInt());
        }
        return integerList;
    }

    private List<AppType> integerToAppType(List<Integer> integerList) {
        List<AppType> appTypeList = new ArrayList<AppType>();
        for (Integer appTypeInt : integerList) {
            // fromInt returns null for codes without an AppType, such as 7, so the result can hold
            // null entries in the matching positions.
            appTypeList.add(AppType.fromInt(appTypeInt));
        }
        return appTypeList;
    }
}
