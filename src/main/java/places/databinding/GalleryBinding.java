/*
 * Binds a gallery layout whose root is a ConstraintLayout. bind() looks up eight children in order
 * (cover, thumbnail, pager, page indicator, caption, hero image, coordinator and frame container)
 * and throws naming the first ID not found. The root is cast partway through and stored twice, as
 * the private root and as contentLayout. inflate() creates the layout from Layouts.gallery and
 * delegates to bind().
 */
package places.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.obrevik.common.gallery.GalleryViewPager;

import me.relex.circleindicator.CircleIndicator;

import places.resources.Ids;
import places.resources.Layouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GalleryBinding implements ViewBinding {

    public final ImageView coverImage;

    public final ImageView thumbnailImage;

    public final GalleryViewPager galleryPager;

    public final CircleIndicator pageIndicator;

    public final TextView captionText;

    public final ImageView heroImage;

    public final CoordinatorLayout coordinator;

    /**
     * Holds the same object as the root returned by getRoot(), not a separate child.
     */
    public final ConstraintLayout contentLayout;

    public final FrameLayout frameContainer;

    private final ConstraintLayout rootView;

    /**
     * The first and ninth parameters receive the same view from bind().
     */
    private GalleryBinding(ConstraintLayout constraintLayout, ImageView imageView, ImageView imageView2, GalleryViewPager galleryViewPager, CircleIndicator circleIndicator, TextView textView, ImageView imageView3, CoordinatorLayout coordinatorLayout, ConstraintLayout constraintLayout2, FrameLayout frameLayout) {
        rootView = constraintLayout;
        this.coverImage = imageView;
        this.thumbnailImage = imageView2;
        this.galleryPager = galleryViewPager;
        this.pageIndicator = circleIndicator;
        this.captionText = textView;
        this.heroImage = imageView3;
        this.coordinator = coordinatorLayout;
        this.contentLayout = constraintLayout2;
        this.frameContainer = frameLayout;
    }

    /**
     * Lookups run in a fixed order, and i is reassigned before each one so the error names the
     * exact missing child. Example: with the hero image absent, i = Ids.heroImage when control
     * reaches the throw.
     */
    public static GalleryBinding bind(View view) {
        int i = Ids.coverImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = Ids.thumbnailImage;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView2 != null) {
                i = Ids.galleryPager;
                GalleryViewPager galleryViewPager = (GalleryViewPager) ViewBindings.findChildViewById(view, i);
                if (galleryViewPager != null) {
                    i = Ids.pageIndicator;
                    CircleIndicator circleIndicator = (CircleIndicator) ViewBindings.findChildViewById(view, i);
                    if (circleIndicator != null) {
                        i = Ids.captionText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView != null) {
                            i = Ids.heroImage;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView3 != null) {
                                // Set from the view with ID galleryCoordinator.
                                i = Ids.galleryCoordinator;
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, i);
                                if (coordinatorLayout != null) {
                                    // This cast runs after seven lookups succeed and before the
                                    // frame container is checked. A root of another type therefore
                                    // throws ClassCastException even if frameContainer is also
                                    // missing.
                                    ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                    i = Ids.frameContainer;
                                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                    if (frameLayout != null) {
                                        // The root is passed for both the root and contentLayout
                                        // arguments.
                                        return new GalleryBinding(constraintLayout, imageView, imageView2, galleryViewPager, circleIndicator, textView, imageView3, coordinatorLayout, constraintLayout, frameLayout);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message uses the resource name of the ID
        // in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflation never attaches by itself; the parent only provides layout parameters. addView runs
     * only for attachToParent true, which needs a non-null parent.
     */
    public static GalleryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View inflate = inflater.inflate(Layouts.gallery, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Same object as the public contentLayout field.
        return rootView;
    }
}
