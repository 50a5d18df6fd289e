/*
 * Wraps an inflated detail-form layout whose root is a ScrollView, holding typed references to its
 * buttons, dropdown, input layout, barrier, text views and one nested panel binding. Callers
 * either use inflate, which builds the view tree and passes it to bind, or call bind on a tree
 * they already have. bind looks up each child by id in a fixed order and constructs the binding
 * only when every lookup succeeds. The first missing view aborts with an exception naming its
 * resource id. All fields are final and set once, so one instance always describes one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import productowner.contract.OwnerTag;

/**
 * Instances come only from bind, because the constructor is private; each public field refers to a
 * view inside the tree returned by getRoot.
 */
public final class DetailFormBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the exact view given to bind, cast to
   * ScrollView.
   */
  private final ScrollView rootView;

  public final AppCompatButton cancelButton;

  public final MaterialAutoCompleteTextView dropdown;

  public final Barrier barrier;

  public final TextView captionText;

  public final TextInputLayout inputLayout;

  public final AppCompatButton okButton;

  public final TextView hintText;

  public final TextView labelOne;

  public final TextView labelTwo;

  public final TextView labelThree;

  public final TextView labelFour;

  public final TextView labelFive;

  public final TextView labelSix;

  /**
   * Holds a binding for a nested layout rather than a plain view, built by
   * ImageBarrierBinding.bind from the view found under the panel id.
   */
  public final ImageBarrierBinding panel;

  public final TextView valueOne;

  public final TextView valueTwo;

  public final TextView valueThree;

  public final TextView valueFour;

  private DetailFormBinding(ScrollView rootView, AppCompatButton cancelButton,
      MaterialAutoCompleteTextView dropdown, Barrier barrier, TextView captionText,
      TextInputLayout inputLayout, AppCompatButton okButton, TextView hintText, TextView labelOne,
      TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive,
      TextView labelSix, ImageBarrierBinding panel, TextView valueOne, TextView valueTwo,
      TextView valueThree, TextView valueFour) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.dropdown = dropdown;
    this.barrier = barrier;
    this.captionText = captionText;
    this.inputLayout = inputLayout;
    this.okButton = okButton;
    this.hintText = hintText;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.panel = panel;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attach forced to false so the parent can still supply layout
   * params, then added by hand when requested; parent may be null only when attachToParent is
   * false, since addView is called on it otherwise.
   */
  public static DetailFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.detailForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes bind throw, so a layout edit that drops or renames a required view
    // fails here, at inflation time.
    return bind(root);
  }

  /**
   * The root must be a ScrollView or the final cast throws ClassCastException, and that cast only
   * runs after all child lookups have succeeded.
   */
  public static DetailFormBinding bind(View rootView) {
    // id is reassigned before every lookup, so when control leaves the labelled block it still
    // holds the id of the view that came back null.
    int id;
    // Each successful lookup nests one level deeper and a null at any level falls out to the break
    // below; for example, if cancelButton and dropdown resolve but barrier is null, id equals
    // OwnerTag.barrier and the exception names that resource.
    missingId: {
      id = OwnerTag.cancelButton;
      // findChildViewById searches the views beneath rootView for the id and returns null when
      // none has it.
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton != null) {
        id = OwnerTag.dropdown;
        MaterialAutoCompleteTextView dropdown = ViewBindings.findChildViewById(rootView, id);
        if (dropdown != null) {
          id = OwnerTag.barrier;
          Barrier barrier = ViewBindings.findChildViewById(rootView, id);
          if (barrier != null) {
            id = OwnerTag.captionText;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText != null) {
              id = OwnerTag.inputLayout;
              TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
              if (inputLayout != null) {
                id = OwnerTag.okButton;
                AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
                if (okButton != null) {
                  id = OwnerTag.hintText;
                  TextView hintText = ViewBindings.findChildViewById(rootView, id);
                  if (hintText != null) {
                    id = OwnerTag.labelOne;
                    TextView labelOne = ViewBindings.findChildViewById(rootView, id);
                    if (labelOne != null) {
                      id = OwnerTag.labelTwo;
                      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
                      if (labelTwo != null) {
                        id = OwnerTag.labelThree;
                        TextView labelThree = ViewBindings.findChildViewById(rootView, id);
                        if (labelThree != null) {
                          id = OwnerTag.labelFour;
                          TextView labelFour = ViewBindings.findChildViewById(rootView, id);
                          if (labelFour != null) {
                            id = OwnerTag.totalText;
                            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
                            if (labelFive != null) {
                              id = OwnerTag.picker;
                              TextView labelSix = ViewBindings.findChildViewById(rootView, id);
                              if (labelSix != null) {
                                id = OwnerTag.panel;
                                View panel = ViewBindings.findChildViewById(rootView, id);
                                // The panel is null-checked before wrapping so that its absence is
                                // reported by id through the shared exception path.
                                if (panel == null) {
                                  break missingId;
                                }
                                ImageBarrierBinding binding_panel = ImageBarrierBinding.bind(panel);

                                id = OwnerTag.valueOne;
                                TextView valueOne = ViewBindings.findChildViewById(rootView, id);
                                if (valueOne != null) {
                                  id = OwnerTag.valueTwo;
                                  TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
                                  if (valueTwo != null) {
                                    id = OwnerTag.valueThree;
                                    TextView valueThree = ViewBindings.findChildViewById(rootView, id);
                                    if (valueThree != null) {
                                      id = OwnerTag.valueFour;
                                      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
                                      if (valueFour != null) {
                                        // Reached only when all eighteen child lookups returned
                                        // non-null views.
                                        return new DetailFormBinding((ScrollView) rootView, cancelButton,
                                            dropdown, barrier, captionText, inputLayout, okButton, hintText,
                                            labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix,
                                            binding_panel, valueOne, valueTwo, valueThree, valueFour);
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
      // Every failed nested check ends up here, skipping the return and falling through to the
      // exception.
      break missingId;
    }
    // getResourceName converts the numeric id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
