package com.vallenix.tutor.live.engine.common.widget.state

import com.vallenix.tutor.live.common.data.BaseData

/**
 * @className: StrokeUser
 * @description: 描边用户
 */
data class StrokeUser(val userId:Int,val startTime:Long): BaseData(){
}
