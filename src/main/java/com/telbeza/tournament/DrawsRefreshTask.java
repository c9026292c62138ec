package com.telbeza.tournament;

/**
 * Rebuilds the draws adapter from activity.draws; with a null or empty list the adapter stays
 * empty.
 */
class DrawsRefreshTask implements Runnable {
	final TournamentDrawsActivity activity;
	
	DrawsRefreshTask(TournamentDrawsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {

		activity.drawsAdapter.clear();
		if (activity.draws != null && activity.draws.size() > 0) {
			activity.drawsAdapter.notifyDataSetChanged();
			for (int i = 0; i < activity.draws.size(); ++i) {
				activity.drawsAdapter.add(activity.draws.get(i));
				
			}
		}
		// The callback runs before the final notify, so anything it changes appears in the same
		// refresh.
		activity.onDrawsRefreshed();
		activity.drawsAdapter.notifyDataSetChanged();
	}
}
