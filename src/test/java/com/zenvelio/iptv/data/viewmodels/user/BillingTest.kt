/*
 * Runs the billing view models for ana against the test server. It covers a promo code used twice,
 * the package list, and prepaid and postpaid activation and prepaid deactivation, both before and
 * after the server marks a package paid. Each check creates its view model, makes one call and
 * reads the first result through result.
 */
package com.zenvelio.iptv.data.viewmodels.user

import com.zenvelio.iptv.StandInTest
import com.zenvelio.iptv.data.local.DataResource
import com.zenvelio.iptv.data.local.ResourceError
import com.zenvelio.iptv.data.remote.requests.MtsActivateBillingRequest
import com.zenvelio.iptv.data.remote.responses.BillingServiceResponse
import com.zenvelio.iptv.data.remote.responses.ErrorCode
import com.zenvelio.iptv.stubs.setPackagePaid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class BillingTest : StandInTest() {
    /**
     * Each test starts with ana's session stored in Prefs.
     */
    @Before
    fun signInAna() {
        signIn("ana", "ana-pass-1")
    }

    /**
     * Makes the call and returns messageCode from a Success. Any other result fails the cast, so
     * the numbers compared are codes the server sent inside successful answers.
     */
    private fun <V : CallViewModel<BillingServiceResponse, ResourceError>> code(viewModel: V, call: V.() -> Unit) =
        (result(viewModel, call) as DataResource.Success).body.messageCode

    @Test
    fun promoCodeIsAcceptedOnce() {
        val accepted = result(koin.get<ActivatePromoCodeViewModel>()) { activateBy("WELCOME30") }
        assertEquals(ErrorCode.PROMO_CODE_ACCEPTED, (accepted as DataResource.Success).body.error?.serverErrorCode)
        // The same code used a second time comes back as an Error.
        assertTrue(result(koin.get<ActivatePromoCodeViewModel>()) { activateBy("WELCOME30") } is DataResource.Error)
    }

    @Test
    fun packagesAreListedAndActivationIsRefusedUntilPaid() {
        val packages = (result(koin.get<SubscriptionPackagesViewModel>()) { getSubscriptionPackages() } as DataResource.Success).body
        assertEquals(listOf("Monthly", "Weekend"), packages.map { it.name })
        val account = (result(koin.get<ActiveBillingAccountViewModel>()) { getActiveBillingAccount() } as DataResource.Success).body.single()
        // A postpaid request for package 1 on ana's billing account; single() requires her to have
        // exactly one.
        val postpaid = MtsActivateBillingRequest(1, account.billingAccountId, null, true)

        // Unpaid: not enough credit, and nothing active to deactivate.
        assertEquals(39, code(koin.get<ActivateBillingPrepaidViewModel>()) { activateBillingContent(1) })
        assertEquals(52, code(koin.get<ActivateBillingPostpaidViewModel>()) { activateBillingContent(postpaid) })
        assertEquals(48, code(koin.get<PrepaidDeactivateBillingServiceViewModel>()) { deactivateBillingService(1) })

        // Marks package 1 paid for ana on the server, which changes what the same activation and
        // deactivation calls answer.
        server.setPackagePaid("ana", 1)
        assertEquals(44, code(koin.get<ActivateBillingPrepaidViewModel>()) { activateBillingContent(1) })
        assertEquals(47, code(koin.get<PrepaidDeactivateBillingServiceViewModel>()) { deactivateBillingService(1) })
    }
}
