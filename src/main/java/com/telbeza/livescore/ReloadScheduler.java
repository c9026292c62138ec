/*
 * Periodic reload loop: each run starts a background load on its own thread and then reposts
 * itself on LivescoreData's shared handler.
 */
package com.telbeza.livescore;

import com.telbeza.sportapp.ApplicationController;

class ReloadScheduler implements Runnable
{
    final LivescoreData data;

    ReloadScheduler(LivescoreData data) {
        this.data = data;
    }

    
    public void run() {

        Runnable loadDataTask = new LoadDataTask(this);
        new Thread(null, loadDataTask, "LoadXML").start();
        
        // Reload interval in seconds, 20 unless configured
        int mInterval = 20;

        if(ApplicationController.getSettings().getLivescoreInterval()>0){
            mInterval =  ApplicationController.getSettings().getLivescoreInterval();
        }

        // With an interval setting of 30 this reposts after 30000 ms; a setting of zero or less
        // falls back to 20 s.
        LivescoreData.handler.postDelayed(this, mInterval*1000);
    }
}
