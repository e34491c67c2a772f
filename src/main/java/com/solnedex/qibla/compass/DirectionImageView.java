/*
 * Draws a pointer bitmap turned toward a target coordinate, and re-aims it as location fixes and
 * compass readings arrive. onLocationChanged stores the current position and onSensorChanged
 * stores the device heading in azimuth. Each then calls invalidate, so draw runs again and
 * recomputes the angle from the four coordinate fields and azimuth. draw converts that bearing to
 * a canvas angle and rotates the decoded pointer about the clip centre. Attach and detach from the
 * window are reported to an optional AttachCallback.
 */
package com.solnedex.qibla.compass;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.widget.ImageView;

import com.solnedex.qibla.Qibla_Activity;
import com.solnedex.qibla.R;

public class DirectionImageView extends ImageView implements LocationListener,
		SensorEventListener {
	/**
	 * Target and current coordinates in degrees, starting at 0.0; draw unboxes all four on each
	 * frame, so none may be set to null.
	 */
	protected Double targetLatitude = 0.0;
	protected Double targetLongitude = 0.0;
	protected Double currentLatitude = 0.0;
	protected Double currentLongitude = 0.0;
	protected int color = Color.RED;
	private Context ctx;

	/**
	 * Hooks for whoever manages this view; onAttachedToWindow and onDetachedFromWindow call the
	 * first two, passing this view.
	 */
	public abstract static class AttachCallback {
		public abstract void onImageAttached(DirectionImageView imgView);

		public abstract void onImageDetached(DirectionImageView imgView);

		public abstract void resumeAll();

		public abstract void pauseAll();
	}

	protected AttachCallback callback;

	public DirectionImageView(Context context) {
		super(context);
		init();
	}

	public DirectionImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DirectionImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Decoded again on each draw and recycled right after drawing, so it holds no usable pixels
	 * between frames.
	 */
	private Bitmap bitmap;
	int qibla_roataion_value;

	@Override
	public void draw(Canvas canvas) {

		// Bearing east of north from current to target, in -180..180. Example: a target due east
		// gives 90, and subtracting 90 below gives 0, which on the canvas points right (y grows
		// downward, so angles turn clockwise). An azimuth of 90 then makes it -90, lifted to 270.
		double direction = calculateAngle(currentLongitude, currentLatitude,
				targetLongitude, targetLatitude);

		qibla_roataion_value = Qibla_Activity.qibla_left_top_value;

		direction = direction - 90;

		direction = direction - azimuth;
		// When the display is turned a quarter (ROTATION_90), one more quarter turn is taken off to
		// line the pointer up with the rotated screen.
		if ((getContext() instanceof Activity)) {
			if (((Activity) getContext()).getWindowManager()
					.getDefaultDisplay().getOrientation() == Surface.ROTATION_90) {
				direction = direction - 90;
			}
		}
		// Adds whole turns until the angle is non-negative; for example, -100 becomes 260.
		while (direction < 0) {
			direction = direction + 360;
		}

		Rect r = canvas.getClipBounds();

		int rectHeight = r.height();
		int rectWidth = r.width();
		int cx = r.left;
		int cy = r.top;

		// shrink the drawing area to a centred square
		if (rectHeight > rectWidth) {
			// Example: a 400 by 600 clip moves cy down by 100 and keeps a 400 by 400 square.
			cy = cy + (rectHeight - rectWidth) / 2;
			rectHeight = rectWidth;
		}

		if (rectWidth > rectHeight) {
			cx = cx + (rectWidth - rectHeight) / 2;
			rectWidth = rectHeight;
		}

		float centerWidth = rectWidth / 2f;
		float centerHeight = rectHeight / 2f;

		Paint paint = new Paint();
		paint.setColor(color);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		// Arrow tip sits a third of the square's side out from its centre along direction. The two
		// back corners sit a sixth out at direction+140 and direction+220, so the triangle is
		// symmetric about the pointer line.
		float x1 = cx
				+ (float) (centerWidth + Math.cos(deg2rad(direction))
						* rectWidth / 3);
		float y1 = cy
				+ (float) (centerHeight + Math.sin(deg2rad(direction))
						* rectHeight / 3);

		Path p1 = new Path();
		p1.moveTo(x1, y1);
		p1.lineTo(cx
				+ (float) (centerWidth + Math.cos(deg2rad(direction + 140))
						* rectWidth / 6),
				cy
						+ (float) (centerHeight + Math.sin(deg2rad(direction
								+ 140))
								* rectHeight / 6));
		p1.lineTo(cx
				+ (float) (centerWidth + Math.cos(deg2rad(direction + 220))
						* rectWidth / 6),
				cy
						+ (float) (centerHeight + Math.sin(deg2rad(direction
								+ 220))
								* rectHeight / 6));

		Matrix src = new Matrix();

		src.reset();

		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.pointer);

		// The translation centres the bitmap in the whole view, not in the square computed above.
		int centreX = (getWidth() - bitmap.getWidth()) / 2;// -> get
															// centre
		int centreY = (getHeight() - bitmap.getHeight()) / 2;
		src.setTranslate(centreX, centreY);

		// postRotate applies after the translation, so the centred bitmap turns by direction
		// degrees about the clip centre.
		src.postRotate((float) direction, r.exactCenterX(), r.exactCenterY());

		canvas.drawBitmap(bitmap, src, paint);
		// Frees the pixels at once; the next draw decodes a fresh copy.
		bitmap.recycle();

	}

	public Double getTargetLatitude() {
		return targetLatitude;
	}

	public Double getTargetLongitude() {
		return targetLongitude;
	}

	public Double getCurrentLatitude() {
		return currentLatitude;
	}

	public Double getCurrentLongitude() {
		return currentLongitude;
	}

	public void setTargetLatitude(Double targetLatitude) {
		this.targetLatitude = targetLatitude;
	}

	public void setTargetLongitude(Double targetLongitude) {
		this.targetLongitude = targetLongitude;
	}

	public void setCurrentLatitude(Double currentLatitude) {
		this.currentLatitude = currentLatitude;
	}

	public void setCurrentLongitude(Double currentLongitude) {
		this.currentLongitude = currentLongitude;
	}

	protected void init() {
	}

	@Override
	public void onLocationChanged(Location location) {
		currentLatitude = location.getLatitude();
		currentLongitude = location.getLongitude();
		invalidate();
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		// values[0] is used as the heading in degrees and subtracted in draw, so the pointer turns
		// against the device's turning.
		azimuth = sensorEvent.values[0];
		invalidate();
	}

	/**
	 * Treats the longitude and latitude differences as plain x and y offsets on a flat plane. The
	 * argument order is longitude first. Example: from (lon 0, lat 0) to (lon 1, lat 1) gives
	 * atan2(1, 1) = 45.
	 */
	public static double calculateAngle(double longitudeFrom,
			double latitudeFrom, double longitudeTo, double latitudeTo) {

		final double x = longitudeTo - longitudeFrom;
		final double y = latitudeTo - latitudeFrom;
		return Math.atan2(x, y) * 180 / Math.PI;
	}

	protected float azimuth;

	public float getAzimuth() {
		return azimuth;
	}

	public void setAzimuth(float azimuth) {
		this.azimuth = azimuth;
		invalidate();
	}

	public static double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	public static double rad2deg(double rad) {
		return (rad * 180.0 / Math.PI);
	}

	/**
	 * The callback hears of the attach before the superclass handles it.
	 */
	protected void onAttachedToWindow() {
		if (callback != null)
			callback.onImageAttached(this);
		super.onAttachedToWindow();
		Log.v(this.getClass().getName(), "onAttachedToWindow()");
	}

	protected void onDetachedFromWindow() {
		if (callback != null)
			callback.onImageDetached(this);
		super.onDetachedFromWindow();
		Log.v(this.getClass().getName(), "onDetachedFromWindow()");
	}

	public DirectionImageView.AttachCallback getCallback() {
		return callback;
	}

	public void setCallback(DirectionImageView.AttachCallback callback) {
		this.callback = callback;
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

}
