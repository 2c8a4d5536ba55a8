/*
 * A thread that keeps calling the same Runnable in a loop until it is stopped or the Runnable
 * throws. setPause makes the loop block on a shared lock before the next call, and setResume wakes
 * it.
 */
package com.almevel.klt.util;

public class PausableThread extends Thread {
    private Object lock = new Object();

    private boolean isPause;
    private boolean isStop;
    private Runnable runnable;

    public PausableThread(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        super.run();
        while (!isStop) {
            // The pause flag is read only between calls, so a run already in progress finishes
            // before the thread blocks.
            if (isPause) {
                onPause();
            }
            try {
                if (runnable != null && !isStop) {
                    runnable.run();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception thrown by the Runnable ends the loop for good, so the thread
                // cannot be resumed afterwards.
                break;
            }
        }
    }


    private void onPause() {
        synchronized (lock) {
            try {
                if (isPause) {
                    // The flag is checked again inside the lock, so a resume that lands just
                    // before this point does not leave the thread waiting.
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public void setPause() {
        isPause = true;
    }

    public void setResume() {
        isPause = false;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    /**
     * A paused thread stays blocked after this until setResume is called, and then ends without
     * another run.
     */
    public void setStop() {
        isStop = true;
    }
}
