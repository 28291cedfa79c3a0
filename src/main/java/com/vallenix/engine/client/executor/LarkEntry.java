package com.vallenix.engine.client.executor;

import java.util.Map;

public class LarkEntry {

    // 当前 Log 所属模块
    public String type;
    // 当前发送的 Log 描述
    public String value;
    // 当前发送的 Log 的分类
    public String value_type;
    // 当前发送 Log 的时间戳
    public long timestamp;
    // 当前发送 Log 请求耗时
    public long duration;
    // 当前发送请求的 url
    public String url;
    // 当前发送的 Log 的等级标识
    public int log_level;

    // 当前发送的 Log 的额外参数
    public Map<String, String> properties;

    public LarkEntry () {
        // Defaults to level 1 when the caller sets none.
        this.log_level = 1;
    }

}
