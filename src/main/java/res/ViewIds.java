package res;

import com.obrevik.budapest13.R;

/** View ids that the bindings in app.ui.binding2 look up. */
public final class ViewIds {
    public static final int chipGroup = R.id.chipGroup;
    public static final int chipScroll = R.id.chipScroll;
    public static final int firstLabel = R.id.firstLabel;
    public static final int secondLabel = R.id.secondLabel;
    public static final int divider = R.id.divider;
    public static final int cameraPreview = R.id.cameraPreview;
    public static final int overlayImage = R.id.overlayImage;
    public static final int previewStatusText = R.id.previewStatusText;
    public static final int focusView = R.id.focusView;
}
