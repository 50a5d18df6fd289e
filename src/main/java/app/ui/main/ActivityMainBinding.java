/*
 * Binds the activity_main layout from the app's R class: a ConstraintLayout root with an app bar
 * holder, bottom navigation, a container FrameLayout, a coordinator layout and a progress bar. The
 * one-argument inflate builds a detached tree, and the three-argument form can attach it; both end
 * in bind, which resolves the five children by id in that order. contentLayout is the root itself.
 * If any child is missing, bind stops with a NullPointerException that names the first absent id.
 */
package app.ui.main;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obrevik.budapest13.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CoordinatorLayout appBarHolder;

  public final ConstraintLayout contentLayout;

  public final BottomNavigationView bottomNavigation;

  public final FrameLayout container;

  public final CoordinatorLayout coordinatorLayout;

  public final ProgressBar mainProgressBar;

  private ActivityMainBinding(ConstraintLayout rootView,
      CoordinatorLayout appBarHolder, ConstraintLayout contentLayout,
      BottomNavigationView bottomNavigation, FrameLayout container,
      CoordinatorLayout coordinatorLayout, ProgressBar mainProgressBar) {
    this.rootView = rootView;
    this.appBarHolder = appBarHolder;
    this.contentLayout = contentLayout;
    this.bottomNavigation = bottomNavigation;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.mainProgressBar = mainProgressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the returned root has no parent and no layout
   * parameters taken from a parent.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, addView adds the root to parent, so parent must be non-null.
   */
  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityMainBinding bind(View rootView) {
    // Set before each lookup. If the container is missing after the app bar holder and bottom
    // navigation are found, id is R.id.container and the message names it.
    int id;
    missingId: {
      id = R.id.appBarHolder;
      CoordinatorLayout appBarHolder = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarHolder == null) {
        break missingId;
      }

      // Cast from the root instead of looked up, so no null check applies; contentLayout and
      // getRoot return the same view.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.mainProgressBar;
      ProgressBar mainProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (mainProgressBar == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, appBarHolder, contentLayout,
          bottomNavigation, container, coordinatorLayout, mainProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
