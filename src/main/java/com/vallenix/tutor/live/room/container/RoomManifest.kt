package com.vallenix.tutor.live.room.container

/**
 * 描述RoomContainer的UI及内容响应的接口
 */
interface RoomManifest {
    /**
     * 使用的布局资源 Id
     */
    val layoutResId: Int

    /**
     * 管理的 [RoomModule] 集合
     */
    val modules: List<RoomModule>
}
