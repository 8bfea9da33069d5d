package com.lanveria.concurrent;

/**
 * 
 * 异步处理队列中的元素，并向UI线程分发执行结果
 */
public interface TaskListener<E> {
    /**
     * 异步任务的处理者
     * 
     * @param val  参数值
     */
    void onTask(E val);

    /**
     * 任务结果的消费者，比如更新界面等UI动作
     * 
     * @param val  参数值
     */
    void onTaskDone(E val);
}
