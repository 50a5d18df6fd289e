package com.obrevik.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/lorde_rel_layout.xml. */
public final class LordeRelLayoutBinding implements ViewBinding {
    private final android.widget.LinearLayout root;
    public final android.widget.LinearLayout listLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.google.android.material.button.MaterialButton confirm;
    public final com.google.android.material.button.MaterialButton skip;

    private LordeRelLayoutBinding(android.widget.LinearLayout root) {
        this.root = root;
        listLayout = root.findViewById(R.id.listLayout);
        recyclerView = root.findViewById(R.id.recyclerView);
        confirm = root.findViewById(R.id.confirm);
        skip = root.findViewById(R.id.skip);
    }

    @Override
    public android.widget.LinearLayout getRoot() {
        return root;
    }

    public static LordeRelLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LordeRelLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lorde_rel_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static LordeRelLayoutBinding bind(View root) {
        return new LordeRelLayoutBinding((android.widget.LinearLayout) root);
    }
}
