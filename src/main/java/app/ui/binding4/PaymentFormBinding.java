/*
 * Binds the payment form layout, rooted at a NestedScrollView, to typed fields for its text inputs
 * and their layouts, radio controls, message views, and a nested DetailsBinding for the country
 * selector. inflate builds the layout from LayoutIds.paymentForm and delegates to bind. bind finds
 * each child by id and stops at the first missing one with an exception naming that id. The
 * country selector is the one child not stored as found: it is wrapped by DetailsBinding.bind
 * before construction.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.citycard.di.LayoutIds;
import app.citycard.di.LayoutResIds;
import app.ui.binding10.DetailsBinding;

public final class PaymentFormBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Unlike the other fields, this holds a binding object rather than a view. Its own views are
   * reached through it.
   */
  @NonNull
  public final DetailsBinding countrySelector;

  @NonNull
  public final TextInputEditText cvvInput;

  @NonNull
  public final TextInputLayout cvvLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputEditText expiryInput;

  @NonNull
  public final TextInputLayout expiryLayout;

  @NonNull
  public final RadioButton creditRadio;

  @NonNull
  public final RadioButton debitRadio;

  @NonNull
  public final RadioGroup paymentGroup;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final TextInputEditText postalInput;

  @NonNull
  public final TextInputLayout postalLayout;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText numberInput;

  @NonNull
  public final TextInputLayout numberLayout;

  /**
   * bind calls this only once every lookup and the nested bind have succeeded, so every argument
   * is non-null.
   */
  private PaymentFormBinding(@NonNull NestedScrollView rootView,
      @NonNull DetailsBinding countrySelector, @NonNull TextInputEditText cvvInput,
      @NonNull TextInputLayout cvvLayout, @NonNull TextView errorText,
      @NonNull TextInputEditText expiryInput, @NonNull TextInputLayout expiryLayout,
      @NonNull RadioButton creditRadio, @NonNull RadioButton debitRadio,
      @NonNull RadioGroup paymentGroup, @NonNull TextView summaryText,
      @NonNull TextInputEditText postalInput, @NonNull TextInputLayout postalLayout,
      @NonNull TextInputEditText nameInput, @NonNull TextInputLayout nameLayout,
      @NonNull TextInputEditText numberInput, @NonNull TextInputLayout numberLayout) {
    this.rootView = rootView;
    this.countrySelector = countrySelector;
    this.cvvInput = cvvInput;
    this.cvvLayout = cvvLayout;
    this.errorText = errorText;
    this.expiryInput = expiryInput;
    this.expiryLayout = expiryLayout;
    this.creditRadio = creditRadio;
    this.debitRadio = debitRadio;
    this.paymentGroup = paymentGroup;
    this.summaryText = summaryText;
    this.postalInput = postalInput;
    this.postalLayout = postalLayout;
    this.nameInput = nameInput;
    this.nameLayout = nameLayout;
    this.numberInput = numberInput;
    this.numberLayout = numberLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false, so root is the form itself rather than parent. When attachToParent
    // is true, parent must be non-null for addView.
    View root = inflater.inflate(LayoutIds.paymentForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFormBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first one missing is reported by its id.
    int id;
    // id is set before each lookup, so when a break leaves the block, id names the child that was
    // not found. The code after the block is reached only this way.
    missingId: {
      id = LayoutResIds.paymentNameInput;
      // The variable's declared type fixes the generic lookup's result type. A view under this id
      // of another class throws ClassCastException instead of being reported missing.
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = LayoutResIds.paymentNameLayout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = LayoutResIds.paymentNumberInput;
      TextInputEditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) {
        break missingId;
      }

      id = LayoutResIds.paymentNumberLayout;
      TextInputLayout numberLayout = ViewBindings.findChildViewById(rootView, id);
      if (numberLayout == null) {
        break missingId;
      }

      id = LayoutResIds.paymentExpiryInput;
      TextInputEditText expiryInput = ViewBindings.findChildViewById(rootView, id);
      if (expiryInput == null) {
        break missingId;
      }

      id = LayoutResIds.paymentExpiryLayout;
      TextInputLayout expiryLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiryLayout == null) {
        break missingId;
      }

      id = LayoutResIds.paymentCvvInput;
      TextInputEditText cvvInput = ViewBindings.findChildViewById(rootView, id);
      if (cvvInput == null) {
        break missingId;
      }

      id = LayoutResIds.paymentCvvLayout;
      TextInputLayout cvvLayout = ViewBindings.findChildViewById(rootView, id);
      if (cvvLayout == null) {
        break missingId;
      }

      id = LayoutResIds.paymentPostalInput;
      TextInputEditText postalInput = ViewBindings.findChildViewById(rootView, id);
      if (postalInput == null) {
        break missingId;
      }

      id = LayoutResIds.paymentPostalLayout;
      TextInputLayout postalLayout = ViewBindings.findChildViewById(rootView, id);
      if (postalLayout == null) {
        break missingId;
      }

      id = LayoutResIds.paymentCountrySelector;
      // The selector is fetched as a plain View because only its root is needed here. Its inner
      // views are resolved by DetailsBinding.bind on the next line.
      View countrySelector = ViewBindings.findChildViewById(rootView, id);
      if (countrySelector == null) {
        break missingId;
      }
      // Anything DetailsBinding.bind throws propagates straight out of this method, bypassing the
      // missing-id message built after the block.
      DetailsBinding binding_countrySelector = DetailsBinding.bind(countrySelector);

      id = LayoutResIds.paymentErrorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = LayoutResIds.paymentCreditRadio;
      // Both radio buttons are searched for from rootView, not from paymentGroup, so their ids
      // only need to exist somewhere beneath the form root.
      RadioButton creditRadio = ViewBindings.findChildViewById(rootView, id);
      if (creditRadio == null) {
        break missingId;
      }

      id = LayoutResIds.paymentDebitRadio;
      RadioButton debitRadio = ViewBindings.findChildViewById(rootView, id);
      if (debitRadio == null) {
        break missingId;
      }

      id = LayoutResIds.paymentGroup;
      RadioGroup paymentGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentGroup == null) {
        break missingId;
      }

      id = LayoutResIds.paymentSummaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. Same-typed pairs
      // such as the TextInputEditText and TextInputLayout fields compile in either position, so a
      // swap would go unnoticed by the compiler.
      return new PaymentFormBinding((NestedScrollView) rootView, binding_countrySelector, cvvInput,
          cvvLayout, errorText, expiryInput, expiryLayout, creditRadio, debitRadio, paymentGroup,
          summaryText, postalInput, postalLayout, nameInput, nameLayout, numberInput,
          numberLayout);
    }
    // getResourceName yields the package:type/entry form. Only the first absent child is ever
    // named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
