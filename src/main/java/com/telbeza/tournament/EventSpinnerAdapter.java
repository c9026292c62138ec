/*
 * Spinner adapter that shows each Event's name in both the closed spinner and its dropdown. Both
 * views use the spinner_item_event layout. A SpinnerItemHolder is stored in the view's tag so the
 * name TextView is looked up only when a row is first inflated. Items are read from the same list
 * that is passed to ArrayAdapter.
 */
package com.telbeza.tournament;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telbeza.tennisTE.R;
import com.telbeza.tournament.draw.Event;

import java.util.ArrayList;

class EventSpinnerAdapter extends ArrayAdapter
{
  private Activity activity;
  private ArrayList items;
  
  /**
   * The first parameter is unused; the second supplies the context for the superclass and the
   * layout inflater.
   */
  public EventSpinnerAdapter(TournamentDrawStatisticsActivity a, Activity activity,int textViewResourceId,ArrayList objects)
  {
      super(activity,textViewResourceId,objects);
      this.activity = activity;
      this.items = objects;
  }
  
  @Override
  public View getDropDownView(int position,View convertView, ViewGroup parent)
  {
    View v = convertView;
    if (v == null)
    {
      LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      // Inflation happens only when no recycled view is supplied, and the parent is passed as
      // null.
      v = inflater.inflate(R.layout.spinner_item_event, null);
      SpinnerItemHolder holder = new SpinnerItemHolder(this);
      holder.nameView = (TextView) v.findViewById(R.id.name);
      v.setTag(holder);
    }

    Event item = (Event)items.get(position);
    SpinnerItemHolder holder = (SpinnerItemHolder)v.getTag();
    // A null item leaves whatever text a recycled row already shows.
    if (item != null)
    {
      holder.nameView.setText(item.getName());      
    }
    return v;    
  }
  @Override
  public View getView(int position,View convertView, ViewGroup parent)
  {
    View v = convertView;
    if (v == null)
    {
      LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      v = inflater.inflate(R.layout.spinner_item_event, null);
      SpinnerItemHolder holder = new SpinnerItemHolder(this);
      holder.nameView = (TextView) v.findViewById(R.id.name);
      v.setTag(holder);
    }

    Event item = (Event)items.get(position);
    SpinnerItemHolder holder = (SpinnerItemHolder)v.getTag(); 
    if (item != null)
    {
      // Same text binding as the dropdown, so the closed spinner and the dropdown show identical
      // names.
      holder.nameView.setText(item.getName());      
    }
    return v;    
  }
}
