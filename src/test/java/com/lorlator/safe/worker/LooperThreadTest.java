/*
 * Tests LooperThread through Recorder, a subclass that pushes each message type and the handling
 * thread onto a blocking queue so the JUnit thread can wait for them with a timeout. The first
 * test posts three empty messages and expects them in order on the looper thread itself, then
 * quits and joins. The second posts type 9, which throws, and expects the exception to reach
 * onError and the thread to end without quit being called.
 */
package com.lorlator.safe.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LooperThreadTest {

    private static class Recorder extends LooperThread {
        /**
         * Thread-safe queue: written on the looper thread, read on the test thread.
         */
        final LinkedBlockingQueue<Object> seen = new LinkedBlockingQueue<Object>();

        Recorder() {
            super("recorder");
        }

        @Override
        public void onMessage(int type, Object obj) {
            // Type 9 is the failure case driven by the second test.
            if (type == 9) {
                throw new IllegalStateException("boom");
            }
            seen.add(type);
            seen.add(Thread.currentThread());
        }

        @Override
        public void onError(Throwable error) {
            seen.add(error);
        }
    }

    @Test
    public void receivesMessagesInOrderOnItsOwnThreadUntilQuit() throws Exception {
        Recorder thread = new Recorder();
        thread.start();
        for (int i = 1; i <= 3; i++) {
            thread.handler.sendEmptyMessage(i);
        }
        for (int i = 1; i <= 3; i++) {
            // Each message adds two items, type then thread, so reads alternate; poll returns null
            // after 5 seconds, failing the assertion instead of hanging.
            assertEquals(i, thread.seen.poll(5, TimeUnit.SECONDS));
            assertSame(thread, thread.seen.poll(5, TimeUnit.SECONDS));
        }
        thread.quit();
        thread.join(5000);
        // join waits at most 5 seconds, so isAlive confirms quit really stopped the loop.
        assertFalse(thread.isAlive());
    }

    @Test
    public void errorInOnMessageReachesOnErrorAndEndsTheThread() throws Exception {
        Recorder thread = new Recorder();
        thread.start();
        thread.handler.sendEmptyMessage(9);
        Object error = thread.seen.poll(5, TimeUnit.SECONDS);
        assertEquals("boom", ((IllegalStateException) error).getMessage());
        // No quit here: the thrown exception alone must end the thread.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }
}
