package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Product type list: the city panel, the owners' description and the types. */
public final class FragmentProductTypeListBinding implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final app.binding.ToolbarPanelBinding toolbarPanel;
  public final android.webkit.WebView firstProductDescription;
  public final androidx.recyclerview.widget.RecyclerView items;

  private FragmentProductTypeListBinding(View root) {
    rootView = (android.widget.LinearLayout) root;
    toolbarPanel = app.binding.ToolbarPanelBinding.bind(root.findViewById(R.id.toolbarPanel));
    firstProductDescription = root.findViewById(R.id.firstProductDescription);
    items = root.findViewById(R.id.items);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentProductTypeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_product_type_list, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentProductTypeListBinding(root);
  }

  public static FragmentProductTypeListBinding bind(View root) {
    return new FragmentProductTypeListBinding(root);
  }
}
