package com.ixrara.runfast.driver.service;

/**
 * 保活任务调度（MainActivity只持有其引用，定时轮询由TraceServiceImpl完成）
 */
public class JobSchedulerManager {
}
