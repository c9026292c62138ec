/*
 * Sliding layer callbacks for the parent activity: b sets the slider background's alpha to 0, d
 * sets it to 1, and the other callbacks do nothing.
 */
package com.telbeza.tournament;

import com.wunderlist.slidinglayer.c;

class ParentSlidingListener implements c {
    final TournamentParentActivity activity;

    ParentSlidingListener(TournamentParentActivity activity) {
        this.activity = activity;
    }

    public void a() {

    }

    public void b() {
        activity.sliderBackground.setAlpha(0);
    }

    public void c() {

    }

    public void d() {
        activity.sliderBackground.setAlpha(1);
    }

    public void e() {

    }

    public void onClose() {

    }
}
