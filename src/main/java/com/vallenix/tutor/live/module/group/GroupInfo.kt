/*
 * Read-only view of one group: its id, name, member list and own entry, plus registration of
 * callbacks that hear about member updates and a fake student's arrival.
 */
package com.vallenix.tutor.live.module.group

interface GroupInfo {

    val groupId: Int

    val groupName: String

    val firstEnterRoomStudentUserId: Int?

    val fakeStudentUserId: Int?

    val membersList: List<IntegrateMemberInfo>

    val selfInfo: IntegrateMemberInfo

    fun getMemberIndex(userId: Int?): Int?

    fun registerInfoCallback(infoCallback: GroupInfoCallback)

    interface GroupInfoCallback {

        fun onFakeStudentEnter(userId: Int)

        fun onMemberUpdate(memberInfo: IntegrateMemberInfo)
    }
}
