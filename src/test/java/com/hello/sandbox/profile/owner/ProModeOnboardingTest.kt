/*
 * Checks that the onboarding guide's create button requests managed-profile provisioning, using a
 * shadow DevicePolicyManager whose isProvisioningAllowed answer each test sets. setUp fakes the
 * profile-owner device and registers a system activity that handles
 * ACTION_PROVISION_MANAGED_PROFILE, so the request resolves. When provisioning is allowed, the
 * start for result carries request code 12000, the admin component and an extras bundle with
 * key_open_profile true. When it is refused, a not-allowed dialog shows instead, and its confirm
 * button still sends the same request.
 */
package com.hello.sandbox.profile.owner

import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.PersistableBundle
import android.view.View
import com.hello.miheapp.R
import com.hello.sandbox.profile.owner.ui.act.OpenProfileOwnerGuideActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDevicePolicyManager

/** J30: the create button asks DevicePolicyManager to provision a work profile. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ProModeOnboardingTest.ProvisioningPolicy::class])
class ProModeOnboardingTest {

    /**
     * Extends the stock shadow, so the admin and profile-owner state set by ProfileHost keeps
     * working; only isProvisioningAllowed is replaced.
     */
    @Implements(DevicePolicyManager::class)
    class ProvisioningPolicy : ShadowDevicePolicyManager() {
        @Implementation
        protected fun isProvisioningAllowed(action: String): Boolean = allowed

        companion object {
            /**
             * A static flag shared by every test in the JVM, so each test assigns it before
             * clicking create.
             */
            var allowed = true
        }
    }

    @Before
    fun setUp() {
        ProfileHost.setUp()
        // the system's provisioning screen
        val provisioning = ComponentName("com.android.managedprovisioning", "ProvisionActivity")
        shadowOf(ProfileHost.context.packageManager).addActivityIfNotPresent(provisioning)
        // The filter carries CATEGORY_DEFAULT because implicit activity starts only match filters
        // that declare it.
        shadowOf(ProfileHost.context.packageManager).addIntentFilterForActivity(provisioning,
            IntentFilter(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
    }

    /**
     * Builds the guide through setup, clicks create and settles, so deferred work has run before
     * the starts are read.
     */
    private fun createProfile(): OpenProfileOwnerGuideActivity {
        val activity = Robolectric.buildActivity(OpenProfileOwnerGuideActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.btn_create_profile_owner).performClick()
        ProfileHost.settle()
        return activity
    }

    @Test
    fun createAsksDevicePolicyManagerToProvision() {
        ProvisioningPolicy.allowed = true
        val activity = createProfile()
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE, request.intent.action)
        assertEquals(12000, request.requestCode)
        // The admin is the VboxDeviceReceiver component that ProfileHost made active admin and
        // profile owner.
        assertEquals(ProfileHost.admin, request.intent.getParcelableExtra<ComponentName>(
            DevicePolicyManager.EXTRA_PROVISIONING_DEVICE_ADMIN_COMPONENT_NAME))
        val extras = request.intent.getParcelableExtra<PersistableBundle>(
            DevicePolicyManager.EXTRA_PROVISIONING_ADMIN_EXTRAS_BUNDLE)!!
        assertTrue(extras.getBoolean("key_open_profile"))
    }

    @Test
    fun refusedProvisioningShowsNotAllowedPopupWhoseConfirmStillTries() {
        ProvisioningPolicy.allowed = false
        val activity = createProfile()
        // A refusal starts nothing until the dialog is answered.
        assertNull(shadowOf(activity).nextStartedActivity)
        // latestDialogText lists each TextView's whole text, so contains needs one view whose text
        // equals the description exactly.
        assertTrue(ProfileHost.latestDialogText().contains(activity.getString(R.string.device_provisioning_not_allow_description)))
        ProfileHost.clickText(activity.getString(R.string.device_provisioning_sure))
        assertEquals(DevicePolicyManager.ACTION_PROVISION_MANAGED_PROFILE,
            shadowOf(activity).nextStartedActivityForResult.intent.action)
    }
}
