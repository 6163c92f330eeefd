// Stand-in for the Yandex Mobile Ads SDK (not served): the views of a NativeAdView an ad fills.
package com.yandex.mobile.ads.nativeads

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class NativeAdViewBinder private constructor(val nativeAdView: NativeAdView, val views: Map<String, View?>) {
    class Builder(private val nativeAdView: NativeAdView) {
        private val views = LinkedHashMap<String, View?>()

        fun setAgeView(view: TextView?) = apply { views["age"] = view }
        fun setBodyView(view: TextView?) = apply { views["body"] = view }
        fun setCallToActionView(view: TextView?) = apply { views["call_to_action"] = view }
        fun setDomainView(view: TextView?) = apply { views["domain"] = view }
        fun setFaviconView(view: ImageView?) = apply { views["favicon"] = view }
        fun setFeedbackView(view: ImageView?) = apply { views["feedback"] = view }
        fun setIconView(view: ImageView?) = apply { views["icon"] = view }
        fun setMediaView(view: View?) = apply { views["media"] = view }
        fun setPriceView(view: TextView?) = apply { views["price"] = view }
        fun setRatingView(view: View?) = apply { views["rating"] = view }
        fun setReviewCountView(view: TextView?) = apply { views["review_count"] = view }
        fun setSponsoredView(view: TextView?) = apply { views["sponsored"] = view }
        fun setTitleView(view: TextView?) = apply { views["title"] = view }
        fun setWarningView(view: TextView?) = apply { views["warning"] = view }
        fun build() = NativeAdViewBinder(nativeAdView, views)
    }
}
