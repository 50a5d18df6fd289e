/*
 * Binds a page with a NestedScrollView root to a nested toolbar item binding, a WebView, a summary
 * text view and a RecyclerView. inflate creates the tree and passes it to bind. bind checks each
 * child in turn with early breaks, and the first one missing is named in the thrown exception. The
 * toolbar panel is wrapped by ItemLayoutBinding.bind, so its title and icon must exist as well.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.res.LayoutIds;
import productowner.contract.OwnerTag;

public final class WebPageBinding implements ViewBinding {
  private final NestedScrollView rootView;

  /**
   * Built by ItemLayoutBinding.bind, which requires the found view to be a ConstraintLayout
   * holding a title and an icon.
   */
  public final ItemLayoutBinding toolbarPanel;

  public final WebView webView;

  public final TextView summary;

  public final RecyclerView items;

  private WebPageBinding(NestedScrollView rootView, ItemLayoutBinding toolbarPanel,
      WebView webView, TextView summary, RecyclerView items) {
    this.rootView = rootView;
    this.toolbarPanel = toolbarPanel;
    this.webView = webView;
    this.summary = summary;
    this.items = items;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static WebPageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.webPage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WebPageBinding bind(View rootView) {
    int id;
    missingId: {
      id = OwnerTag.toolbarPanel;
      // The toolbar panel is resolved and wrapped before any other lookup, so a problem inside it
      // throws from ItemLayoutBinding.bind before the WebView is checked.
      View toolbarPanel = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPanel == null) {
        break missingId;
      }
      ItemLayoutBinding binding_toolbarPanel = ItemLayoutBinding.bind(toolbarPanel);

      id = OwnerTag.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = OwnerTag.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // Shares the itemList id with ListLayoutBinding's RecyclerView, so that constant serves both
      // lookups.
      id = OwnerTag.itemList;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all four children were found.
      return new WebPageBinding((NestedScrollView) rootView, binding_toolbarPanel, webView, summary,
          items);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
