/*
 * Club search screen with a tab pager and a search box. It also keeps an empty league list with
 * its own adapter. onCreate wires the views and creates the lists and adapters. It then attaches
 * the pager, text-change, editor-action and button listeners. If the launching intent carries a
 * non-empty "query" extra, that text fills the box and a search starts at once. loadClubSearch
 * runs ClubLoadTask with the box's text and hides the soft keyboard.
 */
package com.telbeza.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import app.drawer.ListConfig;

import com.telbeza.sportapp.AdapterStyle;
import com.telbeza.sportapp.VisualArrayAdapter;
import com.telbeza.sportapp.parentActivity;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

public class SearchClubAndLeagueActivity extends parentActivity {	
	ArrayList clubs;
	ArrayList leagues;
	/**
	 * Static reference that onCreate sets to the most recently created instance.
	 */
	public static SearchClubAndLeagueActivity instance;
	EditText searchBox;
	ImageButton searchButton;
	int tabIndex = 0;	
	ProgressBar progressBar;
	ProgressBar leagueProgressBar;
	VisualArrayAdapter clubAdapter;
	VisualArrayAdapter leagueAdapter;
	ViewPager pager;		
	SearchPagerAdapter pagerAdapter;
	
	private TextWatcher queryWatcher = new SearchTextWatcher(this);
	public void loadClubSearch(View view) {
		String query = searchBox.getText().toString();		
		// The query string is the task's execute argument; the task is given no listener.
		new ClubLoadTask(this, null).execute(query);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
   		instance = this;
   		setActionBarTitle(instance.getString(R.string.searchclub));  
	    searchBox = (EditText)findViewById(R.id.txtSearchQuery);   	    
	    searchButton  = (ImageButton)findViewById(R.id.btnSearch);
	    clubs = new ArrayList();	    
	    // Each adapter wraps the list created just above it; only the club adapter gets STYLE_A.
	    clubAdapter = new VisualArrayAdapter(this, 0, clubs);
	    clubAdapter.setDisplayFlags(AdapterStyle.STYLE_A);  
	    leagues = new ArrayList();
	    leagueAdapter = new VisualArrayAdapter(this, 0, leagues);	    
  
	    pagerAdapter = new SearchPagerAdapter(this, getSupportFragmentManager());
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new SearchTabPageListener(this));  
        searchBox.addTextChangedListener(queryWatcher);
        searchBox.setOnEditorActionListener(new SearchEditorActionListener(this));                    
        
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
	        String query = extras.getString("query");
		    // A missing or empty query extra leaves the box as it is and starts no search.
		    if (!TextUtils.isEmpty(query)) {			    	
		    	searchBox.setText(query);
		    	// This search starts before searchButton gets its click listener below;
		    	// loadClubSearch does not touch the button.
		    	loadClubSearch(searchBox);
		    }
        }	         
        searchButton.setOnClickListener(new SearchClickListener(this));        				
	}
	
	@Override
	public void onResume() {
		super.onResume();		
	}

	@Override
	protected ListConfig createLayoutSpec() {
		ListConfig config = super.createLayoutSpec();
		config.setWidth(R.layout.activity_search_club_leaguesearch);
		return config;
	}
}
