/*
 * Holds typed references to the views of the chip filter layout, whose root is a ConstraintLayout.
 * inflate inflates LayoutResources.chipFilter and passes the result to bind. bind can also be
 * called directly on a view inflated elsewhere. bind looks up seven child views by id in a fixed
 * order and builds the object only when all of them are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find. Every field is final and non-null
 * once the constructor returns.
 */
package app.ui.binding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import res.IdRes;
import res.LayoutResources;

public final class ChipFilterBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView chipRecyclerView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ChipGroup filterChipGroup;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final FrameLayout progressContainer;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private ChipFilterBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull RecyclerView chipRecyclerView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull ChipGroup filterChipGroup,
        @NonNull TextView emptyText,
        @NonNull FrameLayout progressContainer,
        @NonNull ProgressBar progressBar,
        @NonNull HorizontalScrollView scrollView,
        @NonNull SwipeRefreshLayout refreshLayout
    ) {
        this.rootView = rootView;
        this.chipRecyclerView = chipRecyclerView;
        this.contentLayout = contentLayout;
        this.filterChipGroup = filterChipGroup;
        this.emptyText = emptyText;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChipFilterBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Passing false makes inflate return the layout's own root rather than the parent, and
        // that root is the view bind expects; the parent still supplies layout params. When
        // attachToParent is true the parent must be non-null, because addView is called on it.
        View view = inflater.inflate(LayoutResources.chipFilter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ChipFilterBinding bind(@NonNull View rootView) {
        // Set before each lookup. When one lookup fails and control falls out of the labeled
        // block, id still holds the id of the view that was not found.
        int id;
        missingId: {
            id = IdRes.filterScrollView;
            // findChildViewById is generic and its result is cast to the declared type. A view
            // with this id but of an unrelated class therefore throws ClassCastException instead
            // of yielding null.
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView != null) {
                id = IdRes.filterChipGroup;
                ChipGroup filterChipGroup = ViewBindings.findChildViewById(rootView, id);
                if (filterChipGroup != null) {
                    id = IdRes.itemRecyclerView;
                    RecyclerView chipRecyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (chipRecyclerView != null) {
                        // The root serves as the content layout by a cast, not by a lookup. A root
                        // that is not a ConstraintLayout throws ClassCastException here, after
                        // three views were already found.
                        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
                        id = IdRes.emptyListText;
                        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                        if (emptyText != null) {
                            id = IdRes.progressContainer;
                            FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
                            if (progressContainer != null) {
                                id = IdRes.progressBar;
                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                if (progressBar != null) {
                                    id = IdRes.refreshLayout;
                                    SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (refreshLayout != null) {
                                        // Reached only when every lookup returned non-null.
                                        return new ChipFilterBinding(
                                            (ConstraintLayout) rootView,
                                            chipRecyclerView,
                                            contentLayout,
                                            filterChipGroup,
                                            emptyText,
                                            progressContainer,
                                            progressBar,
                                            scrollView,
                                            refreshLayout
                                        );
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: the scroll view and chip group are present but nothing carries
        // IdRes.itemRecyclerView. id still equals that id here, and getResourceName turns it into
        // the full resource name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
