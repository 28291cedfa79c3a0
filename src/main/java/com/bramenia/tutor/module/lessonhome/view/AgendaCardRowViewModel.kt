package com.bramenia.tutor.module.lessonhome.view

import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.lesson.base.model.AgendaCard
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import com.bramenia.tutor.module.lessonhome.adapter.LessonHomeItem

/**
 * 课程首页-待上-AgendaCard 公用 页面 对象
 */
class AgendaCardRowViewModel(
    val height: Int,
    val marginTop: Int = ApplicationHelper.getInstance().resources.displayMetrics.density.times(0).toInt(),
    val iconResId: Int,
    val iconBgResId: Int,
    val iconLineActivated: Boolean,//连接线的激活,比如完成一节课，连接线就要染色
    val iconLineVisible: Boolean = true,//是否显示“连接线”; 有时候需要展示最后的btm节点，即结束点
    val title: String,
    val titleRedDotVisible: Boolean = false,
    val titleColorInt: Int,
    val statusText: String,
    val statusColorInt: Int,
    val statusVisible: Boolean,
    val statusImageResId: Int,
    val statusImageVisible: Boolean,
    val subTitle: String = "",
    val subTitleColorInt: Int = ResourceUtils.getColor(LessonHomeResources.color.tutor_color_std_Gray_01),
    val subTitleVisible: Boolean = false,
    val enterButtonText: String,
    val enterButtonTextColorInt: Int,
    val enterButtonBgResId: Int,
    val enterButtonVisible: Boolean,
    val enterButtonIsActivated: Boolean,
    val isEnabled: Boolean,//是否可以点击
    val data: AgendaCard,//转换前的数据类型，用于获取更加细节的信息
    ordinal: Int = 0,
    type: String = ""
) : LessonAgendaCardView.EpisodeViewObject(ordinal, type), LessonHomeItem {

}
