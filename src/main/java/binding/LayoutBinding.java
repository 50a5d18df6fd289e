package binding;

import androidx.viewbinding.ViewBinding;

/** A binding of an inflated layout; its root is the layout's top view. */
public interface LayoutBinding extends ViewBinding {
}
