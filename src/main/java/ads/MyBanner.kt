/*
 * Shows one full-width sticky banner in a container and starts loading it.
 */
package ads

import android.app.Activity
import android.view.ViewGroup
import com.yandex.mobile.ads.banner.BannerAdSize
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest

object MyBanner {
    /**
     * Puts a sticky banner of the screen's width into frame and loads it with the given unit id.
     */
    @JvmStatic
    fun myBannerCenter(activity: Activity, id: String, frame: ViewGroup) {
        val metrics = activity.resources.displayMetrics
        // Example: 1080 px at density 2.75 is 392.7, truncated to 392 dp.
        val widthDp = (metrics.widthPixels / metrics.density).toInt()
        val banner = BannerAdView(activity)
        banner.setAdUnitId(id)
        banner.setAdSize(BannerAdSize.stickySize(activity, widthDp))
        // Cleared first so repeated calls leave only the newest banner in frame.
        frame.removeAllViews()
        frame.addView(banner)
        banner.loadAd(AdRequest.Builder().build())
    }
}
