// Stand-in for the Yandex Mobile Ads SDK (not served): the banner view. It keeps its unit id and
// size; a load fills nothing, as no ad server is reached.
package com.yandex.mobile.ads.banner

import android.content.Context
import android.widget.FrameLayout
import com.yandex.mobile.ads.common.AdRequest

/**
 * loadAd only stores the request, so no ad is ever shown; the SDK would fetch and show one.
 */
class BannerAdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
        private set
    var adSize: BannerAdSize? = null
        private set
    var request: AdRequest? = null
        private set

    fun setAdUnitId(id: String) {
        adUnitId = id
    }

    fun setAdSize(size: BannerAdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        this.request = request
    }
}
