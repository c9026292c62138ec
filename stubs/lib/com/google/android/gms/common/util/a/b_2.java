// Stand-in for a Play services internal: runs a task at the given thread priority (used by a_2).
package com.google.android.gms.common.util.a;

import android.os.Process;

final class b_2 implements Runnable {
    private final Runnable task;
    private final int priority;

    b_2(Runnable task, int priority) {
        this.task = task;
        this.priority = priority;
    }

    @Override
    public void run() {
        Process.setThreadPriority(priority);
        task.run();
    }
}
