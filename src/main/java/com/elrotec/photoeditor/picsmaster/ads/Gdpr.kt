/*
 * Gathers user consent through the User Messaging Platform and starts the Mobile Ads SDK only when
 * that consent allows ad requests. setGdpr first refreshes the consent information, then loads and
 * shows the consent form if one is required. After the form closes or fails, it checks
 * canRequestAds before initializing. A failed consent-information request is only logged, so the
 * SDK is never initialized on that path.
 */
package com.elrotec.photoeditor.picsmaster.ads

import android.app.Activity
import android.util.Log
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import java.util.concurrent.atomic.AtomicBoolean

class Gdpr(
    var activity: Activity,
) {
    var tag = "GDPR_DEBUG_CHECK"
    /**
     * Ensures repeated consent callbacks on this instance call MobileAds.initialize at most once.
     * Each new Gdpr instance has its own flag.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    fun setGdpr() {
        // The request marks the user as not under the age of consent.
        val params =
            ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()

        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

        consentInformation.requestConsentInfoUpdate(
            activity,
            params,
            {
                // The consent information state was updated.
                // You are now ready to check if a form is available.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    activity,
                ) { loadAndShowError ->
                    if (loadAndShowError != null) {
                        // Consent gathering failed.
                        Log.w(
                            tag,
                            String.format(
                                "%s: %s",
                                loadAndShowError.errorCode,
                                loadAndShowError.message,
                            ),
                        )
                    }

                    // Consent has been gathered.
                    if (consentInformation.canRequestAds()) {
                        // This is reached even when the form failed, so ads can still start if the
                        // stored consent state already permits requests.
                        initializeMobileAdsSdk()
                    }
                }
            },
            { requestConsentError ->
                Log.w(
                    tag,
                    String.format("%s: %s", requestConsentError.errorCode, requestConsentError.message),
                )
            },
        )
    }

    private fun initializeMobileAdsSdk() {
        // getAndSet reads and sets the flag in one atomic step, so only the first caller gets
        // false and goes on to initialize.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        MobileAds.initialize(activity)
    }
}
