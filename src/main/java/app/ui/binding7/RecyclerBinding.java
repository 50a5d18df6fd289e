/*
 * Holds typed references to a list screen: a RecyclerView, an empty-state layout and its text, a
 * scroll view and two buttons. Only bind is provided, so the caller supplies an already inflated
 * root, which must be a ConstraintLayout. bind resolves six ids in order and throws a
 * NullPointerException naming the first one missing. listLayout is the root itself rather than a
 * child found by id.
 */
package app.ui.binding7;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.ViewIds;

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout emptyLayout;

  /**
   * Same instance as the root returned by getRoot(), so setting visibility on it affects the whole
   * bound hierarchy, not an inner section.
   */
  @NonNull
  public final ConstraintLayout listLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatButton retryButton;

  @NonNull
  public final AppCompatButton refreshButton;

  private RecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout emptyLayout,
      @NonNull ConstraintLayout listLayout, @NonNull TextView emptyText,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatButton retryButton,
      @NonNull AppCompatButton refreshButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.listLayout = listLayout;
    this.emptyText = emptyText;
    this.scrollView = scrollView;
    this.retryButton = retryButton;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the order recycler, empty layout, empty text, scroll view, retry, refresh. If
    // scroll_view and refresh_button are both absent, the message names scroll_view.
    missingId: {
      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.empty_layout;
      // A view that has this id but is not a ConstraintLayout fails the typed assignment with
      // ClassCastException instead of reaching the missing-view exception.
      ConstraintLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // This cast runs after recycler_view and empty_layout are found. A root of another type
      // therefore fails here with ClassCastException, before the last four lookups.
      ConstraintLayout listLayout = (ConstraintLayout) rootView;

      id = ViewIds.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.retry_button;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = ViewIds.refresh_button;
      AppCompatButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      return new RecyclerBinding((ConstraintLayout) rootView, recyclerView, emptyLayout,
          listLayout, emptyText, scrollView, retryButton, refreshButton);
    }
    // Reached only through a break; id then holds the id of the failed lookup, and getResourceName
    // gives its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
