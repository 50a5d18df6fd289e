// Stand-in for the carouselrecyclerview library (not served by the Maven registry here): only what the app calls.
package com.jackandphantom.carouselrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A horizontal list; infinite mode lets the last item scroll on to the first, flat mode draws the items unscaled. */
public class CarouselRecyclerview extends RecyclerView {
  private boolean infinite;
  private boolean flat;

  public CarouselRecyclerview(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
  }

  public void setInfinite(boolean infinite) {
    this.infinite = infinite;
  }

  public void setFlat(boolean flat) {
    this.flat = flat;
  }

  public boolean isInfinite() {
    return infinite;
  }
}
