/*
 * Binds a place details layout whose root is a NestedScrollView. bind() looks up seventeen
 * children in a fixed order and throws on the first missing ID, naming it. It constructs the
 * binding only when all are found, so every public field is non-null. The root is cast between
 * lookups and passed both as the root and as scrollContent. inflate() builds the layout from
 * Layouts.placeDetails and delegates to bind().
 */
package places.databinding;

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

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.obrevik.common.MapViewInScrollView;
import com.obrevik.places.details.ui.RatingWidget;

import places.resources.Ids;
import places.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaceDetailsBinding implements ViewBinding {

    public final ChipGroup chipGroup;

    /**
     * Set from chipFirst, while actionEmail and actionPhone come from chipThird and chipFourth.
     * chipSecond is never looked up, so a layout without it still binds.
     */
    public final Chip actionCoupon;

    public final Chip actionEmail;

    public final Chip actionPhone;

    public final HorizontalScrollView chipGroupScroller;

    public final ScrollView scrollView;

    /**
     * Set from the view with ID recycler.
     */
    public final RecyclerView contactsList;

    /**
     * The three divider fields come from separatorTop, separatorMiddle and separatorBottom in that
     * order.
     */
    public final View dividerDescription;

    public final View dividerRatingWidget;

    public final View dividerContacts;

    /**
     * Set from the view with ID leadingLayout.
     */
    public final LinearLayout openingLayout;

    public final TextView titleText;

    public final ConstraintLayout contentLayout;

    public final NestedScrollView scrollContent;

    /**
     * Set from the view with ID scrollableMap.
     */
    public final MapViewInScrollView mapView;

    /**
     * placeMapWrapper comes from footerLayout, and placeName from footerText.
     */
    public final LinearLayout placeMapWrapper;

    public final TextView placeName;

    public final RatingWidget ratingWidget;

    /**
     * The root is kept private and exposed through getRoot(). The same view object is also published as
     * scrollContent.
     */
    private final NestedScrollView rootView;

    /**
     * Private; only bind() calls it, passing the same root for the first and fifteenth parameters.
     */
    private PlaceDetailsBinding(NestedScrollView nestedScrollView, ChipGroup chipGroup, Chip chip, Chip chip2, Chip chip3, HorizontalScrollView horizontalScrollView, ScrollView scrollView, RecyclerView recyclerView, View view, View view2, View view3, LinearLayout linearLayout, TextView textView, ConstraintLayout constraintLayout, NestedScrollView nestedScrollView2, MapViewInScrollView mapViewInScrollView, LinearLayout linearLayout2, TextView textView2, RatingWidget ratingWidget) {
        rootView = nestedScrollView;
        this.chipGroup = chipGroup;
        this.actionCoupon = chip;
        this.actionEmail = chip2;
        this.actionPhone = chip3;
        this.chipGroupScroller = horizontalScrollView;
        this.scrollView = scrollView;
        this.contactsList = recyclerView;
        this.dividerDescription = view;
        this.dividerRatingWidget = view2;
        this.dividerContacts = view3;
        this.openingLayout = linearLayout;
        this.titleText = textView;
        this.contentLayout = constraintLayout;
        this.scrollContent = nestedScrollView2;
        this.mapView = mapViewInScrollView;
        this.placeMapWrapper = linearLayout2;
        this.placeName = textView2;
        this.ratingWidget = ratingWidget;
    }

    /**
     * The view must be a NestedScrollView. i is reassigned before every lookup, so when one
     * returns null the nested ifs fall through with i holding that ID. Example: if the rating
     * widget is the only view absent, sixteen lookups pass and the exception names
     * Ids.ratingWidget.
     */
    public static PlaceDetailsBinding bind(View view) {
        int i = Ids.chipGroup;
        ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(view, i);
        if (chipGroup != null) {
            i = Ids.chipFirst;
            Chip chip = (Chip) ViewBindings.findChildViewById(view, i);
            if (chip != null) {
                i = Ids.chipThird;
                Chip chip2 = (Chip) ViewBindings.findChildViewById(view, i);
                if (chip2 != null) {
                    i = Ids.chipFourth;
                    Chip chip3 = (Chip) ViewBindings.findChildViewById(view, i);
                    if (chip3 != null) {
                        i = Ids.horizontalScroll;
                        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) ViewBindings.findChildViewById(view, i);
                        if (horizontalScrollView != null) {
                            i = Ids.scrollView;
                            // A vertical ScrollView found as a child of the NestedScrollView root.
                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                            if (scrollView != null) {
                                i = Ids.recycler;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                if (recyclerView != null) {
                                    i = Ids.separatorTop;
                                    // Looked up as a plain View, so any view type with this ID is
                                    // accepted. The same holds for the next two separators.
                                    View view2 = ViewBindings.findChildViewById(view, i);
                                    if (view2 != null) {
                                        i = Ids.separatorMiddle;
                                        View view3 = ViewBindings.findChildViewById(view, i);
                                        if (view3 != null) {
                                            i = Ids.separatorBottom;
                                            View view4 = ViewBindings.findChildViewById(view, i);
                                            if (view4 != null) {
                                                i = Ids.leadingLayout;
                                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                if (linearLayout != null) {
                                                    i = Ids.detailsTitleText;
                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView != null) {
                                                        i = Ids.contentLayout;
                                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, i);
                                                        if (constraintLayout != null) {
                                                            // The cast runs after twelve successful lookups. A
                                                            // root that is not a NestedScrollView throws
                                                            // ClassCastException here, before the map, footer
                                                            // and rating widget are checked.
                                                            NestedScrollView nestedScrollView = (NestedScrollView) view;
                                                            i = Ids.scrollableMap;
                                                            MapViewInScrollView mapViewInScrollView = (MapViewInScrollView) ViewBindings.findChildViewById(view, i);
                                                            if (mapViewInScrollView != null) {
                                                                i = Ids.footerLayout;
                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (linearLayout2 != null) {
                                                                    i = Ids.footerText;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView2 != null) {
                                                                        i = Ids.ratingWidget;
                                                                        RatingWidget ratingWidget = (RatingWidget) ViewBindings.findChildViewById(view, i);
                                                                        if (ratingWidget != null) {
                                                                            // Fields are filled positionally, so reordering
                                                                            // lookups or parameters silently swaps views of the
                                                                            // same type, such as the three separators.
                                                                            return new PlaceDetailsBinding(nestedScrollView, chipGroup, chip, chip2, chip3, horizontalScrollView, scrollView, recyclerView, view2, view3, view4, linearLayout, textView, constraintLayout, nestedScrollView, mapViewInScrollView, linearLayout2, textView2, ratingWidget);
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
            }
        }
        // Reached only when a lookup returned null. The message uses the resource name of the ID
        // left in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * The parent only contributes layout parameters during inflation. When attachToParent is true
     * the parent must be non-null for the explicit addView.
     */
    public static PlaceDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(Layouts.placeDetails, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public NestedScrollView getRoot() {
        // The same object is also held in the public scrollContent field.
        return rootView;
    }
}
