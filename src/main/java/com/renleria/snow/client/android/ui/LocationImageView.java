/*
 * Draws a callout label over a zoomable image for each location and lets a tap bring a label to
 * the front. Each location's image coordinates are divided by the BitmapStatus sample size and
 * mapped through the view's image matrix to a screen point. A three-piece callout is then laid out
 * above that point, drawn, and its screen rectangle recorded. onDraw rebuilds labelList in
 * locationMap order, so an index names the same entry in both lists. onTouchEvent relies on that
 * pairing when it moves a tapped entry to the end of locationMap, which makes it draw last and so
 * on top.
 */
package com.renleria.snow.client.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.renleria.snow.client.android.R;
import com.renleria.snow.common.CoordinateData;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.util.ArrayList;
import java.util.List;

public class LocationImageView extends ImageViewTouch {
	private NinePatchDrawable ninePatchDrawable = (NinePatchDrawable)getResources().getDrawable(R.drawable.polaris__map_callout_bottom_anchor_normal);
	private NinePatchDrawable ninePatchDrawableCapLeft = (NinePatchDrawable)getResources().getDrawable(R.drawable.polaris__map_callout_left_cap_normal);
	private NinePatchDrawable ninePatchDrawableCapRight = (NinePatchDrawable)getResources().getDrawable(R.drawable.polaris__map_callout_right_cap_normal);
	
	/**
	 * Screen bounds of each label from the last onDraw, in locationMap order; after a reorder they
	 * stay stale until the next draw.
	 */
	private ArrayList<Rect> labelList = new ArrayList<Rect>();
	private Paint textPaint = new Paint();
	private Paint smallTextPaint = new Paint();
	private BitmapStatus status;
	private final float textSize 		= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
	private final float smallTextSize 	= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
	private final float border_padding 	= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
	private final float border_padding_top 	= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics());
	private int line_padding 			= (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.5f, getResources().getDisplayMetrics());

	private String justNow,minutesAgo;

	/**
	 * Stored by reference, not copied: a tap reorders this same list with remove and add.
	 */
	private List<CoordinateData> locationMap;
	
	
	public LocationImageView(Context context, AttributeSet attrs) {
		super(context,attrs);
		
		smallTextPaint.setTextSize(smallTextSize);
		smallTextPaint.setColor(Color.BLACK);
		smallTextPaint.setStyle(Paint.Style.FILL);
		smallTextPaint.setAntiAlias(true);
		smallTextPaint.setTypeface(Typeface.DEFAULT);
		
		textPaint.setTextSize(textSize);
		textPaint.setColor(Color.BLACK);
		textPaint.setStyle(Paint.Style.FILL);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		
		justNow = getResources().getString(R.string.just_now);
		minutesAgo = getResources().getString(R.string.minutes_ago);
	}

	public void setLocationMap(List<CoordinateData> locations) {
		this.locationMap = locations;
		invalidate();
	}
	
	/**
	 * Recycles the previous bitmap before swapping. stat must be non-null, and onDraw needs it set
	 * before any location is drawn because it divides by its sample size.
	 */
	public void setBitmapStatus(BitmapStatus stat){
		if(status != null)
			status.recycle();
		status = stat;
		setImageBitmap(status.getData());
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		switch(event.getAction()) {
			case MotionEvent.ACTION_UP:
				// The search runs in list order and stops at the first rectangle that contains the
				// tap point.
				for (int i=0;i<labelList.size();i++) {
					Rect labelRect = labelList.get(i);
					if (labelRect.contains((int)event.getX(), (int) event.getY())) {
						//we found the label, move it to the end so it is drawn on top
						CoordinateData coordinate = locationMap.remove(i);
						locationMap.add(coordinate);
						break;
					}
					
				}
				invalidate();
				break;
			default:
				break;
		}
		
		return super.onTouchEvent(event);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(locationMap == null || getDrawable() == null)
			return;

		labelList.clear();
		for (CoordinateData coordinate : locationMap) {
			String label1 = coordinate.getName();
			// Age in whole minutes, truncated: 150000 ms gives 2 and the minutes-ago text, while
			// 90000 ms gives 1, which shows the just-now text, as 0 does.
			int minutes = (int)(coordinate.getLastUpdateSince()/1000.0f/60.0f);
			
			String label2;
			if(minutes > 1)
				label2 = String.format(minutesAgo, minutes);
			else
				label2 = justNow;
			
			// The bitmap was decoded at 1/sampleSize of the file's size, so x=1000 with sample
			// size 2 lies at 500 in the bitmap before the matrix maps it to the screen.
			float[] pts = {coordinate.getX()/status.getSampleSize(), coordinate.getY()/status.getSampleSize()};
			this.getImageViewMatrix().mapPoints(pts);
			
			int width = (int) Math.max(textPaint.measureText(label1), smallTextPaint.measureText(label2));
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

			// The body starts centred horizontally on the point and ends at it vertically, so the
			// callout sits above the location.
			int left = (int)(pts[0] - width/2);
			int top = (int)(pts[1] - height);
			Rect r1 = new Rect(left,top, left + width ,top + height );
			Rect r2 = new Rect(r1);
			Rect r3 = new Rect(r1);
			int screenWidth = this.getWidth();
			
			// Right of centre, the body extends left from the anchor; left of centre, it extends
			// right; within 30 px of centre, it stays centred. In all three cases r2.left to
			// r3.right spans width plus two border paddings, e.g. 100 and 8 give 116.
			if (left > screenWidth/2+30) {
				r1.right 	= (int)(pts[0] + ninePatchDrawable.getMinimumWidth()/2);
				r1.left 	= r1.right - width;
				
				//right cap bounds
				r3.right 	= (int) (r1.right + border_padding);
				r3.left 	= r1.right;				
				
				
				//left cap bounds
				r1.left = r1.right - ninePatchDrawable.getMinimumWidth();
				r2.right 	= r1.left;
				r2.left 	= (int) (r2.right - width - border_padding + ninePatchDrawable.getMinimumWidth());				
				
			} else if(left < screenWidth/2-30){
				//left cap bounds
				r1.left 	= (int)(pts[0] - ninePatchDrawable.getMinimumWidth()/2);
				r1.right 	= r1.left + width;
				r2.left 	= (int)(r1.left - border_padding);
				r2.right 	= (int)(r1.left + border_padding);
				
				//right cap bounds
				r1.left 	= r2.right;
				r1.right 	= r1.left + ninePatchDrawable.getMinimumWidth();
				r3.left 	= r1.right;
				r3.right	= r3.left + width - ninePatchDrawable.getMinimumWidth();
			} else {
				//left cap bounds
				r2.left 	= (int) (r1.left - border_padding);
				r2.right 	= (int) (r1.left + border_padding);
				
				//right cap bounds
				r3.left 	= left + width;
				r3.right 	= (int) (left + width + border_padding);
			}

			ninePatchDrawable.setBounds(r1);
			ninePatchDrawableCapLeft.setBounds(r2);
			ninePatchDrawableCapRight.setBounds(r3);
			
			
			// This runs after setBounds has taken r1's values, since union enlarges r1 itself; the
			// stored rectangle covers the anchor and both caps for hit testing.
			r1.union(r2);
			r1.union(r3);
			labelList.add(r1);

			ninePatchDrawable.draw(canvas);
			ninePatchDrawableCapRight.draw(canvas);
			ninePatchDrawableCapLeft.draw(canvas);
			
			// r2.left is the outer left edge in every case; each baseline adds the text sizes, so
			// the bold name and the smaller age line stack below the callout top.
			canvas.drawText(label1, r2.left+border_padding,r1.top+border_padding_top+textSize, textPaint);
			canvas.drawText(label2, r2.left+border_padding,r1.top+border_padding_top+line_padding+textSize+smallTextSize, smallTextPaint);
		}

	}

	@Override
	protected void zoomTo(float scale, float centerX, float centerY) {
		super.zoomTo(scale, centerX, centerY);
	}
}
