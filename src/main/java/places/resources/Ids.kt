package places.resources

import com.obrevik.budapest13.R

/** View ids that the places bindings look up. */
object Ids {
    @JvmField val actionIcon = R.id.actionIcon
    @JvmField val actionText = R.id.actionText
    @JvmField val barrier = R.id.barrier
    @JvmField val bottomLayout = R.id.bottomLayout
    @JvmField val captionText = R.id.captionText
    @JvmField val chipFifth = R.id.chipFifth
    @JvmField val chipFirst = R.id.chipFirst
    @JvmField val chipFourth = R.id.chipFourth
    @JvmField val chipGroup = R.id.chipGroup
    @JvmField val chipSecond = R.id.chipSecond
    @JvmField val chipThird = R.id.chipThird
    @JvmField val contentLayout = R.id.contentLayout
    @JvmField val coordinator = R.id.coordinator
    @JvmField val coverImage = R.id.coverImage
    @JvmField val detailsTitleText = R.id.detailsTitleText
    @JvmField val divider = R.id.divider
    @JvmField val filterChipGroup = R.id.filterChipGroup
    @JvmField val filterFooter = R.id.filterFooter
    @JvmField val footerLayout = R.id.footerLayout
    @JvmField val footerText = R.id.footerText
    @JvmField val frameContainer = R.id.frameContainer
    @JvmField val galleryCoordinator = R.id.galleryCoordinator
    @JvmField val galleryPager = R.id.galleryPager
    @JvmField val headerText = R.id.headerText
    @JvmField val heroImage = R.id.heroImage
    @JvmField val horizontalScroll = R.id.horizontalScroll
    @JvmField val leadingIcon = R.id.leadingIcon
    @JvmField val leadingLayout = R.id.leadingLayout
    @JvmField val listTitleText = R.id.listTitleText
    @JvmField val mapContainer = R.id.mapContainer
    @JvmField val mapView = R.id.mapView
    @JvmField val pageIndicator = R.id.pageIndicator
    @JvmField val ratingWidget = R.id.ratingWidget
    @JvmField val recycler = R.id.recycler
    @JvmField val refreshLayout = R.id.refreshLayout
    @JvmField val resultsList = R.id.resultsList
    @JvmField val scrollView = R.id.scrollView
    @JvmField val scrollableMap = R.id.scrollableMap
    @JvmField val searchInput = R.id.searchInput
    @JvmField val searchLayout = R.id.searchLayout
    @JvmField val separatorBottom = R.id.separatorBottom
    @JvmField val separatorMiddle = R.id.separatorMiddle
    @JvmField val separatorTop = R.id.separatorTop
    @JvmField val sortGroup = R.id.sortGroup
    @JvmField val subtitleText = R.id.subtitleText
    @JvmField val thumbnailImage = R.id.thumbnailImage
    @JvmField val titleText = R.id.titleText
    @JvmField val trailingIcon = R.id.trailingIcon
}
