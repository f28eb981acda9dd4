/*
 * Runs a Looper on its own thread and passes each message's what and obj to onMessage. start()
 * blocks the caller until run() has prepared the Looper and created handler; startThread() skips
 * that wait. quit() places a -1 message at the front of the queue, which stops delivery and ends
 * the loop.
 */
package com.lorlator.safe.worker;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 线程子类
 */
public abstract class LooperThread extends Thread {

    private boolean started = false;
    private boolean running = true;

    /**
     * Null until run() has called initHandler; the message code -1 is reserved for quitting.
     */
    public Handler handler;

    /**
     * 构造函数
     *
     * @param name 线程名字
     */
    public LooperThread(String name) {
        super(name);
    }

    /**
     * 处理消息
     *
     * @param type 消息类型
     * @param obj 消息对象
     */
    public void onMessage(int type, Object obj) {
    }

    /**
     * 消息异常处理
     *
     * @param error 异常
     */
    public void onError(Throwable error) {

    }

    /**
     * 初始化消息句柄
     */
    public void initHandler() {
        this.handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == -1) {
                    // 执行退出
                    running = false;
                    LooperThread.this.markStopped();
                    // Looper.quit discards the messages still pending, so anything queued behind
                    // the quit message is never handled.
                    Looper.myLooper().quit();
                    return;
                }
                if (running) {
                    onMessage(msg.what, msg.obj);
                }
            }
        };
    }

    public void markStopped() {
        this.started = false;
    }

    final public void startThread() {
        super.start();
    }

    final public void quit() {
        if (this.handler != null) {
            Message msg = handler.obtainMessage(-1);
            msg.obj = null;
            // Front of the queue, so the stop overtakes messages already waiting; before handler
            // exists, this call does nothing.
            handler.sendMessageAtFrontOfQueue(msg);
        }
    }

    @Override
    public void run() {
        try {
            // 注意Looper只为当前线程去准备
            Looper.prepare();
            initHandler();
            synchronized (this) {
                this.started = true;
                this.notifyAll();
            }
            Looper.loop();
        } catch (Throwable ex) {
            try {
                onError(ex);
            } catch (Throwable e2) {

            }
        } finally {
            try {
                markStopped();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public void start() {
        super.start();
        try {
            // After the fixed 200 ms sleep the caller waits for started. A thread that dies first
            // still wakes it, because a terminating thread notifies its own monitor and isAlive
            // then turns false.
            Thread.sleep(200);
        } catch (InterruptedException e) {
        }
        // 如果已经结束，则不要等待
        if (this.isAlive()) {
            synchronized (this) {
                // 不在结束之前都等待
                while (this.isAlive() && (!this.started)) {
                    try {
                        this.wait();
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }
}
