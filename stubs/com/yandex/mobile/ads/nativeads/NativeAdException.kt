// Stand-in for the Yandex Mobile Ads SDK (not served): a native ad that cannot be bound.
package com.yandex.mobile.ads.nativeads

class NativeAdException(message: String) : Exception(message)
