// Stand-in for the Yandex Mobile Ads SDK (not served): a banner ad request.
package com.yandex.mobile.ads.common

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
