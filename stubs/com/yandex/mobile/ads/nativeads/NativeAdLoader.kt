// Stand-in for the Yandex Mobile Ads SDK (not served): no ad server is reached, so a load fails
// with "no fill" on the main thread, unless a test has handed in the ad to deliver (nextAd).
package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.yandex.mobile.ads.common.AdRequestError

/**
 * nextAd is read when loadAd is called, and the listener is read when the posted callback runs.
 */
class NativeAdLoader(context: Context) {
    private var listener: NativeAdLoadListener? = null

    fun setNativeAdLoadListener(listener: NativeAdLoadListener?) {
        this.listener = listener
    }

    fun loadAd(configuration: NativeAdRequestConfiguration) {
        val ad = nextAd
        Handler(Looper.getMainLooper()).post {
            if (ad != null) {
                listener?.onAdLoaded(ad)
            } else {
                listener?.onAdFailedToLoad(AdRequestError(4, "No ad for ${configuration.adUnitId}"))
            }
        }
    }

    companion object {
        /** Set only by a test's own call; null means the load finds no ad. */
        @JvmStatic
        var nextAd: NativeAd? = null
    }
}
