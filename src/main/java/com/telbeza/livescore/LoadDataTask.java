package com.telbeza.livescore;

/**
 * Runs one download and parse on a background thread so network work stays off the UI thread.
 */
class LoadDataTask implements Runnable {
	
	final ReloadScheduler scheduler;

    /**
     * Constructs a new instance of LoadDataTask
     * @param scheduler scheduler whose data gets loaded
     */
    LoadDataTask(ReloadScheduler scheduler) {
        this.scheduler = scheduler;
    }

    
    public void run(){
    	scheduler.data.loadData();
    }
}
