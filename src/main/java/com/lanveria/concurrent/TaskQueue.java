/*
 * Bounded FIFO queue shared between producers and blocking takers. addAndEvict never blocks: at
 * capacity it drops and returns the oldest item. take waits on the lock until an item arrives or
 * close is called.
 */
package com.lanveria.concurrent;

import java.util.LinkedList;

/**
 * <h2>任务队列，线程安全，可以向队列中取任务和添加任务</h2>
 * <p>
 * 1. 队列容量有限，满时清除最早加入的任务
 * </p>
 * <p>
 * 2. 有返回值的方法会返回满足上面说明的任务（正常取到的元素或被清除的元素）
 * </p>
 * 
 * @param <E>
 *            泛型类型
 */
public class TaskQueue<E> {
    public static final int DEFAULT_CAPACITY = 10;
    private int capacity = 0;
    private LinkedList<E> items;
    private byte[] lock = new byte[0];
    private boolean closed;

    /**
     * 实例化一个任务队列，默认容量为<i>DEFAULT_CAPACITY</i>
     */
    public TaskQueue() {
        this(DEFAULT_CAPACITY);
    }

    /**
     * 实例化一个任务队列，并指定最大容量
     * 
     * @param capacity
     *            容量
     */
    public TaskQueue(int capacity) {
        setCapacity(capacity);
        items = new LinkedList<E>();
        closed = false;
    }

    /**
     * 往队列中增加一个任务，队列已满时清除最早加入的任务
     * 
     * @param item
     *            要加入的新的任务
     * @return 返回被丢弃的任务，没有则为null
     */
    public E addAndEvict(E item) {
        E first = null;
        synchronized (lock) {
            int size = items.size();
            if (size == 0) {
                // Takers wait only on an empty queue, so only an add to an empty queue needs to
                // wake them. The notify is sent under the lock, so a woken taker resumes only
                // after this block has added the item.
                lock.notifyAll();
            }

            // Example with capacity 10 and 10 queued: the oldest item is removed and returned, and
            // the size stays 10.
            if (size >= capacity) {
                first = items.removeFirst();
            }
            items.add(item);
        }
        return first;
    }

    /**
     * 设置容量，不小于<i>DEFAULT_CAPACITY</i>
     */
    public void setCapacity(int capacity) {
        // setCapacity(5) gives 10, and setCapacity(25) gives 25.
        this.capacity = capacity <= DEFAULT_CAPACITY ? DEFAULT_CAPACITY : capacity;
    }

    /**
     * 当前队列是否可用，即存满与否
     * 
     * @return
     *         队列可以用时返回true
     */
    public boolean isAvailable() {
        synchronized (lock) {
            return items.size() < capacity;
        }
    }

    /**
     * 从队列中弹一个元素出来，队列为空时等待
     * 
     * @return 元素，队列关闭且为空时返回null
     */
    public E take() {
        synchronized (lock) {
            E v0;
            // After close, items still in the queue are returned one by one, and null comes only
            // once the queue is empty.
            while ((v0 = items.poll()) == null && !closed) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return v0;
        }
    }

    /**
     * Wakes every taker blocked in take so it can see closed and return.
     */
    public void close() {
        closed = true;
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
