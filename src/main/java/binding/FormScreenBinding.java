/*
 * Gives typed access to the form screen layout, whose root is a ConstraintLayout holding a submit
 * button, a text input layout with its edit text, two ProgressBar views and two nested
 * ProgressPanel bindings. bind looks up the seven children in order and throws a
 * NullPointerException naming the first missing id. For each panel it finds the included view and
 * wraps it with ProgressPanel.bind. inflate creates the layout and delegates to bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.binding2.ProgressPanel;

public final class FormScreenBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputText;

  /**
   * Holds the nested binding for the included panel, not the raw View that bind found.
   */
  @NonNull
  public final ProgressPanel firstPanel;

  @NonNull
  public final ProgressBar firstProgress;

  @NonNull
  public final ProgressPanel secondPanel;

  @NonNull
  public final ProgressBar secondProgress;

  private FormScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton submitButton, @NonNull TextInputLayout inputLayout,
      @NonNull TextInputEditText inputText, @NonNull ProgressPanel firstPanel,
      @NonNull ProgressBar firstProgress, @NonNull ProgressPanel secondPanel,
      @NonNull ProgressBar secondProgress) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.inputLayout = inputLayout;
    this.inputText = inputText;
    this.firstPanel = firstPanel;
    this.firstProgress = firstProgress;
    this.secondPanel = secondPanel;
    this.secondProgress = secondProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below, so with attachToParent true a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.formScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Any lookup that finds no view breaks out to report the missing id.
    int id;
    missingId: {
      id = ViewIds.submitButton;
      AppCompatButton submitButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ViewIds.inputLayout;
      TextInputLayout inputLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = ViewIds.inputText;
      // inputText is looked up from rootView like the other views, not from inputLayout, so it
      // only has to be somewhere under the root.
      TextInputEditText inputText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = ViewIds.firstPanel;
      // The panel is first found as a plain View, so its type is not checked here; the null check
      // runs before ProgressPanel.bind so that a missing panel is reported by its own id.
      View firstPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }
      // The panel's own children are resolved by ProgressPanel.bind before the remaining lookups
      // run.
      ProgressPanel binding_firstPanel = ProgressPanel.bind(firstPanel);

      id = ViewIds.firstProgress;
      ProgressBar firstProgress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstProgress == null) {
        break missingId;
      }

      id = ViewIds.secondPanel;
      View secondPanel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }
      ProgressPanel binding_secondPanel = ProgressPanel.bind(secondPanel);

      id = ViewIds.secondProgress;
      ProgressBar secondProgress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondProgress == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and the nested panel bindings are
      // passed in place of the views that were found.
      return new FormScreenBinding((ConstraintLayout) rootView, submitButton, inputLayout,
          inputText, binding_firstPanel, firstProgress, binding_secondPanel, secondProgress);
    }
    // Only a break reaches here, so id names the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
