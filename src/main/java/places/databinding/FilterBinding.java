/*
 * Binds a filter layout whose root is a NestedScrollView. bind() looks up four children (chip
 * group, header text, sort radio group and footer layout) in order and throws on the first one
 * missing. A one-argument inflate() builds a detached instance, and the three-argument form can
 * also attach it to a parent.
 */
package places.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.chip.ChipGroup;

import places.resources.Ids;
import places.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FilterBinding implements ViewBinding {

    public final ChipGroup chipGroup;

    public final TextView headerText;

    public final RadioGroup sortGroup;

    public final LinearLayout footerLayout;

    private final NestedScrollView rootView;

    private FilterBinding(NestedScrollView nestedScrollView, ChipGroup chipGroup, TextView textView, RadioGroup radioGroup, LinearLayout linearLayout) {
        rootView = nestedScrollView;
        this.chipGroup = chipGroup;
        this.headerText = textView;
        this.sortGroup = radioGroup;
        this.footerLayout = linearLayout;
    }

    /**
     * i tracks the ID currently looked up, so the exception names the first missing child.
     * Example: a layout lacking only the footer ends with i = Ids.filterFooter.
     */
    public static FilterBinding bind(View view) {
        int i = Ids.filterChipGroup;
        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, i);
        if (chipGroup != null) {
            i = Ids.headerText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = Ids.sortGroup;
                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, i);
                if (radioGroup != null) {
                    i = Ids.filterFooter;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                    if (linearLayout != null) {
                        // The root cast happens only after all four children are found. A root of
                        // another type then throws ClassCastException.
                        return new FilterBinding((NestedScrollView) view, chipGroup, textView, radioGroup, linearLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Detached variant: the null parent is safe here because attachToParent is false, so addView
     * is never reached.
     */
    public static FilterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent may be null only when attachToParent is false. Otherwise addView throws
     * NullPointerException.
     */
    public static FilterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(Layouts.filter, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public NestedScrollView getRoot() {
        return rootView;
    }
}
