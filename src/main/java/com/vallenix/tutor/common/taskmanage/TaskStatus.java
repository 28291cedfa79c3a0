package com.vallenix.tutor.common.taskmanage;

/** 
 *任务状态 
 */
public enum TaskStatus
{
    /**
     * Queued tasks are waiting; running means currently executing.
     */
    waiting,
    running,
    
    /** 任务即将启动 */
    start,
    /** 任务完成回调 */
    finished,
    /** 任务取消回调 */
    canceled,
    /** 任务失败回调 */
    failed,
    /**任务已经被删除*/
    nothingness,
}
