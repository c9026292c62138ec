/*
 * Run on the UI thread after a failed favourite update, it sets the button back to its state
 * before the click.
 */
package com.telbeza.club;

/**
 * The Class FavouriteRetryTask.
 */
class FavouriteRetryTask implements Runnable {

    final FavouriteUpdateTask task;

    FavouriteRetryTask(FavouriteUpdateTask parentTask) {
        task = parentTask;
    }

    @Override
    public void run() {
        task.button.setActive(task.removing);
    }
}
