/*
 * Adapts the native ad listener interface to a single lambda that receives each successfully
 * loaded ad.
 */
package ads

import android.util.Log
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener

/**
 * Hands each loaded native ad to onLoaded; a failed load is only logged.
 */
class MyNativeAdLoadListener(private val onLoaded: (NativeAd) -> Unit) : NativeAdLoadListener {
    override fun onAdLoaded(nativeAd: NativeAd) = onLoaded(nativeAd)

    override fun onAdFailedToLoad(error: AdRequestError) {
        // A failure only writes a debug log with its code and description; no retry is made here.
        Log.d("MyNativeAdLoadListener", "native ad failed: ${error.code} ${error.description}")
    }
}
