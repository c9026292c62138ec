/*
 * A custom view that paints an icon-font glyph and a title straight onto the canvas instead of
 * using child views. It is set up either from XML attributes or in code with an icon and title,
 * and initPaints prepares the two text paints, a 4 dp padding and a background paint. In inline
 * mode onDraw places the icon in a shaded box at the left or right edge with the title beside it,
 * middle-ellipsized; otherwise the icon is centered above the title. onMeasure sizes the height to
 * one icon line plus one title line plus padding.
 */
package com.telbeza.sportapp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telbeza.common.AppUtils;
import com.telbeza.common.IconFont;
import com.telbeza.tennisTE.R;

import app.resources.ResourceIds;

@SuppressWarnings("deprecation")
public class VisualFontIconButton extends View {

	/**
	 * ALIGN_LEFT is 0 by default, matching the alignment field's initial value; any displayMode
	 * other than MODE_INLINE gives the stacked layout.
	 */
	public static int MODE_INLINE = 1;
	public static int ALIGN_LEFT;
	public static int ALIGN_RIGHT = 1;

	private TextPaint titlePaint;
	private TextPaint iconPaint;
	private int iconColor;
	private String title;
	private String icon;
	private Paint backgroundPaint;
	private int displayMode = 0;
	private Context context;
	private int alignment = 0;

	public VisualFontIconButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initPaints();
		setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		title = "";
		icon = "";
		displayMode = MODE_INLINE;
		// Attributes are read by index into ResourceIds.STYLE_IDS: 2 title, 6 display mode, 3
		// icon, 5 alignment, 1 background. Missing strings come back null, which onDraw later
		// replaces.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.STYLE_IDS, 0, 0);
		try {
			title = a.getString(2);
			displayMode = a.getInt(6, MODE_INLINE);
			icon = a.getString(3);
			alignment = a.getInt(5, ALIGN_LEFT);
			// setBackground exists only from API 16; older versions use the deprecated
			// setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= 16)
				setBackground(a.getDrawable(1));
			else
				setBackgroundDrawable(a.getDrawable(1));
		} finally {
			a.recycle();
		}
	}

	public VisualFontIconButton(Context context, String icon, String title) {
		this(context);
		this.icon = icon;
		this.title = title;

	}

	/**
	 * A view created in code keeps displayMode 0, so it draws stacked, and gets the fixed selector
	 * background.
	 */
	public VisualFontIconButton(Context context) {
		super(context);
		this.context = context;
		initPaints();
		setBackgroundResource(R.drawable.bg_rootbutton_selector);
		setLayoutParams((new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1)));
	}

	/**
	 * Reads the context field, so each constructor assigns it before calling this.
	 */
	private final void initPaints() {

		iconColor = context.getResources().getColor(R.color.rootbuttonIcon);
		iconPaint = new TextPaint();
		iconPaint.setAntiAlias(true);
		iconPaint.setColor(iconColor);
		iconPaint.setTextSize(AppUtils.dpToPx(40));
		iconPaint.setTypeface(IconFont.loadIconTypeface());

		titlePaint = new TextPaint();
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(context.getResources().getColor(R.color.rootbuttonText));
		titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics()));
		int paddingInPx = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
		setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx);
		backgroundPaint = new Paint();
		backgroundPaint.setColor(context.getResources().getColor(R.color.subBarBackgroundColor));
	}

	/**
	 * The new color reaches iconPaint only at the next onDraw.
	 */
	public void setIconColor(int color) {
		this.iconColor = color;
		requestLayout();
		invalidate();
	}

	public void setTitle(String text) {
		this.title = text;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {



		int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
		// An EXACTLY height is used as given, and the width is always taken straight from its
		// spec. Ascents are negative, so negating them and adding the descents gives the two line
		// heights. Example: icon ascent -37 and descent 10, title ascent -13 and descent 4,
		// padding 4 + 4 gives 50 + 14 + 8 = 72 px.
		if (heightMode != MeasureSpec.EXACTLY) {
			// icon line plus title line plus vertical padding
			int desiredHeight = (int) (-((int)iconPaint.ascent() + (int)titlePaint.ascent()) + iconPaint.descent() + titlePaint.descent()) + getPaddingTop() + getPaddingBottom();
			if (heightMode == MeasureSpec.AT_MOST)
				measuredHeight = Math.min(desiredHeight, measuredHeight);
			else
				measuredHeight = desiredHeight;
		}

		setMeasuredDimension(measuredWidth, measuredHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
	
		
		super.onDraw(canvas);
		
		// The defaults are written back into the fields, so they remain for later draws.
		if (TextUtils.isEmpty(icon)) {
			icon = IconFont.digit9;
			Log.e("VisualFontIconButton","VisualFontIconButton - fonticon is empty");
		}
		if (TextUtils.isEmpty(title)) {
			title = "-";
			Log.e("VisualFontIconButton","VisualFontIconButton - title is empty");
		}



		int measuredWidth = getWidth();
		int measuredHeight = getHeight();

		// Measured before the inline branch resets the text size, so iconWidth reflects the size
		// left from the previous draw, 40 dp on the first.
		float iconWidth = iconPaint.measureText(icon);
		float titleWidth = titlePaint.measureText(title);

		// setIconColor only stores the color; it is applied to the paint here.
		iconPaint.setColor(iconColor);

		if (displayMode == MODE_INLINE) {
			//icon on the left or right according to alignment, title text beside it
			iconPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int)(measuredHeight*0.5), getResources().getDisplayMetrics()));
			if (alignment == ALIGN_LEFT) {
				iconPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
				// The shaded box spans the icon plus the left padding on each side of it, inset 1
				// px from the top and left and 2 px from the bottom.
				canvas.drawRect(1,1,iconWidth+2*getPaddingLeft(),measuredHeight-2, backgroundPaint);
				// The baseline h/2 - (ascent + descent)/2 centers the glyph vertically. Example:
				// height 48, ascent -20, descent 5 gives 24 - (-15)/2 = 24 + 7 = 31 with integer
				// division.
				canvas.drawText(icon, getPaddingLeft(), measuredHeight / 2 - (int) (iconPaint.ascent() + iconPaint.descent()) / 2, iconPaint);
				// The title starts two paddings right of the box and is shortened in the middle to
				// fit the remaining width less 2 px.
				String elipsStr = (String)TextUtils.ellipsize(title, titlePaint, measuredWidth - (3 * getPaddingLeft() + iconWidth)-2, TextUtils.TruncateAt.MIDDLE);
				canvas.drawText(elipsStr, 3 * getPaddingLeft() + iconWidth, measuredHeight / 2 - (int) (titlePaint.ascent() + titlePaint.descent()) / 2, titlePaint);
			} else if (alignment == ALIGN_RIGHT) {
				iconPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
				// Mirror of the left layout: box and icon sit against the right edge and the title
				// starts at the left padding, with its width still computed from the left padding.
				canvas.drawRect(measuredWidth-iconWidth-2*getPaddingRight(),1,measuredWidth-1,measuredHeight-2, backgroundPaint);
				canvas.drawText(icon, measuredWidth - iconWidth-getPaddingRight(), measuredHeight / 2 - (int) (iconPaint.ascent() + iconPaint.descent()) / 2, iconPaint);
				String elipsStr = (String)TextUtils.ellipsize(title, titlePaint, measuredWidth - (3 * getPaddingLeft() + iconWidth)-2, TextUtils.TruncateAt.MIDDLE);
				canvas.drawText(elipsStr, getPaddingLeft(), measuredHeight / 2 - (int) (titlePaint.ascent() + titlePaint.descent()) / 2, titlePaint);
			}
		} else {
			//center icon and text centered below icon
			canvas.drawText(icon, (measuredWidth - iconWidth) / 2, (getPaddingTop() - (int) iconPaint.ascent()), iconPaint);
			// The icon baseline sits one ascent below the top padding, so the glyph's top touches
			// the padding; the title baseline drops below the icon's ascent plus a second top
			// padding and 5 px more, without counting the icon's descent.
			canvas.drawText(title, (measuredWidth - titleWidth) / 2, 2 * getPaddingTop() - (int) titlePaint.ascent() - (iconPaint.ascent()) + 5, titlePaint);
		}

	}

}
