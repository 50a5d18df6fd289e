package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.MapView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obrevik.budapest13.R;

/** View binding for fragment_report_list: the reports map with the list in a bottom sheet over it. */
public final class FragmentReportListBinding implements ViewBinding {
  public final CoordinatorLayout coordinator;
  public final MapView reportsMap;
  public final CoordinatorLayout coordinatorAlt;
  public final ConstraintLayout containerTwo;
  public final ChipGroup reportListTypeChipGroup;
  public final Chip firstChip;
  public final Chip secondChip;
  public final SwipeRefreshLayout swipeRefresh;
  public final RecyclerView reportListContainer;
  public final TextView noReportsLabel;
  public final FloatingActionButton fab;

  private FragmentReportListBinding(View root) {
    coordinator = (CoordinatorLayout) root;
    reportsMap = find(root, R.id.reportsMap);
    coordinatorAlt = find(root, R.id.reportListSheetCoordinator);
    containerTwo = find(root, R.id.reportListSheet);
    reportListTypeChipGroup = find(root, R.id.reportListTypeChipGroup);
    firstChip = find(root, R.id.chip_own_reports);
    secondChip = find(root, R.id.chip_all_statuses);
    swipeRefresh = find(root, R.id.reportListSwipeRefresh);
    reportListContainer = find(root, R.id.reportListContainer);
    noReportsLabel = find(root, R.id.noReportsLabel);
    fab = find(root, R.id.reportListFab);
  }

  static <T extends View> T find(View root, int id) {
    T view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return coordinator;
  }

  @NonNull
  public static FragmentReportListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new FragmentReportListBinding(root);
  }
}
