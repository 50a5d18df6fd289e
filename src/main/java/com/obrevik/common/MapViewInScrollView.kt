/*
 * Lets the map keep its own drag gestures inside a scrolling parent by asking the parent to stop
 * intercepting touches from down until up.
 */
package com.obrevik.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.google.android.gms.maps.MapView

/**
 * MapView extension that works inside hierarchy with a ScrollView or a NestedScrollView.
 */
class MapViewInScrollView(context: Context, attrs: AttributeSet?) : MapView(context, attrs) {

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(false)
        }
        super.dispatchTouchEvent(ev)
        // The event always counts as handled, whatever the map itself returned.
        return true
    }
}
