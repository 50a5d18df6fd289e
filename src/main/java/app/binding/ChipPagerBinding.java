/*
 * Binds the item_pagerchip layout, a ConstraintLayout root with a floating add button, a
 * horizontal scroll area, three Material chips, their ChipGroup and a ViewPager2, to typed public
 * fields. inflate builds the layout and passes its root to bind. bind checks seven IDs in a fixed
 * order and either returns a holder with every view set or throws an exception that names the
 * first missing ID. No field is ever null in a returned instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import res.LayoutIds;
import res.ViewIds;

public final class ChipPagerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FloatingActionButton addButton;

    public final HorizontalScrollView tabScroll;

    public final Chip chipAll;

    public final Chip chipRecent;

    /**
     * Filled from the view with ID chipFavorite, not chipFavorites.
     */
    public final Chip chipFavorites;

    public final ChipGroup chipGroup;

    /**
     * Filled from the view with ID chipPager.
     */
    public final ViewPager2 pager;

    private ChipPagerBinding(ConstraintLayout rootView, FloatingActionButton addButton,
            HorizontalScrollView tabScroll, Chip chipAll, Chip chipRecent, Chip chipFavorites,
            ChipGroup chipGroup, ViewPager2 pager) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.tabScroll = tabScroll;
        this.chipAll = chipAll;
        this.chipRecent = chipRecent;
        this.chipFavorites = chipFavorites;
        this.chipGroup = chipGroup;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the layout's root itself. The parent, if
        // any, only provides layout params here.
        View root = inflater.inflate(LayoutIds.item_pagerchip, parent, false);
        if (attachToParent) {
            // Calls addView on parent, so attachToParent true with a null parent cannot succeed.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipPagerBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup so a missing view can be named in the error.
        int id;
        // The lookups run in declaration order and stop at the first null. For example, if both
        // chipRecent and chipGroup are absent, the break happens at chipRecent and only that ID is
        // reported, because chipGroup is never searched.
        missingId: {
            id = ViewIds.addButton;
            // The generic result is cast to FloatingActionButton at this assignment. A view of
            // another class under this ID throws a ClassCastException rather than producing null.
            FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
            if (addButton == null) {
                break missingId;
            }

            id = ViewIds.tabScroll;
            HorizontalScrollView tabScroll = ViewBindings.findChildViewById(rootView, id);
            if (tabScroll == null) {
                break missingId;
            }

            id = ViewIds.chipAll;
            Chip chipAll = ViewBindings.findChildViewById(rootView, id);
            if (chipAll == null) {
                break missingId;
            }

            id = ViewIds.chipRecent;
            Chip chipRecent = ViewBindings.findChildViewById(rootView, id);
            if (chipRecent == null) {
                break missingId;
            }

            id = ViewIds.chipFavorite;
            Chip chipFavorites = ViewBindings.findChildViewById(rootView, id);
            if (chipFavorites == null) {
                break missingId;
            }

            id = ViewIds.chipGroup;
            // The ChipGroup is resolved after its chips, so a layout missing the group but keeping
            // the chips still fails here.
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = ViewIds.chipPager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws a ClassCastException.
            return new ChipPagerBinding((ConstraintLayout) rootView, addButton, tabScroll, chipAll,
                    chipRecent, chipFavorites, chipGroup, pager);
        }
        // Runs only after a break. id is the ID from the last assignment before that break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
