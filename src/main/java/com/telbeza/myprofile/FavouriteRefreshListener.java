/*
 * Swipe-refresh handler for a favourites page: it casts the fragment's host to
 * MyFavouritesActivity and calls loadFavourites(true) there.
 */
package com.telbeza.myprofile;

class FavouriteRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
{	final FavouriteListFragment parent;
	
	FavouriteRefreshListener(FavouriteListFragment parent) { this.parent = parent; }
	
	@Override public void onRefresh() 
	{	((MyFavouritesActivity)parent.getActivity()).loadFavourites(true); 
	}
}
