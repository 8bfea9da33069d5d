package com.lanveria.concurrent;

/**
 * 通用的、带有缓冲的任务执行器，在单独的线程中执行任务，<br>
 * 并在Handler所在线程中回调执行结果
 * 
 * @param <E>
 *            泛型类型
 */
public class TaskRunner<E> extends Thread {
    // 保留此静态字段，只创建一个Handler
    private static final int MSG_DELIVER = 1;
    /**
     * A no-argument Handler binds to the looper of the thread that first initializes this class,
     * so that thread must have a looper.
     */
    private static final TaskHandler handler = new TaskHandler();

    private boolean running = true;
    TaskListener<E> listener = null;
    private TaskQueue<E> queue = null;

    public TaskRunner() {
        this.running = true;
    }

    public TaskRunner(TaskQueue<E> queue) {
        this();
        setQueue(queue);
    }

    public TaskRunner(TaskQueue<E> queue, TaskListener<E> listener) {
        this(queue);
        setListener(listener);
    }

    public void setListener(TaskListener<E> listener) {
        this.listener = listener;
    }

    public void setQueue(TaskQueue<E> queue) {
        this.queue = queue;
    }

    /**
     * Closing the queue wakes a take blocked on an empty queue, so the loop can see null and end.
     * A runner with its own take, such as CachedTaskRunner, has no queue to close.
     */
    public void finish() {
        stopRunning();
        listener = null;
        if (queue != null) {
            queue.close();
        }
    }

    public boolean isRunning() {
        return running;
    }

    protected E take() {
        return queue.take();
    }

    public void stopRunning() {
        this.running = false;
    }

    @Override
    public void run() {
        while (isRunning()) {
            // 弹出一个首个元素，可能为null，也可能不为null
            E val = take();
            // TaskQueue returns null only when closed and empty, so null ends the thread.
            if (val == null) {
                stopRunning();
                break;
            }

            // 在工作线程中处理任务
            TaskListener<E> current = listener;
            if (current != null) {
                // finish can clear the listener from another thread, so it is checked again before
                // delivery.
                current.onTask(val);
            }

            // 将结果转交给Handler所在线程，与页面交互
            if (listener != null) {
                // onTaskDone gets the same object onTask processed, so results travel by changing
                // that object.
                handler.obtainMessage(MSG_DELIVER, new TaskMessage<E>(this, val))
                        .sendToTarget();
            }
        }
    }
}
