package itembinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * View binding for opening_hours_item: a day's name and its opening hours.
 */
public final class OpeningHoursItemBinding implements ViewBinding {
    private final LinearLayout root;
    public final TextView dayText;
    public final TextView valueText;

    private OpeningHoursItemBinding(LinearLayout root, TextView dayText, TextView valueText) {
        this.root = root;
        this.dayText = dayText;
        this.valueText = valueText;
    }

    public static OpeningHoursItemBinding bind(View view) {
        int id = R.id.dayText;
        TextView dayText = (TextView) ViewBindings.findChildViewById(view, id);
        if (dayText != null) {
            id = R.id.valueText;
            TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
            if (valueText != null) {
                return new OpeningHoursItemBinding((LinearLayout) view, dayText, valueText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static OpeningHoursItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.opening_hours_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
