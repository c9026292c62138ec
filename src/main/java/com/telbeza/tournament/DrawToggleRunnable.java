/*
 * Runs on a worker thread and sets the draw's subscription to the opposite of the button state
 * captured when it was tapped.
 */
package com.telbeza.tournament;

class DrawToggleRunnable implements Runnable {
    final ReceiveUpdatesClickListener owner;
    final boolean wasActive;

    DrawToggleRunnable(ReceiveUpdatesClickListener clickListener, boolean checked) {
        owner = clickListener;
        wasActive = checked;
    }

    public void run() {
        owner.activity.draw.subscribe(!wasActive);
    }
}
