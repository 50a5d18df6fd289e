/*
 * Wraps a layout with two buttons and a WebView under a ConstraintLayout root. inflate builds the
 * layout without attaching it, adds it to the parent on request and calls bind. bind finds the
 * three children in a fixed order: primary button, secondary button, then web view. It throws a
 * NullPointerException naming the first one that is absent, and otherwise returns a binding with
 * all fields set.
 */
package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.LayoutIds;
import account.ViewIds;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final WebView webView;

  private WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton, @NonNull WebView webView) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(LayoutIds.card_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.web_primary_button;
      // A view with this id that is not an AppCompatButton fails the typed assignment with
      // ClassCastException rather than being reported as missing.
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ViewIds.web_secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ViewIds.web_view;
      // Searched last, so with web_view and web_secondary_button both absent the message names
      // web_secondary_button.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails with ClassCastException here, after all three
      // lookups succeeded.
      return new WebViewBinding((ConstraintLayout) rootView, primaryButton, secondaryButton,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
