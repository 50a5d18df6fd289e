package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of the news list screen. */
public final class FragmentArticleListBinding implements ViewBinding {
  private final View rootView;
  public final RecyclerView newsListHolder;
  public final TextView noNewsLabel;
  public final SwipeRefreshLayout refresh;

  private FragmentArticleListBinding(View root) {
    rootView = root;
    newsListHolder = root.findViewById(R.id.newsListHolder);
    noNewsLabel = root.findViewById(R.id.noNewsLabel);
    refresh = root.findViewById(R.id.refresh);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentArticleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_article_list, parent, false);
    if (attachToParent) parent.addView(root);
    return new FragmentArticleListBinding(root);
  }
}
