/*
 * Provides the form screen's views as typed fields. inflate builds the layout from
 * LayoutIds.form_layout and passes it to bind, which finds seven required children in order and
 * wraps the two panel views with ProgressPanel.bind. The first missing ID stops binding with a
 * NullPointerException that names the resource. A full pass returns a binding whose root is cast
 * to NestedScrollView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.binding2.ProgressPanel;
import parking.res.Ids;
import app.resources.LayoutIds;

public final class FormBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ProgressPanel footerPanel;

  /**
   * Holds the ProgressPanel binding built from the view found under Ids.panel1, not a raw view.
   */
  @NonNull
  public final ProgressPanel headerPanel;

  /**
   * The text field and its TextInputLayout are bound separately. findChildViewById searches the
   * descendants of the root, so the field can sit inside the layout and still be found from the
   * root.
   */
  @NonNull
  public final TextInputEditText input;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text1;

  /**
   * Parameter order follows the lookups in bind; field declaration order differs and does not
   * matter.
   */
  private FormBinding(@NonNull NestedScrollView root, @NonNull TextView text1,
      @NonNull AppCompatButton actionButton, @NonNull TextInputEditText input,
      @NonNull TextInputLayout inputLayout, @NonNull ProgressPanel headerPanel,
      @NonNull ProgressBar progressBar, @NonNull ProgressPanel footerPanel) {
    this.root = root;
    this.text1 = text1;
    this.actionButton = actionButton;
    this.input = input;
    this.inputLayout = inputLayout;
    this.headerPanel = headerPanel;
    this.progressBar = progressBar;
    this.footerPanel = footerPanel;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout params; addView below attaches the
    // view only when the caller asks.
    View root = inflater.inflate(LayoutIds.form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a caller that asked to attach gets the view added to
    // parent even when bind then throws for a missing child.
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = Ids.formText;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = Ids.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The edit field is checked before its enclosing inputLayout, so a layout missing both
      // reports Ids.inputField.
      id = Ids.inputField;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = Ids.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Ids.panel1 fills headerPanel here, while ContentBinding binds the same ID as its
      // statusPanel.
      id = Ids.panel1;
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      // Runs before the progressBar and footer lookups, so it has already run by the time a later
      // missing ID is reported.
      ProgressPanel binding_headerPanel = ProgressPanel.bind(headerPanel);

      id = Ids.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = Ids.footerPanel;
      View footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }
      ProgressPanel binding_footerPanel = ProgressPanel.bind(footerPanel);

      // The NestedScrollView cast is the last check; a wrong root type throws ClassCastException
      // only after all seven children are found.
      return new FormBinding((NestedScrollView) rootView, text1, actionButton, input, inputLayout,
          binding_headerPanel, progressBar, binding_footerPanel);
    }
    // Example: with only footerPanel missing, the break leaves id at Ids.footerPanel, and the
    // message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
