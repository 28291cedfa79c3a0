/*
 * Holds the room's student records, the current online users and the stroke holder, and derives
 * views from them. updateOnlineUsers compares the incoming list with the previous one before
 * replacing it, so newUsers and removedUsers describe only the latest update. Nicknames fall back
 * to a generated label built from the userId.
 */
package com.vallenix.tutor.live.mentor.module.localstudentinfo

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.engine.common.widget.state.QAUser
import com.vallenix.tutor.live.engine.common.widget.state.StrokeUser
import com.vallenix.tutor.live.engine.mentor.userdata.StudentInfo
import com.vallenix.tutor.live.engine.mentor.userdata.StudentInfoList

class LocalStudentInfoStore() : LocalStudentInfoState {

    private var strokeUserOrNull: StrokeUser? = null
    /**
     * Read once when the store is created; every self check compares against this id.
     */
    private val selfUserId = LiveAndroid.getSupports().userId

    override val studentInfos = mutableListOf<StudentInfo>()
    override val onlineUsers = mutableListOf<QAUser>()
    override val newUsers = mutableListOf<QAUser>()
    override val removedUsers = mutableListOf<QAUser>()

    /**
     * Returns a StrokeUser(0, 0) placeholder instead of null when nobody holds the stroke.
     */
    override val strokeUser: StrokeUser
        get() = strokeUserOrNull ?: StrokeUser(0, 0)

    fun updateStudentInfoList(studentInfoList: StudentInfoList) {
        val list = studentInfoList.studentList
        studentInfos.clear()
        studentInfos += list
    }

    fun updateOnlineUsers(users: MutableList<QAUser>) {
        // Must run before onlineUsers is cleared, because the comparison reads the old list.
        refreshUserChanges(users)

        onlineUsers.clear()
        onlineUsers += users
    }

    fun setStrokeUser(strokeUser: StrokeUser) {
        this.strokeUserOrNull = strokeUser
    }

    fun clearStrokeUser() {
        strokeUserOrNull = null
    }

    fun updateStudentInfo(studentInfo: StudentInfo) {
        // A record whose userId is not already in the list is dropped, not appended.
        studentInfos.find { it.userId == studentInfo.userId }?.let {
            val index = studentInfos.indexOf(it)
            studentInfos[index] = studentInfo
        }
    }

    private fun refreshUserChanges(list: MutableList<QAUser>) {
        newUsers.clear()
        removedUsers.clear()

        list.forEach {
            if (onlineUsers.isNewOrNewlyOnMic(it)) {
                newUsers.add(it)
            }
        }
        onlineUsers.forEach {
            if (list.isRemovedOrMicOff(it)) {
                removedUsers.add(it)
            }
        }
    }

    /**
     * The receiver is the previous online list and user comes from the incoming list. For example,
     * with previous [7 off mic] and incoming [7 on mic, 9], both 7 and 9 go into newUsers.
     */
    private fun MutableList<QAUser>.isNewOrNewlyOnMic(user: QAUser) =
        none { it.userId == user.userId } ||
                any { it.userId == user.userId && !it.onMic && user.onMic }

    // Receiver is the incoming list, user is a previously online user: gone, or was on mic and is off mic now
    private fun MutableList<QAUser>.isRemovedOrMicOff(user: QAUser) =
        none { it.userId == user.userId } ||
                any { it.userId == user.userId && !it.onMic && user.onMic }

    override fun getStudentNickname(userId: Int): String {
        // A null or empty nickname falls back to the generated label; for example, userId 123456
        // gives 学生3456.
        studentInfos.find { it.userId == userId }?.let { studentInfo ->
            return studentInfo.nickname?.takeIf { it.isNotEmpty() } ?: formatNickname(studentInfo.userId.toString())
        }

        return formatNickname(userId.toString())
    }

    fun isSelfOnline(): Boolean {
        return onlineUsers.any { it.userId == selfUserId }
    }

    override val isSingleStudent: Boolean
        get() = studentInfos.singleElement()

    /**
     * single() throws unless studentInfos holds exactly one record, so read this only when
     * isSingleStudent is true; an empty nickname string is returned unchanged here.
     */
    override val singleStudentNickname: String
        get() = studentInfos.single().nickname ?: formatNickname(studentInfos.single().userId.toString())

    override val isSelfOnMic: Boolean
        get() = onlineUsers.find { it.userId == selfUserId }?.onMic ?: false

    override val isSelfMuted: Boolean
        get() = onlineUsers.find { it.userId == selfUserId }?.mute ?: false

    override val onlineStudentInfos: List<StudentInfo>
        get() {
            val result = mutableListOf<StudentInfo>()
            onlineUsers.forEach { qaUser ->
                studentInfos.find { it.userId == qaUser.userId }?.run {
                    result += this
                }
            }
            return result
        }

    override val otherStudentInfos: List<StudentInfo>
        get() = onlineStudentInfos.filter { it.userId != selfUserId }

    companion object {
        fun formatNickname(userId: String): String {
            return "学生${userId.takeLast(4)}"
        }
    }
}
