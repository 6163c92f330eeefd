// Stand-in for the Yandex Mobile Ads SDK (not served): why a load delivered no ad.
package com.yandex.mobile.ads.common

class AdRequestError(val code: Int, val description: String)
