/*
 * Wraps a layout whose root is itself a StepperLayout. inflate builds it from LayoutIds.stepper
 * and passes the root to bind. bind needs no child lookups: it casts the root and stores it as
 * both the root and the stepper field.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.stepstone.stepper.StepperLayout;

import app.citycard.di.LayoutIds;

public final class StepperBinding implements ViewBinding {
  @NonNull
  private final StepperLayout rootView;

  @NonNull
  public final StepperLayout stepper;

  private StepperBinding(@NonNull StepperLayout rootView, @NonNull StepperLayout stepper) {
    this.rootView = rootView;
    this.stepper = stepper;
  }

  @Override
  @NonNull
  public StepperLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepperBinding bind(@NonNull View rootView) {
    // With no lookups that could fail, this explicit check is the only thing that turns a null
    // root into a NullPointerException with a message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The stepper is the root itself, so a root of any other type fails here with
    // ClassCastException.
    StepperLayout stepper = (StepperLayout) rootView;

    return new StepperBinding((StepperLayout) rootView, stepper);
  }
}
