package com.renleria.snow.client.android.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;

import java.io.IOException;

/**
 * Holds one image file decoded at reduced resolution for display, plus the sample factor needed to
 * map full-size coordinates onto it and to decode full-resolution regions.
 */
public class BitmapStatus {
	private String path;
	private Rect viewport;
	private int sampleSize, width, height;
	private Bitmap data;
	
	public BitmapStatus(String filePath){
		path = filePath;
		loadBitmap(filePath);
	}
	
	public void loadBitmap(String filePath){
		try{
			if(data != null)
			data.recycle();
		
			//load a sampled bitmap into memory
			data = decodeSampledBitmapFromFile(filePath, 2048,2048, null);
			
		} catch(IOException e){
			e.printStackTrace();
		}
	}
	
	public Bitmap getData() {
		return data;
	}
	
	public int getSampleSize(){
		return sampleSize;
	}

	private Bitmap decodeSampledBitmapFromFile(String filePath, int reqWidth, int reqHeight, Rect inPadding) throws IOException {

		// First decode with inJustDecodeBounds=true to check dimensions
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// Bounds-only pass: fills outWidth and outHeight without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		
		// Original pixel size, kept so loadRegion can clamp regions to the full image.
		width = options.outWidth;
		height = options.outHeight;

		// Calculate inSampleSize
		sampleSize = calculateInSampleSize(options.outHeight, options.outWidth, reqWidth, reqHeight);

		// Decode bitmap with inSampleSize set
		options.inJustDecodeBounds = false;
		
		//setup viewport
		viewport = new Rect(0,0,options.outWidth/sampleSize,options.outHeight/sampleSize);
		
		options.inSampleSize = sampleSize;
		
		// on out of memory, retry with a coarser sample size
		Bitmap temp;
		try {
			temp = BitmapFactory.decodeFile(filePath, options);
		} catch (OutOfMemoryError e) {
			// A second OutOfMemoryError is not caught and reaches the caller.
			options.inSampleSize += 1;
			sampleSize = options.inSampleSize;
			temp = BitmapFactory.decodeFile(filePath, options);
		}
		
		return temp;
	}

	public Rect getViewPort() {
		return viewport;
	}

	public boolean canZoom() {
		return (sampleSize > 1 && viewport != null);
	}

	public Bitmap loadRegion(Rect area) {
		 Bitmap bitmap = null;
		try {
			// The passed rect is clamped in place and, once decoded, kept as the viewport, so the
			// caller's object changes too.
			area.right  = Math.min(area.right, width);
			area.bottom = Math.min(area.bottom, height);
			area.top    = Math.max(area.top,0);
			area.left   = Math.max(area.left,0);
			
			BitmapRegionDecoder regionDecoder = BitmapRegionDecoder.newInstance(path, true);
			bitmap = regionDecoder.decodeRegion(area, null);
			regionDecoder.recycle();
			viewport = area;
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		return bitmap;
		
	}
	
	/**
	 * Smallest whole factor that brings both sides within the request. For example, 5000x3000
	 * against 2048 gives ratios 2.44 and 1.46, and the larger is rounded up to 3. Returns 1 when
	 * the image already fits.
	 */
	private int calculateInSampleSize(int outHeight, int outWidth, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		if (outHeight > reqHeight || outWidth > reqWidth) {
	        // Calculate ratios of height and width to requested height and width

	        float sH = (float)outHeight / (float)reqHeight;
			float sW = (float)outWidth / (float)reqWidth;
			
	        float biggerSampleSize = Math.max(sH, sW);
			// round up when the ratio is not a whole number
			boolean scalable = (biggerSampleSize % ((int)biggerSampleSize) != 0);

			if (scalable)
				inSampleSize = ((int)biggerSampleSize)+1;
			else
				inSampleSize = (int)biggerSampleSize;
	    }

		return inSampleSize;

	}

	public void recycle() {
		if(data != null && !data.isRecycled()) {
			data.recycle();
			data = null;
		}
	}
}
