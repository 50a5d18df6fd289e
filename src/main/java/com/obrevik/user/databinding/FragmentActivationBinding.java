package com.obrevik.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import account.LayoutIds;

/**
 * The activation screen's binding: an empty frame behind the result dialog.
 */
public final class FragmentActivationBinding implements ViewBinding {
    private final FrameLayout rootView;

    private FragmentActivationBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentActivationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.fragment_activation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentActivationBinding((FrameLayout) root);
    }
}
