/*
 * Holds typed references to the pager layout's two texts, page indicator and view pager. inflate
 * inflates without attaching, attaches to the parent only when asked, and passes the root to bind.
 * bind looks up the four required children in order. If one is missing it throws, naming the first
 * missing id; otherwise it builds the holder.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevik.common.DynamicHeightViewPager;

import me.relex.circleindicator.CircleIndicator;
import res.IdRes;
import res.LayoutResources;

public final class PagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CircleIndicator pageIndicator;

  @NonNull
  public final DynamicHeightViewPager viewPager;

  private PagerBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText, @NonNull final CircleIndicator pageIndicator,
      @NonNull final DynamicHeightViewPager viewPager) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.pageIndicator = pageIndicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only; with attachToParent true it must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(LayoutResources.pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids carry a pager_ prefix, unlike the plain title_text id that ListItemBinding looks
      // up.
      id = IdRes.pager_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.pager_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdRes.page_indicator;
      CircleIndicator pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = IdRes.view_pager;
      // Each result is cast to the declared variable type, so a view with this id but another
      // class throws ClassCastException instead of the missing-view error.
      DynamicHeightViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // No separate root field exists here; the cast to ConstraintLayout happens only in this
      // call, after all four lookups pass.
      return new PagerBinding((ConstraintLayout) rootView, titleText, subtitleText, pageIndicator,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
