/*
 * Holds int view ids as static constants that other code reads by class name. There are two
 * blocks. One is integer literals written directly in the source. The other copies values from the
 * generated R.id class of the com.obrevik.budapest13 package, plus a single platform id. Nothing
 * here is computed or changed at run time, and every field is static final.
 */
package app.citycard.di;

/**
 * Has no methods; callers read its fields directly, as in LayoutResIds.viewIdA.
 */
public final class LayoutResIds {
  /**
   * Each literal is a compile-time constant, so Java copies its value into every class that reads
   * it. A changed number here reaches those classes only once they are recompiled as well. The
   * literals also stay as written if the R class is regenerated with new numbers.
   */
  public static final int viewIdA = 2131362287;

  /**
   * Each plain letter has a 0 partner from a different range: viewIdA is 2131362287 and viewIdA0
   * is 2131362339, 52 higher. The gap is not fixed; for viewIdI (2131362295) and viewIdI0
   * (2131362368) it is 73.
   */
  public static final int viewIdA0 = 2131362339;

  /**
   * The plain letters rise by exactly one in letter order: viewIdA 2131362287, viewIdB 2131362288,
   * and so on up to viewIdZ at 2131362312, one unbroken run.
   */
  public static final int viewIdB = 2131362288;

  public static final int viewIdB0 = 2131362340;

  public static final int viewIdC = 2131362289;

  public static final int viewIdC0 = 2131362341;

  public static final int viewIdD = 2131362290;

  public static final int viewIdD0 = 2131362342;

  public static final int viewIdE = 2131362291;

  public static final int viewIdE0 = 2131362343;

  public static final int viewIdF = 2131362292;

  public static final int viewIdF0 = 2131362344;

  public static final int viewIdG = 2131362293;

  public static final int viewIdG0 = 2131362345;

  public static final int viewIdH = 2131362294;

  public static final int viewIdH0 = 2131362346;

  public static final int viewIdI = 2131362295;

  /**
   * The 0 series breaks here. viewIdA0 to viewIdH0 run one apart from 2131362339 to 2131362346.
   * viewIdI0 then restarts at 2131362368, and viewIdI0 to viewIdL0 run one apart up to 2131362371.
   */
  public static final int viewIdI0 = 2131362368;

  public static final int viewIdJ = 2131362296;

  public static final int viewIdJ0 = 2131362369;

  public static final int viewIdK = 2131362297;

  public static final int viewIdK0 = 2131362370;

  public static final int viewIdL = 2131362298;

  public static final int viewIdL0 = 2131362371;

  public static final int viewIdM = 2131362299;

  /**
   * From viewIdM0 on, the 0 values still rise in letter order but with uneven gaps, such as
   * 2131362487 here and 2131362492 for viewIdN0. None of them can be found by adding a fixed step
   * to a neighbour.
   */
  public static final int viewIdM0 = 2131362487;

  public static final int viewIdN = 2131362300;

  public static final int viewIdN0 = 2131362492;

  public static final int viewIdO = 2131362301;

  public static final int viewIdO0 = 2131362501;

  public static final int viewIdP = 2131362302;

  public static final int viewIdP0 = 2131362514;

  public static final int viewIdQ = 2131362303;

  public static final int viewIdQ0 = 2131362546;

  public static final int viewIdR = 2131362304;

  public static final int viewIdR0 = 2131362547;

  public static final int viewIdS = 2131362305;

  public static final int viewIdS0 = 2131362556;

  public static final int viewIdT = 2131362306;

  public static final int viewIdT0 = 2131362564;

  public static final int viewIdU = 2131362307;

  public static final int viewIdU0 = 2131362677;

  public static final int viewIdV = 2131362308;

  public static final int viewIdV0 = 2131362717;

  public static final int viewIdW = 2131362309;

  public static final int viewIdW0 = 2131362774;

  public static final int viewIdX = 2131362310;

  public static final int viewIdX0 = 2131362775;

  public static final int viewIdY = 2131362311;

  public static final int viewIdY0 = 2131362834;

  /**
   * viewIdZ ends the plain run at 2131362312, and the next value, 2131362313, is viewIdLa0 rather
   * than another plain letter.
   */
  public static final int viewIdZ = 2131362312;

  public static final int viewIdZ0 = 2131362857;

  /**
   * The L-prefixed fields form three series: plain, 0 and 1. Every plain L value is lower than
   * every other literal in the class. The series rises with gaps, for example 2131361959,
   * 2131361962 and 2131361965 for viewIdLa to viewIdLc.
   */
  public static final int viewIdLa = 2131361959;

  /**
   * The L0 series runs one apart from viewIdLa0 at 2131362313 to viewIdLz0 at 2131362338. It sits
   * directly after viewIdZ and directly before viewIdA0 at 2131362339.
   */
  public static final int viewIdLa0 = 2131362313;

  /**
   * Every L1 value is higher than every other literal here, from 2131362900 for viewIdLa1 up to
   * 2131363579 for viewIdLw1, rising in letter order.
   */
  public static final int viewIdLa1 = 2131362900;

  public static final int viewIdLb = 2131361962;

  public static final int viewIdLb0 = 2131362314;

  public static final int viewIdLb1 = 2131362976;

  public static final int viewIdLc = 2131361965;

  public static final int viewIdLc0 = 2131362315;

  /**
   * Between viewIdLb1 and viewIdLc1 the series jumps from 2131362976 to 2131363090. viewIdLc1 to
   * viewIdLf1 then run one apart, from 2131363090 to 2131363093.
   */
  public static final int viewIdLc1 = 2131363090;

  public static final int viewIdLd = 2131361968;

  public static final int viewIdLd0 = 2131362316;

  public static final int viewIdLd1 = 2131363091;

  public static final int viewIdLe = 2131361969;

  public static final int viewIdLe0 = 2131362317;

  public static final int viewIdLe1 = 2131363092;

  public static final int viewIdLf = 2131361970;

  public static final int viewIdLf0 = 2131362318;

  public static final int viewIdLf1 = 2131363093;

  public static final int viewIdLg = 2131361971;

  public static final int viewIdLg0 = 2131362319;

  public static final int viewIdLg1 = 2131363102;

  public static final int viewIdLh = 2131361972;

  public static final int viewIdLh0 = 2131362320;

  public static final int viewIdLh1 = 2131363270;

  public static final int viewIdLi = 2131361975;

  public static final int viewIdLi0 = 2131362321;

  public static final int viewIdLi1 = 2131363271;

  /**
   * The plain L series jumps here from 2131361975 for viewIdLi to 2131362028. This is another
   * reason no value can be computed from a neighbouring field.
   */
  public static final int viewIdLj = 2131362028;

  public static final int viewIdLj0 = 2131362322;

  public static final int viewIdLj1 = 2131363388;

  public static final int viewIdLk = 2131362029;

  public static final int viewIdLk0 = 2131362323;

  public static final int viewIdLk1 = 2131363420;

  public static final int viewIdLl = 2131362031;

  public static final int viewIdLl0 = 2131362324;

  public static final int viewIdLl1 = 2131363423;

  public static final int viewIdLm = 2131362032;

  public static final int viewIdLm0 = 2131362325;

  /**
   * viewIdLm1 to viewIdLw1 run one apart, from 2131363569 to 2131363579, the longest unbroken
   * stretch of the L1 series.
   */
  public static final int viewIdLm1 = 2131363569;

  public static final int viewIdLn = 2131362036;

  public static final int viewIdLn0 = 2131362326;

  public static final int viewIdLn1 = 2131363570;

  public static final int viewIdLo = 2131362037;

  public static final int viewIdLo0 = 2131362327;

  public static final int viewIdLo1 = 2131363571;

  public static final int viewIdLp = 2131362086;

  public static final int viewIdLp0 = 2131362328;

  public static final int viewIdLp1 = 2131363572;

  public static final int viewIdLq = 2131362087;

  public static final int viewIdLq0 = 2131362329;

  public static final int viewIdLq1 = 2131363573;

  public static final int viewIdLr = 2131362088;

  public static final int viewIdLr0 = 2131362330;

  public static final int viewIdLr1 = 2131363574;

  public static final int viewIdLs = 2131362089;

  public static final int viewIdLs0 = 2131362331;

  public static final int viewIdLs1 = 2131363575;

  public static final int viewIdLt = 2131362090;

  public static final int viewIdLt0 = 2131362332;

  public static final int viewIdLt1 = 2131363576;

  public static final int viewIdLu = 2131362091;

  public static final int viewIdLu0 = 2131362333;

  public static final int viewIdLu1 = 2131363577;

  public static final int viewIdLv = 2131362233;

  public static final int viewIdLv0 = 2131362334;

  public static final int viewIdLv1 = 2131363578;

  /**
   * viewIdLw to viewIdLz (2131362283 to 2131362286) lead straight into viewIdA at 2131362287. As a
   * result, viewIdLw through viewIdZ, then viewIdLa0 through viewIdLz0, then viewIdA0 through
   * viewIdH0 cover every value from 2131362283 to 2131362346, each exactly once.
   */
  public static final int viewIdLw = 2131362283;

  public static final int viewIdLw0 = 2131362335;

  public static final int viewIdLw1 = 2131363579;

  /**
   * The L1 series ends at viewIdLw1, so viewIdLx, viewIdLy and viewIdLz each come with only a
   * plain and a 0 field.
   */
  public static final int viewIdLx = 2131362284;

  public static final int viewIdLx0 = 2131362336;

  public static final int viewIdLy = 2131362285;

  public static final int viewIdLy0 = 2131362337;

  public static final int viewIdLz = 2131362286;

  /**
   * No two literals in the class share a value: each series keeps to its own range and rises
   * strictly within it.
   */
  public static final int viewIdLz0 = 2131362338;
  /**
   * From here on, values are read from the generated R.id class of com.obrevik.budapest13, so they
   * follow that class if its numbers change, which the literals above do not. Whether a value is
   * copied into callers at compile time depends on whether that R.id field is itself a constant.
   */
  public static final int primaryImage = com.obrevik.budapest13.R.id.primaryImage;

  public static final int secondaryImage = com.obrevik.budapest13.R.id.secondaryImage;

  public static final int tertiaryImage = com.obrevik.budapest13.R.id.tertiaryImage;

  public static final int titleText = com.obrevik.budapest13.R.id.titleText;

  public static final int toolbar = com.obrevik.budapest13.R.id.toolbar;

  /**
   * android.R.id.text1 is a platform id, the one the platform's simple list item layouts give
   * their text view. Unlike the fields around it, it does not come from the app's own R class.
   */
  public static final int dialogItemText = android.R.id.text1;

  /** The stepper's Complete button. */
  public static final int ms_stepCompleteButton = com.obrevik.budapest13.R.id.ms_stepCompleteButton;
  /**
   * Each field below has the same name as the R.id entry it reads, so renaming or removing that
   * entry shows up as a compile error in this class.
   */
  public static final int rowTitleText = com.obrevik.budapest13.R.id.rowTitleText;
  public static final int confirmButton = com.obrevik.budapest13.R.id.confirmButton;
  public static final int rowIconImage = com.obrevik.budapest13.R.id.rowIconImage;
  public static final int messageText = com.obrevik.budapest13.R.id.messageText;
  public static final int iconImage = com.obrevik.budapest13.R.id.iconImage;
  public static final int headerText = com.obrevik.budapest13.R.id.headerText;
  public static final int thumbnailImage = com.obrevik.budapest13.R.id.thumbnailImage;
  public static final int chipGroup = com.obrevik.budapest13.R.id.chipGroup;
  public static final int firstChip = com.obrevik.budapest13.R.id.firstChip;
  public static final int secondChip = com.obrevik.budapest13.R.id.secondChip;
  public static final int thirdChip = com.obrevik.budapest13.R.id.thirdChip;
  public static final int barrier = com.obrevik.budapest13.R.id.barrier;
  public static final int subtitleText = com.obrevik.budapest13.R.id.subtitleText;
  public static final int bodyText = com.obrevik.budapest13.R.id.bodyText;
  public static final int badgeImage = com.obrevik.budapest13.R.id.badgeImage;
  public static final int contentFrame = com.obrevik.budapest13.R.id.contentFrame;
  public static final int captionText = com.obrevik.budapest13.R.id.captionText;
  public static final int actionButton = com.obrevik.budapest13.R.id.actionButton;
  public static final int closeImage = com.obrevik.budapest13.R.id.closeImage;
  public static final int footerText = com.obrevik.budapest13.R.id.footerText;
  /**
   * The details fields down to detailsExtraText each read their own R.id entry. Their order in
   * this class has no effect, because every one is read by name.
   */
  public static final int detailsHeaderDivider = com.obrevik.budapest13.R.id.detailsHeaderDivider;
  public static final int detailsFooterDivider = com.obrevik.budapest13.R.id.detailsFooterDivider;
  public static final int detailsTopDivider = com.obrevik.budapest13.R.id.detailsTopDivider;
  public static final int detailsBottomDivider = com.obrevik.budapest13.R.id.detailsBottomDivider;
  public static final int detailsContentGroup = com.obrevik.budapest13.R.id.detailsContentGroup;
  public static final int detailsBadgeGroup = com.obrevik.budapest13.R.id.detailsBadgeGroup;
  public static final int detailsAvatarImage = com.obrevik.budapest13.R.id.detailsAvatarImage;
  public static final int detailsLogoImage = com.obrevik.budapest13.R.id.detailsLogoImage;
  public static final int detailsThumbnailImage = com.obrevik.budapest13.R.id.detailsThumbnailImage;
  public static final int detailsPhotoImage = com.obrevik.budapest13.R.id.detailsPhotoImage;
  public static final int detailsActionGroup = com.obrevik.budapest13.R.id.detailsActionGroup;
  public static final int detailsContainer = com.obrevik.budapest13.R.id.detailsContainer;
  public static final int detailsTitleText = com.obrevik.budapest13.R.id.detailsTitleText;
  public static final int detailsInfoGroup = com.obrevik.budapest13.R.id.detailsInfoGroup;
  public static final int detailsSubtitleText = com.obrevik.budapest13.R.id.detailsSubtitleText;
  public static final int detailsCaptionText = com.obrevik.budapest13.R.id.detailsCaptionText;
  public static final int detailsValueText = com.obrevik.budapest13.R.id.detailsValueText;
  public static final int detailsLabelText = com.obrevik.budapest13.R.id.detailsLabelText;
  public static final int detailsNoteText = com.obrevik.budapest13.R.id.detailsNoteText;
  public static final int detailsHintText = com.obrevik.budapest13.R.id.detailsHintText;
  public static final int detailsFooterText = com.obrevik.budapest13.R.id.detailsFooterText;
  public static final int detailsExtraText = com.obrevik.budapest13.R.id.detailsExtraText;
  /**
   * firstLabel to sixthLabel read six separate R.id entries, and nothing here makes their values
   * consecutive, so one label id cannot be reached from another by arithmetic.
   */
  public static final int firstLabel = com.obrevik.budapest13.R.id.firstLabel;
  public static final int secondLabel = com.obrevik.budapest13.R.id.secondLabel;
  public static final int thirdLabel = com.obrevik.budapest13.R.id.thirdLabel;
  public static final int fourthLabel = com.obrevik.budapest13.R.id.fourthLabel;
  public static final int fifthLabel = com.obrevik.budapest13.R.id.fifthLabel;
  public static final int sixthLabel = com.obrevik.budapest13.R.id.sixthLabel;
  public static final int optionsLayout = com.obrevik.budapest13.R.id.optionsLayout;
  /**
   * Input and Layout ids come in pairs here and again in the payment and profile groups, as with
   * emailInput and emailLayout. Each half reads its own R.id entry, so changing one leaves the
   * other as it was.
   */
  public static final int emailInput = com.obrevik.budapest13.R.id.emailInput;
  public static final int emailLayout = com.obrevik.budapest13.R.id.emailLayout;
  public static final int passwordInput = com.obrevik.budapest13.R.id.passwordInput;
  public static final int passwordLayout = com.obrevik.budapest13.R.id.passwordLayout;
  public static final int errorText = com.obrevik.budapest13.R.id.errorText;
  public static final int hintText = com.obrevik.budapest13.R.id.hintText;
  public static final int dividerView = com.obrevik.budapest13.R.id.dividerView;
  public static final int spacerView = com.obrevik.budapest13.R.id.spacerView;
  public static final int helperText = com.obrevik.budapest13.R.id.helperText;
  public static final int footnoteText = com.obrevik.budapest13.R.id.footnoteText;
  public static final int itemIconView = com.obrevik.budapest13.R.id.itemIconView;
  public static final int itemTitleText = com.obrevik.budapest13.R.id.itemTitleText;
  public static final int itemSubtitleText = com.obrevik.budapest13.R.id.itemSubtitleText;
  public static final int itemPriceText = com.obrevik.budapest13.R.id.itemPriceText;
  public static final int itemBadgeIcon = com.obrevik.budapest13.R.id.itemBadgeIcon;
  public static final int itemGuideline = com.obrevik.budapest13.R.id.itemGuideline;
  public static final int itemStatusText = com.obrevik.budapest13.R.id.itemStatusText;
  public static final int itemDateText = com.obrevik.budapest13.R.id.itemDateText;
  public static final int itemBarrier = com.obrevik.budapest13.R.id.itemBarrier;
  public static final int itemPrimaryChip = com.obrevik.budapest13.R.id.itemPrimaryChip;
  public static final int itemSecondaryChip = com.obrevik.budapest13.R.id.itemSecondaryChip;
  /**
   * The payment group pairs an Input with a Layout id for name, number, expiry, CVV and postal
   * code. It then adds single ids for the country selector, the error text, the two radios, the
   * group and the summary.
   */
  public static final int paymentNameInput = com.obrevik.budapest13.R.id.paymentNameInput;
  public static final int paymentNameLayout = com.obrevik.budapest13.R.id.paymentNameLayout;
  public static final int paymentNumberInput = com.obrevik.budapest13.R.id.paymentNumberInput;
  public static final int paymentNumberLayout = com.obrevik.budapest13.R.id.paymentNumberLayout;
  public static final int paymentExpiryInput = com.obrevik.budapest13.R.id.paymentExpiryInput;
  public static final int paymentExpiryLayout = com.obrevik.budapest13.R.id.paymentExpiryLayout;
  public static final int paymentCvvInput = com.obrevik.budapest13.R.id.paymentCvvInput;
  public static final int paymentCvvLayout = com.obrevik.budapest13.R.id.paymentCvvLayout;
  public static final int paymentPostalInput = com.obrevik.budapest13.R.id.paymentPostalInput;
  public static final int paymentPostalLayout = com.obrevik.budapest13.R.id.paymentPostalLayout;
  public static final int paymentCountrySelector = com.obrevik.budapest13.R.id.paymentCountrySelector;
  public static final int paymentErrorText = com.obrevik.budapest13.R.id.paymentErrorText;
  public static final int paymentCreditRadio = com.obrevik.budapest13.R.id.paymentCreditRadio;
  public static final int paymentDebitRadio = com.obrevik.budapest13.R.id.paymentDebitRadio;
  public static final int paymentGroup = com.obrevik.budapest13.R.id.paymentGroup;
  public static final int paymentSummaryText = com.obrevik.budapest13.R.id.paymentSummaryText;
  /**
   * The profile group pairs each Input with a Layout id in the same way, from address through
   * name.
   */
  public static final int profileTitleText = com.obrevik.budapest13.R.id.profileTitleText;
  public static final int profileAddressInput = com.obrevik.budapest13.R.id.profileAddressInput;
  public static final int profileAddressLayout = com.obrevik.budapest13.R.id.profileAddressLayout;
  public static final int profileEmailInput = com.obrevik.budapest13.R.id.profileEmailInput;
  public static final int profileEmailLayout = com.obrevik.budapest13.R.id.profileEmailLayout;
  public static final int profilePhoneInput = com.obrevik.budapest13.R.id.profilePhoneInput;
  public static final int profilePhoneLayout = com.obrevik.budapest13.R.id.profilePhoneLayout;
  public static final int profileStateInput = com.obrevik.budapest13.R.id.profileStateInput;
  public static final int profileStateLayout = com.obrevik.budapest13.R.id.profileStateLayout;
  public static final int profileCityInput = com.obrevik.budapest13.R.id.profileCityInput;
  public static final int profileCityLayout = com.obrevik.budapest13.R.id.profileCityLayout;
  public static final int profileZipInput = com.obrevik.budapest13.R.id.profileZipInput;
  public static final int profileZipLayout = com.obrevik.budapest13.R.id.profileZipLayout;
  public static final int profileCountryInput = com.obrevik.budapest13.R.id.profileCountryInput;
  public static final int profileCountryLayout = com.obrevik.budapest13.R.id.profileCountryLayout;
  public static final int profileExtraInput = com.obrevik.budapest13.R.id.profileExtraInput;
  public static final int profileExtraLayout = com.obrevik.budapest13.R.id.profileExtraLayout;
  public static final int profileNotesInput = com.obrevik.budapest13.R.id.profileNotesInput;
  public static final int profileNotesLayout = com.obrevik.budapest13.R.id.profileNotesLayout;
  public static final int profileNameInput = com.obrevik.budapest13.R.id.profileNameInput;
  public static final int profileNameLayout = com.obrevik.budapest13.R.id.profileNameLayout;
  /**
   * profileDropdown and profileDropdownLayout form one more pair without the Input suffix, and
   * profileIconView has no partner.
   */
  public static final int profileDropdown = com.obrevik.budapest13.R.id.profileDropdown;
  public static final int profileDropdownLayout = com.obrevik.budapest13.R.id.profileDropdownLayout;
  public static final int profileIconView = com.obrevik.budapest13.R.id.profileIconView;
  public static final int detailFrame = com.obrevik.budapest13.R.id.detailFrame;
  public static final int avatarImage = com.obrevik.budapest13.R.id.avatarImage;
  public static final int submitButton = com.obrevik.budapest13.R.id.submitButton;
  public static final int emailText = com.obrevik.budapest13.R.id.emailText;
  public static final int phoneText = com.obrevik.budapest13.R.id.phoneText;
  /**
   * searchNameInput and searchNameLayout are the last Input/Layout pair; the search subtitle and
   * title ids close the class.
   */
  public static final int searchNameInput = com.obrevik.budapest13.R.id.searchNameInput;
  public static final int searchNameLayout = com.obrevik.budapest13.R.id.searchNameLayout;
  public static final int searchSubtitleText = com.obrevik.budapest13.R.id.searchSubtitleText;
  public static final int searchTitleText = com.obrevik.budapest13.R.id.searchTitleText;
}
