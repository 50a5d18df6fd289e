package app.ui.binding7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.obrevik.budapest13.R;

/** Binding of layout/item_area_of_interest.xml. */
public final class ItemAreaOfInterestBinding implements ViewBinding {
    private final android.widget.FrameLayout root;
    public final com.google.android.material.card.MaterialCardView card;
    public final android.widget.ImageView image;
    public final android.widget.TextView title;
    public final android.widget.ImageView check;

    private ItemAreaOfInterestBinding(android.widget.FrameLayout root) {
        this.root = root;
        card = root.findViewById(R.id.card);
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
        check = root.findViewById(R.id.check);
    }

    @Override
    public android.widget.FrameLayout getRoot() {
        return root;
    }

    public static ItemAreaOfInterestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemAreaOfInterestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_area_of_interest, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ItemAreaOfInterestBinding bind(View root) {
        return new ItemAreaOfInterestBinding((android.widget.FrameLayout) root);
    }
}
