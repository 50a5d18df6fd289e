/*
 * Wraps a banner module configuration in a holder that exposes it unchanged.
 */
package app.banner

import com.obrevik.banner.BannerModule

class BannerConfigHolder(val configuration: BannerModule.Configuration)
