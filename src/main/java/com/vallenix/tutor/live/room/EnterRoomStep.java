/*
 * Lists the steps of entering a classroom. Each step has a message shown while it runs, a message
 * shown when it is done, and an integer weight for overall progress.
 */
package com.vallenix.tutor.live.room;

/**
 * 进入教室的各个步骤, 以及每个步骤的提示文案和进度占比
 */
public enum EnterRoomStep {
    /**
     * This step has zero weight and an empty done message, so it adds no progress. GET_KEYNOTE, at
     * 60, weighs six times any of the 10-weight steps.
     */
    ENTER_ROOM("进入教室...", "", 0),
    START_ENGINE("启动引擎...", "启动引擎 √", 10),
    GET_KEYNOTE("获取课件...", "当前课件 √", 60),
    GET_ENGINE_SERVERS("获取服务地址...", "服务地址 √", 10),
    CONNECT_TCP("连接数据服务...", "连接数据服务 √", 10),
    CONNECT_UDP("连接音频服务...", "连接音频服务 √", 10),
    GET_REPLAY_INFO("获取回放信息...", "回放信息 √", 10),
    GET_REPLAY_DATA("获取回放数据...", "回放数据 √", 20);

    private final String startMsg;
    private final String doneMsg;
    // 进入教室时该步骤占用的进度比例
    private final int proportion;

    private EnterRoomStep(String startMsg, String doneMsg, int proportion) {
        this.startMsg = startMsg;
        this.doneMsg = doneMsg;
        this.proportion = proportion;
    }

    public String getStartMsg() {
        return startMsg;
    }

    public String getDoneMsg() {
        return doneMsg;
    }

    public int getProportion() {
        return proportion;
    }
}
