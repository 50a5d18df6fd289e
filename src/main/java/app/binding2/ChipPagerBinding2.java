/*
 * Wraps the views of the chip pager layout in one object whose final fields give typed access to
 * them. Callers either use inflate, which creates the layout and hands the new view to bind, or
 * pass a view inflated elsewhere straight to bind. bind looks up each child by id in a fixed
 * order. It builds the binding only when every lookup succeeds; otherwise it throws, naming the
 * first id it could not find.
 */
package app.binding2;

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

import parking.res.Ids;
import res.LayoutIds;

public final class ChipPagerBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Chip firstChip;
    @NonNull
    public final Chip secondChip;
    @NonNull
    public final HorizontalScrollView scrollView;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final FloatingActionButton actionButton;
    @NonNull
    public final ViewPager2 pager;

    /**
     * Private, so instances come only from bind, after every view has been checked as non-null.
     */
    private ChipPagerBinding2(@NonNull ConstraintLayout rootView, @NonNull Chip firstChip,
            @NonNull Chip secondChip, @NonNull HorizontalScrollView scrollView,
            @NonNull ChipGroup chipGroup, @NonNull FloatingActionButton actionButton,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.scrollView = scrollView;
        this.chipGroup = chipGroup;
        this.actionButton = actionButton;
        this.pager = pager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipPagerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the inflated view itself rather than
        // parent, which is the root bind needs. A non-null parent is still used to build the
        // view's layout parameters.
        View root = inflater.inflate(LayoutIds.chipPager, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChipPagerBinding2 bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the return and reaching
        // the throw with id still set to that lookup. For example, if both chips are found but the
        // scroll view is not, the message names the resource for Ids.chipScrollView.
        missingId: {
            id = Ids.firstChip;
            Chip firstChip = ViewBindings.findChildViewById(rootView, id);
            if (firstChip == null) {
                break missingId;
            }

            id = Ids.secondChip;
            Chip secondChip = ViewBindings.findChildViewById(rootView, id);
            if (secondChip == null) {
                break missingId;
            }

            id = Ids.chipScrollView;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = Ids.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break missingId;
            }

            id = Ids.actionButton;
            FloatingActionButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = Ids.viewPager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new ChipPagerBinding2((ConstraintLayout) rootView, firstChip, secondChip,
                    scrollView, chipGroup, actionButton, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
