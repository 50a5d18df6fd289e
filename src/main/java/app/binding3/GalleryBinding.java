/*
 * Binds the gallery layout. inflate builds it, and bind finds six required children in order,
 * throwing with the name of the first one missing. The root ConstraintLayout is stored twice, as
 * root and as contentLayout, so both fields refer to the same view. Callers reach the pager, its
 * indicator, the three images and the coordinator through the public final fields.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrevik.common.gallery.GalleryViewPager;

import me.relex.circleindicator.CircleIndicator;

import app.R;

public final class GalleryBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final CoordinatorLayout coordinator;
    public final GalleryViewPager pager;
    public final CircleIndicator indicator;
    public final ImageView imageFirst;
    public final ImageView imageSecond;
    public final ImageView imageThird;

    /**
     * bind passes the same ConstraintLayout as both the first and the last argument. The order of
     * the other parameters differs from the field order, so arguments must stay in this exact
     * position.
     */
    private GalleryBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, GalleryViewPager galleryViewPager, CircleIndicator circleIndicator, ImageView imageView3, CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout2) {
        this.root = constraintLayout;
        this.imageFirst = imageView;
        this.imageSecond = imageView2;
        this.pager = galleryViewPager;
        this.indicator = circleIndicator;
        this.imageThird = imageView3;
        this.coordinator = coordinatorLayout;
        this.contentLayout = constraintLayout2;
    }

    public static GalleryBinding bind(View view) {
        // Each lookup overwrites id before searching, so the exception reports the first view that
        // came back null. For example, if the pager is absent, the message names R.id.pager and no
        // later lookup runs.
        int id = R.id.galleryImageFirst;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.galleryImageSecond;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.pager;
                GalleryViewPager galleryViewPager = (GalleryViewPager) ViewBindings.findChildViewById(view, id);
                if (galleryViewPager != null) {
                    id = R.id.indicator;
                    CircleIndicator circleIndicator = (CircleIndicator) ViewBindings.findChildViewById(view, id);
                    if (circleIndicator != null) {
                        id = R.id.galleryImageThird;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            id = R.id.galleryCoordinator;
                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, id);
                            if (coordinatorLayout != null) {
                                // The cast comes only after all six children are found, so a
                                // missing child is reported before a wrong root type could raise
                                // ClassCastException.
                                ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                return new GalleryBinding(constraintLayout, imageView, imageView2, galleryViewPager, circleIndicator, imageView3, coordinatorLayout, constraintLayout);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static GalleryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent, if given, only supplies layout params here. Attaching is done separately by
        // addView, which needs a non-null viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.gallery_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view as contentLayout.
        return this.root;
    }
}
