/*
 * Restores the favourite button on the UI thread after a failed toggle, using the state from
 * before the click.
 */
package com.telbeza.tournament;

class FavouriteUpdateRunnable implements Runnable {
	final FavouriteToggleRunnable2 task;
	
	FavouriteUpdateRunnable(FavouriteToggleRunnable2 task) {
		this.task = task;
	}

	@Override
	public void run() {
		this.task.parent.activity.favouriteButton.setActive(this.task.removing);
		
	}
}
