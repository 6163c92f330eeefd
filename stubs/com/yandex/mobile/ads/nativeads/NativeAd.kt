// Stand-in for the Yandex Mobile Ads SDK (not served): a delivered native ad.
package com.yandex.mobile.ads.nativeads

interface NativeAd {
    @Throws(NativeAdException::class)
    fun bindNativeAd(binder: NativeAdViewBinder)
}
