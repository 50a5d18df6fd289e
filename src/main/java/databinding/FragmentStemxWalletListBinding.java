package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.button.MaterialButton;

/** Binding of fragment_stemx_wallet_list.xml. */
public final class FragmentStemxWalletListBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final SwipeRefreshLayout refreshLayout;
  public final Group noTicketsGroup;
  public final MaterialButton actionButton;
  public final FrameLayout ticketListHolder;

  private FragmentStemxWalletListBinding(LinearLayout rootView, SwipeRefreshLayout refreshLayout, Group noTicketsGroup, MaterialButton actionButton, FrameLayout ticketListHolder) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.noTicketsGroup = noTicketsGroup;
    this.actionButton = actionButton;
    this.ticketListHolder = ticketListHolder;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentStemxWalletListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.fragment_stemx_wallet_list, parent, false);
    if (attachToParent) parent.addView(view);
    return bind(view);
  }

  public static FragmentStemxWalletListBinding bind(View view) {
    LinearLayout root = (LinearLayout) view;
    return new FragmentStemxWalletListBinding(root, (SwipeRefreshLayout) root.findViewById(R.id.refreshLayout), (Group) root.findViewById(R.id.noTicketsGroup), (MaterialButton) root.findViewById(R.id.actionButton), (FrameLayout) root.findViewById(R.id.ticketListHolder));
  }
}
