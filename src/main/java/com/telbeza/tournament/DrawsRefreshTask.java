package com.telbeza.tournament;

/**
 * Rebuilds the draws adapter from activity.items; with a null or empty list the adapter stays
 * empty.
 */
class DrawsRefreshTask implements Runnable {
	final TournamentDrawsActivity activity;
	
	DrawsRefreshTask(TournamentDrawsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.adapter.clear();
		if (activity.items != null && activity.items.size() > 0) {
			activity.adapter.notifyDataSetChanged();
			for (int i = 0; i < activity.items.size(); ++i) {
				activity.adapter.add(activity.items.get(i));
				
			}
		}
		// The callback runs before the final notify, so anything it changes appears in the same
		// refresh.
		activity.hideProgress();
		activity.adapter.notifyDataSetChanged();
	}
}
