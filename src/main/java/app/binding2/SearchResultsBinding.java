/*
 * Gives typed access to the search results layout: an auto-complete input inside a
 * TextInputLayout, an empty-state text, a RecyclerView and a ProgressBar. inflate creates the view
 * tree from res.LayoutIds.search_results and passes its root to bind. bind checks the five IDs in
 * order and throws on the first one missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import parking.res.Ids;
import res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under search_input independently of inputLayout below; bind does not check that one
   * contains the other.
   */
  @NonNull
  public final MaterialAutoCompleteTextView searchInput;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar progressBar;

  private SearchResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialAutoCompleteTextView searchInput, @NonNull TextInputLayout inputLayout,
      @NonNull TextView emptyView, @NonNull RecyclerView listView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.inputLayout = inputLayout;
    this.emptyView = emptyView;
    this.listView = listView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the root takes parent's layout params without being added; addView then
    // attaches it, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutIds.search_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the error path can name the one that was missing.
    int id;
    missingId: {
      id = Ids.search_input;
      MaterialAutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = Ids.search_input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = Ids.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = Ids.list_view;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = Ids.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast directly, not found by ID, because the child lookup searches only below
      // it.
      return new SearchResultsBinding((ConstraintLayout) rootView, searchInput, inputLayout,
          emptyView, listView, progressBar);
    }
    // Example: if list_view is absent, progress_bar is never checked, and the message ends with
    // the resource name of Ids.list_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
