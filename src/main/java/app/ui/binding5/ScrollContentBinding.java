/*
 * Binds the scroll_content layout, whose root is a NestedScrollView containing an included
 * detail_content layout. bind casts the root and finds the included root by id. It then binds that
 * root with DetailContentBinding.bind, so the nested holder's checks run as part of this one.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.IdRes;
import res.LayoutResources;

public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final DetailContentBinding includedContent;

  private ScrollContentBinding(@NonNull final NestedScrollView rootView,
      @NonNull final NestedScrollView scrollView,
      @NonNull final DetailContentBinding includedContent) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.includedContent = includedContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutResources.scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a wrong root type throws ClassCastException before
      // the id is checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = IdRes.included_content;
      View includedContent = ViewBindings.findChildViewById(rootView, id);
      if (includedContent == null) {
        break missingId;
      }
      // Errors from the nested bind propagate unchanged, so a missing detail view is reported by
      // its own id, not by included_content.
      DetailContentBinding binding_includedContent = DetailContentBinding.bind(includedContent);

      return new ScrollContentBinding((NestedScrollView) rootView, scrollView,
          binding_includedContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
