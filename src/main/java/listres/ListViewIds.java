package listres;

import com.obrevik.budapest13.R;

/** View ids that the list bindings look up. */
public final class ListViewIds {
  private ListViewIds() {}

  public static final int separator = R.id.separator;
  public static final int labelText = R.id.labelText;
  public static final int subtitleText = R.id.subtitleText;
  public static final int titleText = R.id.titleText;
  public static final int cameraPreview = R.id.cameraPreview;
  public static final int progressBar = R.id.progressBar;
  public static final int primaryButton = R.id.primaryButton;
  public static final int secondaryButton = R.id.secondaryButton;
  public static final int statusText = R.id.statusText;
  public static final int bottomPanel = R.id.bottomPanel;
  public static final int previewIcon = R.id.previewIcon;
  public static final int captionText = R.id.captionText;
  public static final int footerText = R.id.footerText;
  public static final int guideline = R.id.guideline;
  public static final int headlineText = R.id.headlineText;
  public static final int subheadText = R.id.subheadText;
  public static final int detailLayout = R.id.detailLayout;
  public static final int dividerView = R.id.dividerView;
  public static final int recyclerView = R.id.recyclerView;
  public static final int thumbnailImage = R.id.thumbnailImage;
  public static final int nameText = R.id.nameText;
  public static final int descriptionText = R.id.descriptionText;
  public static final int barrier = R.id.barrier;
  public static final int priceText = R.id.priceText;
  public static final int actionText = R.id.actionText;
  public static final int footnoteText = R.id.footnoteText;
  public static final int headerText = R.id.headerText;
  public static final int emptyLayout = R.id.emptyLayout;
  public static final int summaryText = R.id.summaryText;
  public static final int counterText = R.id.counterText;
}
