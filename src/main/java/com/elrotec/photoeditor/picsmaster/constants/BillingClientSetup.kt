/*
 * Builds a Google Play BillingClient for the given context, with pending purchases enabled and the
 * given listener receiving purchase updates; getInstance returns the stored instance when it is
 * non-null and otherwise builds one through setupBillingClient.
 */
package com.elrotec.photoeditor.picsmaster.constants

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener

object BillingClientSetup {

    private val instance: BillingClient? = null

    fun getInstance(context: Context, listener: PurchasesUpdatedListener): BillingClient {
        // If the instance already exists, return it; otherwise, create a new one
        return instance ?: setupBillingClient(context, listener)
    }

    /**
     * The listener passed here is the one the built client reports purchase updates to, so callers
     * must keep it valid while the client is in use.
     */
    private fun setupBillingClient(context: Context, listener: PurchasesUpdatedListener): BillingClient {
        return BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(listener)
            .build()
    }
}
