/*
 * Task runner that keeps its own bounded queue instead of a TaskQueue. put blocks the producer
 * while the queue is full, and take blocks the runner thread while it is empty. Both wait and
 * notify on one lock, so each removal can wake a blocked producer and each add can wake a blocked
 * taker. finish marks the runner finished and wakes a waiter, so take can return null and end the
 * run loop.
 */
package com.lanveria.concurrent;

import java.util.LinkedList;

/**
 * 通用的、缓存式任务执行器
 * 1. 队列有容量限制
 * 2. 队列中存在的任务都必须执行，不丢弃
 * 
 * @param <E>
 *            泛型类型
 */
public class CachedTaskRunner<E> extends TaskRunner<E> {
    public static final int MAX_CAPACITY = 5;
    private int capacity = MAX_CAPACITY;
    private byte[] lock = new byte[0];
    private boolean finished = false;
    private LinkedList<E> queue2 = new LinkedList<E>();

    public CachedTaskRunner() {
    }

    public CachedTaskRunner(int capacity) {
        this();
        setCapacity(capacity);
    }

    public CachedTaskRunner(int capacity, TaskListener<E> listener) {
        this(capacity);
        setListener(listener);
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public void finish() {
        super.finish();
        synchronized (lock) {
            finished = true;
            try {
                lock.notify();
            } catch (IllegalMonitorStateException e) {
            }
        }
    }

    /**
     * 计算当前该队列的最大容量
     * 
     * @return 最大容量
     */
    public int getEffectiveCapacity() {
        // Capacity is capped at MAX_CAPACITY: setCapacity(8) gives 5, and setCapacity(3) gives 3.
        return Math.min(this.capacity, MAX_CAPACITY);
    }

    @Override
    protected E take() {
        synchronized (lock) {
            // An interrupt is only logged and the wait resumes; take returns null only once the
            // runner is finished and the queue is empty.
            while (queue2.size() == 0 && !finished) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            if (queue2.size() == 0) {
                return null;
            }
            E e = queue2.removeFirst();
            // Wakes a put that is blocked because the queue was full before this removal.
            lock.notify();
            return e;
        }
    }

    public void put(E e) {
        synchronized (lock) {
            // The check is repeated after each wake, because the notify may come from another put
            // or from finish while the queue is still full.
            while (queue2.size() == getEffectiveCapacity()) {
                try {
                    lock.wait();
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            queue2.add(e);
            lock.notify();
        }
    }

}
