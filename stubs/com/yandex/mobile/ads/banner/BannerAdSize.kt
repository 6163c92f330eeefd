// Stand-in for the Yandex Mobile Ads SDK (not served): a sticky banner's size in dp.
package com.yandex.mobile.ads.banner

import android.content.Context

/**
 * The height is always 50 here, whatever the width; the SDK works out a sticky banner's height
 * itself.
 */
class BannerAdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmStatic
        fun stickySize(context: Context, width: Int) = BannerAdSize(width, 50)
    }
}
