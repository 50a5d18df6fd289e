/*
 * Wraps the container layout's ConstraintLayout root in a ViewBinding; inflate builds the view and
 * passes it to bind, which exposes no child views.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import res.LayoutResources;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ContainerBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view; attachment happens next only on request, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(LayoutResources.container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContainerBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContainerBinding((ConstraintLayout) rootView);
  }
}
