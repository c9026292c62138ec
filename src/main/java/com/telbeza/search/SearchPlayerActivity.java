/*
 * Player search screen with a query field, a search button and a result list. Both the button and
 * the Enter key call loadPlayerSearch. loadPlayerSearch runs PlayerSearchTask with the field's
 * text and hides the keyboard. Tapping a result is handled by PlayerClickListener.
 */
package com.telbeza.search;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import app.drawer.ListConfig;

import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

public class SearchPlayerActivity extends parentActivity {	
	private EditText queryField;
	private ImageButton searchButton;
	ListView playerList;
	/**
	 * Static reference set in onCreate; PlayerSearchTask uses it as the adapter context and to
	 * read the no-results string.
	 */
	public static SearchPlayerActivity instance;
	
	public void loadPlayerSearch(View view) {
		String query = queryField.getText().toString();		
		// The task runs asynchronously, so the keyboard is hidden at once, before any results
		// arrive.
		new PlayerSearchTask(this, null).execute(query);
		
		// Hide soft keyboard		
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(queryField.getWindowToken(), 0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
   		setActionBarTitle(instance.getString(R.string.searchplayer));  
	    queryField = (EditText)findViewById(R.id.txtSearchQuery);	    
	    queryField.setOnEditorActionListener(new PlayerSearchEditorListener(this));
	    playerList = (ListView)findViewById(R.id.playerListView);
	    playerList.setOnItemClickListener(new PlayerClickListener(this));	    
	    // KEYCODE_ENTER is passed as the action id for the IME label; PlayerSearchKeyListener
	    // separately handles the hardware Enter key-down.
	    queryField.setImeActionLabel(instance.getText(R.string.search), KeyEvent.KEYCODE_ENTER);
	    queryField.setOnKeyListener(new PlayerSearchKeyListener(this));	    	   
	    searchButton = (ImageButton)findViewById(R.id.btnSearch);
	    searchButton.setOnClickListener(new PlayerSearchClickListener(this));       				
	}
	
	@Override
	public void onResume() {
		super.onResume();		
	}

	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig config = super.createLayoutSpec();
		config.setWidth(R.layout.activity_player_playersearch);
		return config;
	}
}
