package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/parking_progress_panel.xml. */
public final class ProgressPanel implements ViewBinding {
  private final android.widget.LinearLayout rootView;
  public final android.widget.LinearLayout container;
  public final android.widget.ImageView icon;
  public final android.widget.TextView title;
  public final android.widget.TextView subtitle;
  public final android.widget.Spinner spinner;

  private ProgressPanel(android.widget.LinearLayout root) {
    rootView = root;
    container = root.findViewById(R.id.panelContainer);
    icon = root.findViewById(R.id.panelIcon);
    title = root.findViewById(R.id.panelTitle);
    subtitle = root.findViewById(R.id.panelSubtitle);
    spinner = root.findViewById(R.id.panelSpinner);
  }

  @Override
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  public static ProgressPanel inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.parking_progress_panel, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static ProgressPanel bind(View root) {
    return new ProgressPanel((android.widget.LinearLayout) root);
  }
}
