// Stand-in for the Yandex Mobile Ads SDK (com.yandex.android:mobileads, not served): an ad
// service is not rebuilt; this lets the app's calls run and serves no ads.
package com.yandex.mobile.ads.common

import android.content.Context

/**
 * initialize calls the listener at once, within the call, unlike the SDK's asynchronous
 * initialization.
 */
object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: InitializationListener) {
        listener.onInitializationCompleted()
    }
}
