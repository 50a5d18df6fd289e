package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of one row of the country dropdown. */
public final class ItemCountryDropdownBinding implements ViewBinding {
  private final View rootView;
  public final TextView countryName;

  private ItemCountryDropdownBinding(View root) {
    rootView = root;
    countryName = root.findViewById(R.id.countryName);
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemCountryDropdownBinding inflate(LayoutInflater inflater) {
    return new ItemCountryDropdownBinding(inflater.inflate(R.layout.item_country_dropdown, null, false));
  }
}
