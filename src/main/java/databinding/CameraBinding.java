/*
 * Wraps the scan layout in a typed holder: inflate builds the view tree and hands it to bind,
 * which looks up four required children by id and stores them as final fields. Each lookup records
 * its id before its null check, so a missing child ends in a NullPointerException naming that id's
 * resource name. A root that is not a ConstraintLayout fails the cast instead, and only after all
 * four children were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.billing3.IdRes;
import app.billing3.LayoutRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CameraBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final android.view.View overlay;

    public final android.widget.TextView hintText;

    public final android.widget.TextView statusText;

    public final PreviewView previewView;

    private CameraBinding(ConstraintLayout rootView, PreviewView previewView,
            android.widget.TextView statusText, android.widget.TextView hintText,
            android.view.View overlay) {
        this.rootView = rootView;
        this.previewView = previewView;
        this.statusText = statusText;
        this.hintText = hintText;
        this.overlay = overlay;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply the root's layout params,
        // and the inflated root is returned rather than the parent. Attaching is done separately
        // by addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(LayoutRes.menu_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CameraBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = IdRes.preview_view;
            // The lookups run in this order, which decides the reported id when several are
            // missing: with both preview_view and overlay absent, the message names preview_view
            // and the later ids are never searched.
            PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            id = IdRes.status_text;
            android.widget.TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = IdRes.hint_text;
            android.widget.TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = IdRes.overlay;
            android.view.View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            return new CameraBinding((ConstraintLayout) rootView, previewView, statusText,
                    hintText, overlay);
        }
        // id still holds the value assigned just before the failed check, so the message names
        // exactly that view; getResourceName turns the integer into its package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
