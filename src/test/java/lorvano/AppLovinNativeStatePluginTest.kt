/*
 * Drives AppLovinNativeStatePlugin through a Robolectric MainActivity's Flutter engine: send
 * invokes a method on the plugin's channel and returns a pending reply, and Start.await blocks for
 * its result. ump also asserts that a UMP reply carries exactly the KEYS set before returning it.
 * pick and outcome turn a reply map into an ordered list, so one assertEquals checks many fields
 * at once. The tests cover the SDK snapshot, consent geography, prepare and privacy-options flows,
 * losing the activity, rejection while a call is in flight, redaction and unknown methods.
 */
package lorvano

import android.os.Looper
import com.applovin.sdk.AppLovinSdk
import com.dressy.closet.flutter.MainActivity
import com.dressy.closet.flutter.Start
import io.flutter.embedding.engine.dart.DartExecutor.PendingReply
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

private const val PREPARE = "prepareGoogleUmp"
private const val PRIVACY = "showGoogleUmpPrivacyOptions"
private const val FORM_ERROR = "com.google.android.ump.FormError"
private val KEYS = setOf(
    "stage", "requestSucceeded", "formSucceeded", "canRequestAdsImmediatelyAfterRequest", "forceGdprApplied",
    "consentStatus", "privacyOptionsRequirementStatus", "consentFormAvailable", "canRequestAdsFinal",
    "errorDomain", "errorCode", "errorMessage", "elapsedMillis")
/**
 * Argument map that forces GDPR to apply in prepare calls.
 */
private val GDPR = mapOf("forceGdpr" to true)

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppLovinNativeStatePluginTest {
    // Created again in setUp before every test, so each test has a fresh engine and plugin.
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun send(method: String, arguments: Any? = null): PendingReply =
        activity.flutterEngine.dartExecutor.invokeMethod("com.dlook.ad.applovin/native_state", method, arguments)

    private fun snapshot() = Start.await(send("getSdkSnapshot")).value

    /** A UMP reply, which always carries the same keys. */
    @Suppress("UNCHECKED_CAST")
    private fun ump(reply: PendingReply): Map<String, Any?> =
        (Start.await(reply).value as Map<String, Any?>).also { assertEquals(KEYS, it.keys) }

    // Returns values in the order of the keys given, with null for any absent key.
    private fun Map<String, Any?>.pick(vararg keys: String) = keys.map { this[it] }

    // This order matches the expected lists in the prepare and activity-loss tests.
    private fun Map<String, Any?>.outcome() = pick(
        "stage", "requestSucceeded", "formSucceeded", "consentStatus", "consentFormAvailable",
        "canRequestAdsImmediatelyAfterRequest", "canRequestAdsFinal", "forceGdprApplied", "errorDomain")

    @Test
    fun snapshotBeforeAndAfterInitialisation() {
        // Before initialization the snapshot has only three keys; initialize(true) adds country,
        // test mode and geography.
        assertEquals(mapOf("initialized" to false, "cmpAvailable" to true, "appTrackingStatus" to null), snapshot())
        AppLovinSdk.getInstance(activity).initialize(true)
        assertEquals(
            mapOf("initialized" to true, "cmpAvailable" to true, "appTrackingStatus" to null, "countryCode" to "US",
                "isTestModeEnabled" to true, "consentFlowUserGeography" to "O"),
            snapshot())
    }

    @Test
    fun geographyCodes() {
        for ((qualifiers, geography) in listOf("de-rDE" to "G", "en" to "U")) {
            // Qualifiers are changed before each initialize, so "de-rDE" must report "G" and "en"
            // must report "U".
            RuntimeEnvironment.setQualifiers(qualifiers)
            AppLovinSdk.getInstance(activity).initialize(false)
            assertEquals(geography, (snapshot() as Map<*, *>)["consentFlowUserGeography"])
        }
    }

    @Test
    fun prepareWithoutAndWithForceGdpr() {
        assertEquals(listOf("completed", true, true, "NOT_REQUIRED", false, true, true, false, null),
            ump(send(PREPARE, emptyMap<String, Any>())).outcome())
        // Forced GDPR turns NOT_REQUIRED into OBTAINED with a form available, and ads become
        // allowed only after the form.
        assertEquals(listOf("completed", true, true, "OBTAINED", true, false, true, true, null),
            ump(send(PREPARE, GDPR)).outcome())
    }

    @Test
    fun privacyOptionsWhenNotRequiredAndWhenRequired() {
        val keys = arrayOf("stage", "requestSucceeded", "formSucceeded", "errorDomain", "errorCode")
        assertEquals(listOf("privacyOptionsFailed", null, false, FORM_ERROR, 3), ump(send(PRIVACY)).pick(*keys))
        ump(send(PREPARE, GDPR))
        // Privacy options fail with form error code 3 until a GDPR prepare has run, then complete.
        assertEquals(listOf("privacyOptionsCompleted", null, true, null, null), ump(send(PRIVACY)).pick(*keys))
    }

    @Test
    fun finishingActivityFailsTheFormAndTheRequest() {
        val reply = send(PREPARE, GDPR)
        shadowOf(Looper.getMainLooper()).runOneTask() // the call sends the request
        shadowOf(Looper.getMainLooper()).runOneTask() // the request succeeds and loads the form
        // The activity finishes after the request succeeds but before the form shows, so this
        // reply fails at load-and-show, and the next prepare fails at the request.
        activity.finish()
        assertEquals(listOf("loadAndShowFailed", true, false, "REQUIRED", true, false, false, true, FORM_ERROR),
            ump(reply).outcome())
        assertEquals(listOf("requestConsentInfoUpdateFailed", false, false, "REQUIRED", true, false, false, false, FORM_ERROR),
            ump(send(PREPARE)).outcome())
    }

    @Test
    fun noActivityRejectsUntilReattached() {
        val engine = activity.flutterEngine
        engine.detachFromActivityForConfigChanges()
        // While detached, both calls fail at once with code -1, and reattaching restores normal
        // completion.
        assertEquals(listOf("activityUnavailable", -1), ump(send(PREPARE)).pick("stage", "errorCode"))
        assertEquals(listOf("privacyOptionsActivityUnavailable", -1), ump(send(PRIVACY)).pick("stage", "errorCode"))
        engine.reattachToActivityForConfigChanges(activity)
        assertEquals("completed", ump(send(PREPARE))["stage"])
    }

    @Test
    fun oneUmpCallAtATime() {
        val prepare = send(PREPARE)
        // While a prepare reply is pending, privacy options are rejected with -2, and the reverse
        // also holds; after both replies, prepare completes again.
        assertEquals(listOf("privacyOptionsAlreadyInFlight", -2), ump(send(PRIVACY)).pick("stage", "errorCode"))
        assertEquals("completed", ump(prepare)["stage"])
        val privacy = send(PRIVACY)
        assertEquals(listOf("alreadyInFlight", -2), ump(send(PREPARE)).pick("stage", "errorCode"))
        assertEquals("privacyOptionsFailed", ump(privacy)["stage"])
        assertEquals("completed", ump(send(PREPARE))["stage"])
    }

    @Test
    fun redactionAndStatusNames() {
        // The ad unit suffix and the 32-character hex id are both masked, and an unmapped status
        // code such as 7 is named UNKNOWN.
        assertEquals("app ca-app-pub-[redacted], id [redacted-id]",
            AppLovinNativeStatePlugin.redactSensitive("app ca-app-pub-123~456, id 0123456789abcdef0123456789ABCDEF"))
        assertEquals("UNKNOWN", AppLovinNativeStatePlugin.consentStatusName(7))
    }

    @Test
    fun unknownMethodIsNotImplemented() {
        assertEquals("notImplemented", Start.await(send("unknown")).kind)
    }
}
