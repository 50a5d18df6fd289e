/*
 * Binds a layout whose root is a NestedScrollView holding a chip group with three chips,
 * horizontal and vertical scroll views, a list, two dividers, two linear sections, title and
 * footer text, and a map view. inflate builds the layout and hands the root to bind. bind looks up
 * fifteen required children in a fixed order and throws with the name of the first one missing.
 * The root is also stored as nestedScroll, so both fields reference one view. Each field is set
 * once by the private constructor.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.obrevik.common.MapViewInScrollView;

import app.R;

public final class ScrollMapBinding implements ViewBinding {
    private final NestedScrollView root;
    public final Chip chipFirst;
    public final Chip chipSecond;
    public final Chip chipThird;
    public final ChipGroup chipGroup;
    public final ConstraintLayout contentLayout;
    public final TextView footerText;
    public final View firstDivider;
    public final LinearLayout firstLayout;
    public final ScrollView scrollView;
    public final LinearLayout secondLayout;
    public final View secondDivider;
    public final NestedScrollView nestedScroll;
    public final HorizontalScrollView horizontalScroll;
    public final RecyclerView recyclerView;
    public final TextView titleText;
    public final MapViewInScrollView mapView;

    /**
     * This constructor takes seventeen parameters whose order differs from the field order, with
     * repeated types: three Chip, two View, two LinearLayout, two TextView and two
     * NestedScrollView. bind must keep this exact argument order, since a swap among same-typed
     * parameters compiles but binds the wrong view.
     */
    private ScrollMapBinding(NestedScrollView nestedScrollView, ChipGroup chipGroup, Chip chip, Chip chip2, Chip chip3, HorizontalScrollView horizontalScrollView, ScrollView scrollView, RecyclerView recyclerView, View view, View view2, LinearLayout linearLayout, TextView textView, ConstraintLayout constraintLayout, NestedScrollView nestedScrollView2, MapViewInScrollView mapViewInScrollView, LinearLayout linearLayout2, TextView textView2) {
        this.root = nestedScrollView;
        this.chipGroup = chipGroup;
        this.chipFirst = chip;
        this.chipSecond = chip2;
        this.chipThird = chip3;
        this.horizontalScroll = horizontalScrollView;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.firstDivider = view;
        this.secondDivider = view2;
        this.firstLayout = linearLayout;
        this.titleText = textView;
        this.contentLayout = constraintLayout;
        this.nestedScroll = nestedScrollView2;
        this.mapView = mapViewInScrollView;
        this.secondLayout = linearLayout2;
        this.footerText = textView2;
    }

    public static ScrollMapBinding bind(View view) {
        // id holds the ID of the latest lookup, so a null result leaves it ready for the exception
        // message. For example, if chipGroup and chipFirst exist but secondItem does not, the
        // message names R.id.secondItem.
        int id = R.id.chipGroup;
        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, id);
        if (chipGroup != null) {
            id = R.id.chipFirst;
            Chip chip = (Chip) ViewBindings.findChildViewById(view, id);
            if (chip != null) {
                // chipSecond and chipThird come from R.id.secondItem and R.id.thirdItem.
                // DetailHeaderBinding casts R.id.secondItem to ImageView, so each layout must give
                // that ID the view type its own binding casts to, or ClassCastException follows.
                id = R.id.secondItem;
                Chip chip2 = (Chip) ViewBindings.findChildViewById(view, id);
                if (chip2 != null) {
                    id = R.id.thirdItem;
                    Chip chip3 = (Chip) ViewBindings.findChildViewById(view, id);
                    if (chip3 != null) {
                        id = R.id.horizontalScroll;
                        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
                        if (horizontalScrollView != null) {
                            id = R.id.scrollView;
                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, id);
                            if (scrollView != null) {
                                id = R.id.recyclerView;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                if (recyclerView != null) {
                                    id = R.id.firstDivider;
                                    View findChildViewById = ViewBindings.findChildViewById(view, id);
                                    if (findChildViewById != null) {
                                        id = R.id.secondDivider;
                                        View findChildViewById2 = ViewBindings.findChildViewById(view, id);
                                        if (findChildViewById2 != null) {
                                            id = R.id.firstLayout;
                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout != null) {
                                                // titleText is filled from R.id.sectionTitleText.
                                                id = R.id.sectionTitleText;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView != null) {
                                                    id = R.id.contentLayout;
                                                    ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                    if (constraintLayout != null) {
                                                        // The root is cast after twelve children are found
                                                        // and before the map lookup. A root that is not a
                                                        // NestedScrollView therefore throws
                                                        // ClassCastException only once those twelve exist.
                                                        NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                        id = R.id.scrollMapView;
                                                        MapViewInScrollView mapViewInScrollView = (MapViewInScrollView) ViewBindings.findChildViewById(view, id);
                                                        if (mapViewInScrollView != null) {
                                                            id = R.id.secondLayout;
                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (linearLayout2 != null) {
                                                                // footerText is filled from R.id.infoText, the same
                                                                // ID DetailHeaderBinding uses for descriptionText.
                                                                id = R.id.infoText;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView2 != null) {
                                                                    // nestedScrollView is passed as both the first
                                                                    // argument, which becomes root, and the fourteenth,
                                                                    // which becomes nestedScroll.
                                                                    return new ScrollMapBinding(nestedScrollView, chipGroup, chip, chip2, chip3, horizontalScrollView, scrollView, recyclerView, findChildViewById, findChildViewById2, linearLayout, textView, constraintLayout, nestedScrollView, mapViewInScrollView, linearLayout2, textView2);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. getResourceName converts the numeric ID into its
        // resource name, and no later view is checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ScrollMapBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params. addView attaches when asked and requires a
        // non-null viewGroup then.
        View inflate = layoutInflater.inflate(R.layout.scroll_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public NestedScrollView getRoot() {
        return this.root;
    }
}
