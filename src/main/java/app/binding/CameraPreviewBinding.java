/*
 * Binds the item_camera layout, a ConstraintLayout root holding a CameraX PreviewView and three
 * other views, to typed public fields. inflate builds the layout and hands its root to bind. bind
 * resolves the four children in order and throws an exception naming the first ID it does not
 * find, so the holder is only ever created with all four views present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.LayoutIds;
import res.ViewIds;

public final class CameraPreviewBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final PreviewView cameraPreview;

    public final ImageView overlayImage;

    public final TextView statusText;

    /**
     * Typed as plain View, so any widget carrying the focusView ID satisfies the lookup.
     */
    public final View focusView;

    private CameraPreviewBinding(ConstraintLayout rootView, PreviewView cameraPreview,
            ImageView overlayImage, TextView statusText, View focusView) {
        this.rootView = rootView;
        this.cameraPreview = cameraPreview;
        this.overlayImage = overlayImage;
        this.statusText = statusText;
        this.focusView = focusView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the returned view as the layout root instead of the parent. Attachment, if
        // requested, happens on the next lines.
        View root = inflater.inflate(LayoutIds.item_camera, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraPreviewBinding bind(@NonNull View rootView) {
        // Keeps the ID of the last lookup so a missing view can be named in the error.
        int id;
        // The break jumps past the return to the error path, and id still holds the ID of the
        // failed lookup. If cameraPreview itself is missing, the later IDs are never searched.
        missingId: {
            id = ViewIds.cameraPreview;
            PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
            if (cameraPreview == null) {
                break missingId;
            }

            id = ViewIds.overlayImage;
            ImageView overlayImage = ViewBindings.findChildViewById(rootView, id);
            if (overlayImage == null) {
                break missingId;
            }

            id = ViewIds.previewStatusText;
            // Filled from the ID previewStatusText.
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = ViewIds.focusView;
            View focusView = ViewBindings.findChildViewById(rootView, id);
            if (focusView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout and throws a
            // ClassCastException otherwise.
            return new CameraPreviewBinding((ConstraintLayout) rootView, cameraPreview, overlayImage,
                    statusText, focusView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Names the missing view by its resource name so the broken layout can be located.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
