/*
 * Click handler that shows a help dialog about strict date search. The dialog is built from the
 * clicked view's context, so the constructor's activity is not needed. Its OK button uses
 * DialogDismissListener, which just dismisses it.
 */
package com.telbeza.search;

import android.view.View;

import com.telbeza.tennisTE.R;

class StrictDateHelpListener  implements View.OnClickListener {
	StrictDateHelpListener(SearchTournamentsActivity activity) {
		
	}

	@Override
	public void onClick(View view) {
		// Display dialog describing strict date search	        
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(view.getContext()); 
		builder.setTitle(view.getContext().getString(R.string.help));
        builder.setMessage(view.getContext().getString(R.string.strictDateSearchHelp)); 
        builder.setNeutralButton("" + view.getContext().getString(R.string.ok), new DialogDismissListener(this)); 
        builder.show();       
	}	
	
}
