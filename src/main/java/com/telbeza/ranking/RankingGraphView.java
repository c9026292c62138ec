package com.telbeza.ranking;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telbeza.common.AppUtils;
import com.telbeza.tennisTE.R;

import java.util.ArrayList;

//View that shows a graph from a ranking history
public class RankingGraphView extends View 
{
	int width = 400;
	int height = 180;
	
	int topPadding=5;
	int leftPadding=25;
	
	int ySteps = 7; //Number of steps and lines
	int xSteps = 5;
	
	int minValue;
	int maxValue;
	
	float xStep = 0; //The space between 2 points on the x axis
	float yScale = 0; //The space between 1 on the y axis value
	
	float xLabelInterval = 0; //The number of points that is there in between the labels on the x axis
	float yLabelInterval = 0;

	Paint paint = new Paint();
	Path path = new Path();
	LinearGradient gradient;

	//Data
	protected ArrayList items;
	Context context;
	
	//Constructor
	public RankingGraphView(Context context, ArrayList items) 
	{
		super(context);
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
	    width = display.getWidth()-10;
	    height = (int)AppUtils.dpToPx(120);
	    setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

		this.context = context;
		this.items = items;
		
		// Find the lowest and highest rank in the history; with no items both stay 0.
		for(int i = 0; i < items.size(); i++)
		{
			RankHistoryItem item = (RankHistoryItem)items.get(i);
			if(i == 0)
			{
				minValue = item.getRank();
				maxValue = item.getRank();
			}
			if(minValue > item.getRank())
			{
				minValue = item.getRank();
			}
			if(maxValue < item.getRank())
			{
				maxValue = item.getRank();
			}
		}
		// Pad the range by 2 below and 1 above the data, never going below rank 1. For ranks 5..9
		// the range becomes 3..10.
		minValue -= 2;
		if(minValue < 1)
		{
			minValue = 1;
		}
		maxValue ++;

		if(items.size() > 1)
		{
			// Use no more horizontal lines than whole rank values in the range, so labels are not
			// repeated.
			if(ySteps > maxValue-minValue)
			{
				ySteps = maxValue-minValue;
			}
			if((items.size()-1) < xSteps + 5)
			{
				xSteps = (items.size());
			}
			// Integer division, so the point spacing is truncated; for example (390-25)/4 gives
			// 91, not 91.25.
			xStep = (width - leftPadding)/(items.size()-1);
			yScale = (float)(height - topPadding)/(maxValue - minValue);
			// These guards keep the divisions below from dividing by zero when all ranks are equal
			// or clamped.
			if(ySteps == 0)
			{
				ySteps = 1;
			}
			if(xSteps == 0)
			{
				xSteps = 1;
			}
			// Integer division before abs, so the interval is a whole number of ranks and can be 0
			// when the range is smaller than ySteps.
			yLabelInterval = Math.abs((maxValue - minValue)/ySteps);
			xLabelInterval = Math.abs(items.size()/xSteps);
		}
		else
		{
			// A single point, or none, gets a fixed grid of four steps so that the spacing is
			// never divided by zero.
			xStep = (width - leftPadding)/4;
			yScale = (height - topPadding)/4.0f;
			yLabelInterval = Math.abs(4);
			xLabelInterval = Math.abs(4);
		}
		paint.setAntiAlias(true);
		gradient = new LinearGradient(leftPadding, topPadding, leftPadding, topPadding+height, getResources().getColor(R.color.historyTopGradientLine), 
				getResources().getColor(R.color.historyBottomGradientLine), Shader.TileMode.CLAMP);
	}
	
	//Draw the view
	@Override
	public void onDraw(Canvas canvas)
	{
		int line = 0;

        //Draw the horizontal lines and labels
	    for(float y=0; y < height+1; y += yLabelInterval*yScale)
        {
        	paint.setColor(getResources().getColor(R.color.historyLine));
        	paint.setStrokeWidth(0.5f);
    		canvas.drawLine(leftPadding, topPadding+line*yLabelInterval*yScale, width, topPadding+line*yLabelInterval*yScale, paint);
        	
			//Draw the y axis label
			int valueStep = (int) (minValue+(line*yLabelInterval));
			paint.setColor(getResources().getColor(R.color.historyText));
			paint.setTextSize(AppUtils.dpToPx(8));
			canvas.drawText(valueStep+"", 5, topPadding+line*yLabelInterval*yScale + 5, paint);
			line ++;
        }
	    
	    //Draw all the vertical lines
	    for(int step = 0; step <= xSteps; step ++)
        {
          	paint.setColor(getResources().getColor(R.color.historyLine));
        	paint.setStrokeWidth(0.5f);
    		canvas.drawLine(width + leftPadding - (step*xLabelInterval*xStep+leftPadding), topPadding, width + leftPadding - (step*xLabelInterval*xStep+leftPadding), height, paint);
        }
	  	   
	    //Draw all points in list
	    float lastX = 0, lastY = 0;
		for(int i = 0; i < items.size(); i++)
		{
        	float x = 0;
        	float y = 0;
			RankHistoryItem item = (RankHistoryItem)items.get(i);

			//Scale all values to screen width and height
			x = width - (xStep*i);
			// A higher rank number is drawn lower, so rank 1 sits at the top; points run from
			// right to left, newest first.
			y = (item.getRank()*yScale) -(minValue*yScale) + topPadding;

			if(i == 0)
			{
				lastX = x;
				lastY = y;
			}

			//Draw a line to the last point
			paint.setColor(getResources().getColor(R.color.historyBlueLine));
			paint.setStrokeWidth(1.5f);
			canvas.drawLine(lastX, lastY, x, y, paint);
			
			//Draw the x axis text
			paint.setColor(getResources().getColor(R.color.historyText));
			paint.setTextSize(AppUtils.dpToPx(8));
			// Labels are drawn only every xLabelInterval items; a fractional index is truncated
			// when the item is looked up.
			if((i*xLabelInterval) < items.size())
			{
				item = (RankHistoryItem)items.get((int) (i*xLabelInterval));
				String date = ""+AppUtils.formatMediumDate(item.getPublicationDate(), (Activity)context);
				canvas.drawText(date, width - (i*xLabelInterval*xStep+leftPadding), height + 15, paint);
			}
			
			//Update the last x and y values
			lastX = x;
			lastY = y;
		}
		
        //Draw all points in list
		path.reset();
	   	for(int i = 0; i < items.size(); i++)
		{
			RankHistoryItem item = (RankHistoryItem)items.get(i);
			
			//Scale all values to screen width and height
			lastX = width - (xStep*i);
			lastY = (item.getRank()*yScale) -(minValue*yScale) + topPadding;
			
			if(i == 0)
			{
				path.moveTo(lastX, lastY);
			}
			else
			{
				path.lineTo(lastX, lastY);
			}
	   	}
	   	// Close the path down to the baseline and back to the right edge, so the area under the
	   	// line fills with the gradient.
	   	path.lineTo(lastX, topPadding+height);
	   	path.lineTo(width, topPadding+height);

		paint.setColor(getResources().getColor(R.color.historyTopGradientLine));
		paint.setShader(gradient);
		paint.setStrokeWidth(0);
		canvas.drawPath(path, paint);
	}
	
	//Handles touch events
	@Override
	public boolean onTouchEvent (MotionEvent event)
	{
		// The event is always reported as handled, so this view keeps receiving the rest of the
		// touch gesture.
		super.onTouchEvent(event);
		float x = event.getX();
		float y = event.getY();
		return true; 
	}
}
