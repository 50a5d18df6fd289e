/*
 * Binds the recycler_group layout against a parent it was inflated into, so the binding has no
 * root of its own. inflate attaches the layout to parent and then binds against parent, which
 * makes getRoot return that parent. bind expects a view that already holds the list, the Group and
 * the two texts somewhere under it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import app.R;

public final class RecyclerGroupBinding implements ViewBinding {
  /**
   * Typed as View because bind accepts any view as root, including the caller's parent, and
   * performs no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private RecyclerGroupBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull Group emptyGroup, @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyGroup = emptyGroup;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required, since the two-argument inflate attaches to it; a null parent fails here
    // with a NullPointerException whose message is parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.recycler_group, parent);
    // Binding against parent means its other children are searched too, so an earlier child with a
    // matching ID would be bound instead of the inflated one.
    return bind(parent);
  }

  @NonNull
  public static RecyclerGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.recycler_group_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_group_empty;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.recycler_group_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.recycler_group_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new RecyclerGroupBinding(rootView, recyclerView, emptyGroup, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
