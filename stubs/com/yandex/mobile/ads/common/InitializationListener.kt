// Stand-in for the Yandex Mobile Ads SDK (not served): the initialization callback.
package com.yandex.mobile.ads.common

fun interface InitializationListener {
    fun onInitializationCompleted()
}
