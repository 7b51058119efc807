package com.google.android.gms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.maps.model.Marker;

/**
 * Part of the Google Maps stand-in (the support-library Maps SDK is not served): the map's view, a
 * plain background with each marker drawn as a dot under its title; a tap reports its position to
 * the map's click listener.
 */
@SuppressLint("ViewConstructor")
class MapCanvas extends View {
    private final GoogleMap mMap;
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;

    MapCanvas(Context context, GoogleMap map) {
        super(context);
        mMap = map;
        mDensity = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.rgb(0xE8, 0xEF, 0xE0));
        mDotPaint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        mTextPaint.setColor(Color.rgb(0x21, 0x21, 0x21));
        mTextPaint.setTextSize(14 * mDensity);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker marker : mMap.getMarkers()) {
            float[] point = mMap.toPoint(marker.getPosition(), getWidth(), getHeight(), mDensity);
            canvas.drawCircle(point[0], point[1], 8 * mDensity, mDotPaint);
            if (marker.getTitle() != null) {
                canvas.drawText(marker.getTitle(), point[0], point[1] - 14 * mDensity, mTextPaint);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mMap.click(mMap.fromPoint(event.getX(), event.getY(), getWidth(), getHeight(), mDensity));
        }
        return true;
    }
}
