/*
 * Binds the web page layout. inflate builds it from DetailLayoutIds.webPage and passes the root to
 * bind. bind finds a check box, a web view and a button by id, casts the root to ConstraintLayout
 * and builds the binding. The first missing view stops bind with a NullPointerException naming its
 * resource, so each field of a returned binding is set.
 */
package app.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.BindingViews;
import binding.LayoutBinding;
import app.resources.DetailLayoutIds;
import app.resources.DetailViewIds;

public final class WebPageBinding implements LayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final WebView webView;

  @NonNull
  public final Button button;

  private WebPageBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull WebView webView, @NonNull Button button) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.webView = webView;
    this.button = button;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so parent only supplies layout params. When attachToParent
    // is true the root is added before bind runs, and parent must then be non-null.
    View root = inflater.inflate(DetailLayoutIds.webPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebPageBinding bind(@NonNull View rootView) {
    // On a failed lookup, id still holds the missing view's id for the error message.
    int id;
    missingId: {
      id = DetailViewIds.checkBox;
      CheckBox checkBox = BindingViews.findChildView(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = DetailViewIds.webView;
      WebView webView = BindingViews.findChildView(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The button is checked last, so a layout missing both the check box and the button reports
      // the check box.
      id = DetailViewIds.button;
      Button button = BindingViews.findChildView(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new WebPageBinding((ConstraintLayout) rootView, checkBox, webView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
