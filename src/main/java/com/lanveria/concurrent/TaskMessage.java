/*
 * Pairs a processed value with the runner whose listener receives it on the Handler thread.
 */
package com.lanveria.concurrent;

/**
 * 已处理的任务及其执行器，用于投递到消息队列去处理
 * 
 * @param <E>
 *            泛型类型
 */
class TaskMessage<E> {
    final TaskRunner<E> runner;
    final E value;

    TaskMessage(TaskRunner<E> runner, E value) {
        this.runner = runner;
        this.value = value;
    }
}
