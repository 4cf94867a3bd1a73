// Stand-in for the utility library's repeating timer: ticks through a main-looper Handler when asked, otherwise on a background thread.
package com.github.commons.base.entity;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Calls {@link #onTick()} after {@code delay} ms, then every {@code period} ms until {@link #stop()}
 * (once only when period is 0 or less). With {@code callbackOnMainThread} the ticks run on the
 * main looper, otherwise on a timer thread of their own. Starting again restarts the schedule.
 */
public abstract class AbstractTimer {
    private final boolean callbackOnMainThread;
    private Handler handler;
    private Runnable mainTask;
    private ScheduledExecutorService executor;

    public AbstractTimer(boolean callbackOnMainThread) {
        this.callbackOnMainThread = callbackOnMainThread;
    }

    /** One tick. */
    public abstract void onTick();

    public synchronized void start(long delay, long period) {
        stop();
        long firstDelay = Math.max(0L, delay);
        if (callbackOnMainThread) {
            Handler h = new Handler(Looper.getMainLooper());
            handler = h;
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    synchronized (AbstractTimer.this) {
                        if (mainTask != this) {
                            return; // stopped or restarted
                        }
                        if (period > 0) {
                            h.postDelayed(this, period);
                        } else {
                            mainTask = null;
                        }
                    }
                    onTick();
                }
            };
            mainTask = task;
            h.postDelayed(task, firstDelay);
        } else {
            ScheduledExecutorService ex = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "AbstractTimer");
                t.setDaemon(true);
                return t;
            });
            executor = ex;
            Runnable tick = this::onTick;
            if (period > 0) {
                ex.scheduleAtFixedRate(tick, firstDelay, period, TimeUnit.MILLISECONDS);
            } else {
                ex.schedule(tick, firstDelay, TimeUnit.MILLISECONDS);
            }
        }
    }

    public synchronized void stop() {
        if (handler != null && mainTask != null) {
            handler.removeCallbacks(mainTask);
        }
        mainTask = null;
        handler = null;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
