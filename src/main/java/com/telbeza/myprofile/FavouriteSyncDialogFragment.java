package com.telbeza.myprofile;

import android.app.Dialog;
import android.os.Bundle;

import com.telbeza.tennisTE.R;

/**
 * Asks after login whether to sync locally stored favourites: OK, never or not now.
 */
public class FavouriteSyncDialogFragment extends android.support.v4.app.DialogFragment 
{	LoginActivity activity;
	
	/**
	 * Lets the framework recreate the dialog; the login activity is taken on creation.
	 */
	public FavouriteSyncDialogFragment()
	{	this(null);
	}
	
	/**
	 * Keeps the login activity so each button can finish login.
	 */
	public FavouriteSyncDialogFragment(LoginActivity activity)
	{	super();
		this.activity = activity;
	}
	
	@Override
    public Dialog onCreateDialog(Bundle savedInstanceState) 
    {	if (activity == null)
    		activity = (LoginActivity) getActivity();
    	// Use the Builder class for convenient dialog construction
         android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
         builder.setMessage(R.string.syncfavourites);
        // Each of the three buttons ends by finishing the login.
        builder.setPositiveButton(R.string.ok, new FavouriteSyncOkListener(this));
         builder.setNeutralButton(
         	R.string.never, new FavouriteSyncNeverListener(this));
         builder.setNegativeButton(
        		R.string.notnow, new FavouriteSyncCancelListener(this));
         // Create the AlertDialog object and return it
         return builder.create();
     }
}
