package com.telbeza.myprofile;

import android.app.Dialog;
import android.os.Bundle;

import com.telbeza.tennisTE.R;

/**
 * Asks after login whether to sync locally stored favourites: OK, never or not now.
 */
public class FavouriteSyncDialogFragment extends android.support.v4.app.k 
{	final LoginActivity activity;
	
	/**
	 * Keeps the login activity so each button can finish login.
	 */
	public FavouriteSyncDialogFragment(LoginActivity activity)
	{	super();
		this.activity = activity;
	}
	
	@Override
    public Dialog n(Bundle savedInstanceState) 
    {	// Use the Builder class for convenient dialog construction
         android.support.v7.app.y builder = new android.support.v7.app.y(a());
         builder.a(R.string.syncfavourites);
        // Each of the three buttons ends by finishing the login.
        builder.c(R.string.ok, new FavouriteSyncOkListener(this));
         builder.b(
         	R.string.never, new FavouriteSyncNeverListener(this));
         builder.a(
        		R.string.notnow, new FavouriteSyncCancelListener(this));
         // Create the AlertDialog object and return it
         return builder.a();
     }
}
