/*
 * Wraps an inflated form layout whose root is a ScrollView, exposing typed references to its text
 * inputs and their TextInputLayouts, two dropdowns, an icon, a save button, several text views, a
 * NumberPicker and a nested info panel binding. inflate builds the tree and hands it to bind; bind
 * can also be called on an existing tree. bind resolves the seventeen child views in a fixed order
 * and only constructs the binding if all are present. Otherwise it throws an exception that names
 * the first id that could not be found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import app.res.LayoutIds;
import productowner.contract.OwnerTag;

/**
 * The private constructor leaves bind as the only way to obtain an instance, so every field is
 * guaranteed non-null once construction finishes.
 */
public final class FormBinding implements ViewBinding {
  /**
   * The root view handed to bind, kept as a ScrollView and returned by getRoot.
   */
  private final ScrollView rootView;

  public final EditText nameInput;

  public final TextInputLayout nameLayout;

  public final MaterialAutoCompleteTextView categoryInput;

  public final TextInputLayout categoryLayout;

  public final TextInputLayout dateLayout;

  public final ImageView iconImage;

  public final MaterialAutoCompleteTextView typeInput;

  public final TextInputLayout typeLayout;

  public final AppCompatButton saveButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView amountText;

  public final TextView totalText;

  public final NumberPicker picker;

  /**
   * Nested binding created by ImageBarrierBinding.bind from the view under the infoPanel id,
   * giving access to that sub-layout's own children.
   */
  public final ImageBarrierBinding infoPanel;

  public final EditText noteInput;

  public final TextView noteLabel;

  private FormBinding(ScrollView rootView, EditText nameInput, TextInputLayout nameLayout,
      MaterialAutoCompleteTextView categoryInput, TextInputLayout categoryLayout,
      TextInputLayout dateLayout, ImageView iconImage, MaterialAutoCompleteTextView typeInput,
      TextInputLayout typeLayout, AppCompatButton saveButton, TextView titleText,
      TextView subtitleText, TextView amountText, TextView totalText, NumberPicker picker,
      ImageBarrierBinding infoPanel, EditText noteInput, TextView noteLabel) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.categoryInput = categoryInput;
    this.categoryLayout = categoryLayout;
    this.dateLayout = dateLayout;
    this.iconImage = iconImage;
    this.typeInput = typeInput;
    this.typeLayout = typeLayout;
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.totalText = totalText;
    this.picker = picker;
    this.infoPanel = infoPanel;
    this.noteInput = noteInput;
    this.noteLabel = noteLabel;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing the parent with attach set to false lets the inflater take layout params from it
   * without adding the view; the view is then attached explicitly only when attachToParent is
   * true, which makes a null parent valid only in that false case.
   */
  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the result of bind, so inflation throws if the layout lacks any required child.
    return bind(root);
  }

  /**
   * Any failing lookup leaves the labelled block and throws; the ScrollView cast of the root runs
   * last, after all children were found.
   */
  public static FormBinding bind(View rootView) {
    // Tracks the id of the current lookup so the exception after the block can name exactly the
    // view that was missing.
    int id;
    // Each found view opens the next nested check; for example, if nameInput and nameLayout exist
    // but categoryInput does not, id is OwnerTag.categoryInput when the block is left and that
    // name appears in the message.
    missingId: {
      id = OwnerTag.nameInput;
      // findChildViewById looks only beneath rootView and yields null when the id is absent
      // instead of throwing.
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput != null) {
        id = OwnerTag.nameLayout;
        TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
        if (nameLayout != null) {
          id = OwnerTag.categoryInput;
          MaterialAutoCompleteTextView categoryInput = ViewBindings.findChildViewById(rootView, id);
          if (categoryInput != null) {
            id = OwnerTag.categoryLayout;
            TextInputLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
            if (categoryLayout != null) {
              id = OwnerTag.dateLayout;
              TextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
              if (dateLayout != null) {
                id = OwnerTag.iconImage;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                  id = OwnerTag.typeInput;
                  MaterialAutoCompleteTextView typeInput = ViewBindings.findChildViewById(rootView, id);
                  if (typeInput != null) {
                    id = OwnerTag.typeLayout;
                    TextInputLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
                    if (typeLayout != null) {
                      id = OwnerTag.saveButton;
                      AppCompatButton saveButton = ViewBindings.findChildViewById(rootView, id);
                      if (saveButton != null) {
                        id = OwnerTag.titleText;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                          id = OwnerTag.subtitleText;
                          TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                          if (subtitleText != null) {
                            id = OwnerTag.amountText;
                            TextView amountText = ViewBindings.findChildViewById(rootView, id);
                            if (amountText != null) {
                              id = OwnerTag.totalText;
                              TextView totalText = ViewBindings.findChildViewById(rootView, id);
                              if (totalText != null) {
                                id = OwnerTag.picker;
                                NumberPicker picker = ViewBindings.findChildViewById(rootView, id);
                                if (picker != null) {
                                  id = OwnerTag.infoPanel;
                                  View infoPanel = ViewBindings.findChildViewById(rootView, id);
                                  // The info panel is tested for null before being passed to the
                                  // nested bind, so a missing panel goes through the same
                                  // reporting path as the other views.
                                  if (infoPanel == null) {
                                    break missingId;
                                  }
                                  ImageBarrierBinding binding_infoPanel = ImageBarrierBinding.bind(infoPanel);

                                  id = OwnerTag.noteInput;
                                  EditText noteInput = ViewBindings.findChildViewById(rootView, id);
                                  if (noteInput != null) {
                                    id = OwnerTag.noteLabel;
                                    TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
                                    if (noteLabel != null) {
                                      // Reached only after all seventeen child lookups succeeded.
                                      return new FormBinding((ScrollView) rootView, nameInput, nameLayout,
                                          categoryInput, categoryLayout, dateLayout, iconImage, typeInput,
                                          typeLayout, saveButton, titleText, subtitleText, amountText,
                                          totalText, picker, binding_infoPanel, noteInput, noteLabel);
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
      // Any nested null check that failed drops through to here and on to the exception.
      break missingId;
    }
    // Resolves the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
