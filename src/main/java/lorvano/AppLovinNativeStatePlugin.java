/*
 * Exposes AppLovin SDK state and Google User Messaging Platform consent flows to Dart over a
 * Flutter method channel. onAttachedToEngine captures the application context and the SDK and
 * registers the handler, while the activity callbacks keep the Activity field current for the two
 * UMP methods that present forms. onMethodCall dispatches on the method name: the snapshot reads
 * SDK state synchronously, and the prepare and privacy-options methods start asynchronous UMP
 * work. Two shared in-flight flags stop these UMP operations from overlapping. Every UMP outcome,
 * including rejections and exceptions, is answered through result.success with a buildResultMap
 * map, so Dart receives failures as data rather than as platform errors.
 */
package lorvano;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class AppLovinNativeStatePlugin
    implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
  private static final String TAG = "AppLovinNativeState";
  /**
   * Dart must open a channel with exactly this name, or no calls reach onMethodCall.
   */
  private static final String CHANNEL_NAME = "com.dlook.ad.applovin/native_state";

  /**
   * Matched against call.method in onMethodCall; any other name is answered with notImplemented.
   */
  private static final String METHOD_GET_SDK_SNAPSHOT = "getSdkSnapshot";
  private static final String METHOD_PREPARE_GOOGLE_UMP = "prepareGoogleUmp";
  private static final String METHOD_SHOW_GOOGLE_UMP_PRIVACY_OPTIONS =
      "showGoogleUmpPrivacyOptions";

  /**
   * The first pattern matches "ca-app-pub-", then digits, a tilde and more digits. The second
   * matches runs of 32 to 64 hex digits between word boundaries. Both patterns are used only by
   * redactSensitive.
   */
  private static final Pattern APP_ID_PATTERN = Pattern.compile("ca-app-pub-\\d+~\\d+");
  private static final Pattern HEX_ID_PATTERN = Pattern.compile("\\b[0-9A-Fa-f]{32,64}\\b");

  /**
   * Set by the engine and activity callbacks and cleared on detach. The activity stays null
   * between a config-change detach and the reattach that follows it.
   */
  public MethodChannel channel;
  public AppLovinSdk sdk;
  public Context context;
  public Activity activity;
  /**
   * Set when a UMP operation starts and cleared on each completion, failure and exception path. If
   * either flag is true, both UMP methods reply with an already-in-flight result instead of
   * starting.
   */
  public boolean prepareInFlight;
  public boolean privacyOptionsInFlight;

  @Override
  public final void onAttachedToEngine(FlutterPluginBinding binding) {
    // The application context outlives any Activity, so it backs the SDK lookup and the
    // consent-information reads made when no Activity is attached.
    context = binding.getApplicationContext();
    sdk = AppLovinSdk.getInstance(context);
    channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL_NAME);
    channel.setMethodCallHandler(this);
    Log.i(TAG, "event=plugin-attached sdkPresent=" + (sdk != null));
  }

  @Override
  public final void onDetachedFromEngine(FlutterPluginBinding binding) {
    // Removing the handler stops further calls from reaching a detached plugin. The flags are also
    // reset, so a later attach can start UMP work even if a pending callback never fired.
    if (channel != null) {
      channel.setMethodCallHandler(null);
    }
    channel = null;
    sdk = null;
    context = null;
    activity = null;
    prepareInFlight = false;
    privacyOptionsInFlight = false;
  }

  @Override
  public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (METHOD_GET_SDK_SNAPSHOT.equals(call.method)) {
      Log.i(TAG, "event=snapshot-requested");
      // initialized, cmpAvailable and appTrackingStatus (always null) are always present.
      // countryCode, isTestModeEnabled and consentFlowUserGeography are added only when a
      // configuration exists, so Dart must check for them. Example: an uninitialized SDK yields a
      // map with three keys.
      Map<String, Object> snapshot = new HashMap<>(5);
      // A null sdk makes both flags false without calling into it. The configuration is read only
      // once the SDK reports itself initialized.
      boolean sdkInitialized = sdk != null && sdk.isInitialized();
      boolean cmpAvailable = sdk != null && sdk.getCmpService().hasSupportedCmp();
      AppLovinSdkConfiguration configuration = null;
      if (sdkInitialized) {
        configuration = sdk.getConfiguration();
      }
      String countryCode = configuration != null ? configuration.getCountryCode() : null;
      // Geography codes: G = GDPR, O = other, U = unknown.
      String geography = null;
      if (configuration != null) {
        AppLovinSdkConfiguration.ConsentFlowUserGeography appLovinGeography =
            configuration.getConsentFlowUserGeography();
        // Any value other than GDPR or OTHER, including null, falls through to "U".
        if (appLovinGeography == AppLovinSdkConfiguration.ConsentFlowUserGeography.GDPR) {
          geography = "G";
        } else if (appLovinGeography == AppLovinSdkConfiguration.ConsentFlowUserGeography.OTHER) {
          geography = "O";
        } else {
          geography = "U";
        }
      }
      snapshot.put("initialized", sdkInitialized);
      snapshot.put("cmpAvailable", cmpAvailable);
      snapshot.put("appTrackingStatus", null);
      if (configuration != null) {
        snapshot.put("countryCode", countryCode);
        snapshot.put("isTestModeEnabled", configuration.isTestModeEnabled());
        snapshot.put("consentFlowUserGeography", geography);
      }
      Log.i(TAG, "event=snapshot-result sdkInitialized=" + sdkInitialized
          + " cmpAvailable=" + cmpAvailable
          + " configurationPresent=" + (configuration != null)
          + " countryCode=" + countryCode
          + " geography=" + geography);
      result.success(snapshot);
      return;
    }
    if (METHOD_PREPARE_GOOGLE_UMP.equals(call.method)) {
      // Boolean.TRUE.equals treats a missing or non-Boolean argument as false.
      boolean forceGdpr = Boolean.TRUE.equals(call.argument("forceGdpr"));
      // Copying the field into a local keeps the callbacks below on this Activity even if a detach
      // later clears the field.
      Activity presentingActivity = activity;
      // The rejection reply uses code -1 and an elapsed time of 0. It still reports consent state
      // read through the application context when one exists.
      if (presentingActivity == null) {
        Log.e(TAG, "event=ump-prepare-rejected stage=activity-unavailable");
        result.success(
            buildResultMap(
                "activityUnavailable",
                Boolean.FALSE,
                Boolean.FALSE,
                context != null ? UserMessagingPlatform.getConsentInformation(context) : null,
                null,
                false,
                "AppLovinNativeStatePlugin",
                -1,
                "No foreground Android Activity is attached",
                0L));
        return;
      }
      // Both flags are checked, so a prepare never overlaps a privacy-options form or another
      // prepare. This rejection uses code -2.
      if (prepareInFlight || privacyOptionsInFlight) {
        Log.w(TAG, "event=ump-prepare-rejected stage=already-in-flight");
        result.success(
            buildResultMap(
                "alreadyInFlight",
                Boolean.FALSE,
                Boolean.FALSE,
                context != null ? UserMessagingPlatform.getConsentInformation(context) : null,
                null,
                false,
                "AppLovinNativeStatePlugin",
                -2,
                "A Google UMP operation is already running",
                0L));
        return;
      }
      // The flag must be set before any call that can complete. Each exit below clears it through
      // onPrepareComplete, onPrepareException or the failure listener.
      prepareInFlight = true;
      long startedAt = System.currentTimeMillis();
      ConsentInformation consentInformation =
          UserMessagingPlatform.getConsentInformation(presentingActivity);

      ConsentRequestParameters params;
      try {
        ConsentRequestParameters.Builder paramsBuilder =
            new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false);
        // With forceGdpr, debug settings make UMP treat the device as being in the EEA and force
        // testing mode.
        if (forceGdpr) {
          ConsentDebugSettings debugSettings =
              new ConsentDebugSettings.Builder(presentingActivity)
                  .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                  .setForceTesting(true)
                  .build();
          paramsBuilder.setConsentDebugSettings(debugSettings);
        }
        params = paramsBuilder.build();
      } catch (RuntimeException exception) {
        // A builder failure is reported with forceGdprApplied false even when it was requested,
        // because no request was made.
        onPrepareException(
            result,
            consentInformation,
            false,
            false,
            null,
            "requestParametersException",
            exception,
            startedAt);
        return;
      }
      Log.i(TAG, "event=ump-prepare-request-start forceGdprApplied=" + forceGdpr
          + " consentStatus="
          + consentStatusName(consentInformation.getConsentStatus())
          + " canRequestAds="
          + consentInformation.canRequestAds());
      try {
        consentInformation.requestConsentInfoUpdate(
            presentingActivity,
            params,
            new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
              @Override
              public void onConsentInfoUpdateSuccess() {
                // canRequestAds is captured before the form is shown. The reply can then compare
                // it with canRequestAdsFinal, which buildResultMap reads after the form closes.
                boolean canRequestAdsAfterRequest = consentInformation.canRequestAds();
                try {
                  UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                      presentingActivity,
                      loadAndShowError -> onPrepareComplete(
                          result,
                          consentInformation,
                          forceGdpr,
                          true,
                          loadAndShowError == null,
                          canRequestAdsAfterRequest,
                          loadAndShowError,
                          startedAt));
                } catch (RuntimeException exception) {
                  // A synchronous throw from loadAndShowConsentFormIfRequired ends the operation
                  // here, with the current canRequestAds value and forceGdpr passed through.
                  onPrepareException(
                      result,
                      consentInformation,
                      forceGdpr,
                      true,
                      consentInformation.canRequestAds(),
                      "loadAndShowException",
                      exception,
                      startedAt);
                }
              }
            },
            error -> {
              // The failure listener builds its reply directly rather than through
              // onPrepareComplete. It reports both success fields as false, with the UMP error
              // code and a redacted message.
              String errorDomain = "com.google.android.ump.FormError";
              Integer errorCode = error.getErrorCode();
              String errorMessage = redactSensitive(error.getMessage());
              long elapsedMillis = System.currentTimeMillis() - startedAt;
              Map<String, Object> resultMap =
                  buildResultMap(
                      "requestConsentInfoUpdateFailed",
                      Boolean.FALSE,
                      Boolean.FALSE,
                      consentInformation,
                      consentInformation.canRequestAds(),
                      forceGdpr,
                      errorDomain,
                      errorCode,
                      errorMessage,
                      elapsedMillis);
              Log.e(TAG, "event=ump-prepare-failed stage=requestConsentInfoUpdateFailed"
                  + " errorDomain=" + errorDomain
                  + " errorCode=" + errorCode
                  + " errorMessage=" + errorMessage
                  + " elapsedMillis=" + elapsedMillis);
              // The flag is cleared before the reply, so Dart can start another operation as soon
              // as it receives the result.
              prepareInFlight = false;
              result.success(resultMap);
            });
      } catch (RuntimeException exception) {
        // requestConsentInfoUpdate threw synchronously, so no request finished and
        // canRequestAdsImmediatelyAfterRequest is null.
        onPrepareException(
            result,
            consentInformation,
            forceGdpr,
            false,
            null,
            "requestException",
            exception,
            startedAt);
      }
      // The reply comes later from a listener; result stays pending until then.
      return;
    }
    // Privacy options read consent state through the application context. requestSucceeded is null
    // in every reply here, because no info update is requested.
    if (METHOD_SHOW_GOOGLE_UMP_PRIVACY_OPTIONS.equals(call.method)) {
      Activity presentingActivity = activity;
      Context appContext = context;
      ConsentInformation consentInformation =
          appContext != null ? UserMessagingPlatform.getConsentInformation(appContext) : null;
      // A null context, as after engine detach, is rejected like a missing Activity.
      // consentInformation is then null, so the reply's consent fields are explicit nulls.
      if (presentingActivity == null || consentInformation == null) {
        Log.e(TAG, "event=ump-privacy-options-rejected stage=activity-unavailable");
        result.success(
            buildResultMap(
                "privacyOptionsActivityUnavailable",
                null,
                Boolean.FALSE,
                consentInformation,
                null,
                false,
                "AppLovinNativeStatePlugin",
                -1,
                "No foreground Android Activity is attached",
                0L));
        return;
      }
      if (prepareInFlight || privacyOptionsInFlight) {
        Log.w(TAG, "event=ump-privacy-options-rejected stage=already-in-flight");
        result.success(
            buildResultMap(
                "privacyOptionsAlreadyInFlight",
                null,
                Boolean.FALSE,
                consentInformation,
                null,
                false,
                "AppLovinNativeStatePlugin",
                -2,
                "A Google UMP operation is already running",
                0L));
        return;
      }
      privacyOptionsInFlight = true;
      long startedAt = System.currentTimeMillis();
      Log.i(TAG, "event=ump-privacy-options-start");
      try {
        UserMessagingPlatform.showPrivacyOptionsForm(
            presentingActivity,
            formError -> {
              // Cleared first, so the flag is released even if building the reply throws.
              privacyOptionsInFlight = false;
              long elapsedMillis = System.currentTimeMillis() - startedAt;
              HashMap<String, Object> resultMap =
                  buildResultMap(
                      formError == null ? "privacyOptionsCompleted" : "privacyOptionsFailed",
                      null,
                      formError == null ? Boolean.TRUE : Boolean.FALSE,
                      consentInformation,
                      null,
                      false,
                      formError == null ? null : "com.google.android.ump.FormError",
                      formError == null ? null : formError.getErrorCode(),
                      formError == null ? null : redactSensitive(formError.getMessage()),
                      elapsedMillis);
              Log.i(TAG, "event=ump-privacy-options-complete"
                  + " formSucceeded=" + (formError == null)
                  + " errorDomain=" + (formError == null ? null : "com.google.android.ump.FormError")
                  + " errorCode=" + (formError == null ? null : formError.getErrorCode())
                  + " errorMessage=" + (formError == null ? null : redactSensitive(formError.getMessage()))
                  + " elapsedMillis=" + elapsedMillis);
              result.success(resultMap);
            });
      } catch (RuntimeException exception) {
        // A synchronous throw gets code -3, with the exception class name as the domain, matching
        // onPrepareException.
        privacyOptionsInFlight = false;
        long elapsedMillis = System.currentTimeMillis() - startedAt;
        String errorMessage = redactSensitive(exception.getMessage());
        HashMap<String, Object> resultMap = buildResultMap(
            "privacyOptionsException",
            null,
            Boolean.FALSE,
            consentInformation,
            null,
            false,
            exception.getClass().getName(),
            -3,
            errorMessage,
            elapsedMillis);
        Log.e(TAG, "event=ump-privacy-options-exception"
            + " errorDomain=" + exception.getClass().getName()
            + " errorCode=-3 errorMessage=" + errorMessage
            + " elapsedMillis=" + elapsedMillis);
        result.success(resultMap);
      }
      return;
    }
    // Unrecognized method names fall through every branch above to here.
    result.notImplemented();
  }

  @Override
  public final void onAttachedToActivity(ActivityPluginBinding binding) {
    // Each UMP call reads this field when it starts, so forms appear on the Activity attached at
    // that moment.
    activity = binding.getActivity();
    Log.i(TAG, "event=activity-attached");
  }

  @Override
  public final void onDetachedFromActivityForConfigChanges() {
    // During a configuration change the field is null until reattachment, and UMP calls made in
    // between receive activity-unavailable replies.
    activity = null;
    Log.i(TAG, "event=activity-detached-for-config-change");
  }

  @Override
  public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    activity = binding.getActivity();
    Log.i(TAG, "event=activity-reattached-after-config-change");
  }

  @Override
  public final void onDetachedFromActivity() {
    activity = null;
    Log.i(TAG, "event=activity-detached");
  }

  /**
   * Finishes a prepare whose consent form step has completed. Stage precedence is request failure
   * first, then a form error, then completed. The error fields are filled only when
   * loadAndShowError is non-null. The method logs the outcome, clears prepareInFlight and replies
   * with success.
   */
  public final void onPrepareComplete(
      MethodChannel.Result result,
      ConsentInformation consentInformation,
      boolean forceGdprApplied,
      boolean requestSucceeded,
      boolean formSucceeded,
      Boolean canRequestAdsAfterRequest,
      FormError loadAndShowError,
      long startedAt) {
    String stage;
    if (!requestSucceeded) {
      stage = "requestConsentInfoUpdateFailed";
    } else if (loadAndShowError != null) {
      stage = "loadAndShowFailed";
    } else {
      stage = "completed";
    }
    String errorDomain = loadAndShowError == null ? null : "com.google.android.ump.FormError";
    Integer errorCode = loadAndShowError == null ? null : loadAndShowError.getErrorCode();
    String errorMessage =
        loadAndShowError == null ? null : redactSensitive(loadAndShowError.getMessage());
    long elapsedMillis = System.currentTimeMillis() - startedAt;
    HashMap<String, Object> resultMap =
        buildResultMap(
            stage,
            requestSucceeded,
            formSucceeded,
            consentInformation,
            canRequestAdsAfterRequest,
            forceGdprApplied,
            errorDomain,
            errorCode,
            errorMessage,
            elapsedMillis);
    // A form error is logged at ERROR priority; every other outcome is logged at INFO.
    int priority = loadAndShowError == null ? Log.INFO : Log.ERROR;
    // The consent values are logged from resultMap rather than read again, so the log matches
    // exactly what Dart receives.
    Log.println(priority, TAG, "event=ump-prepare-complete stage=" + stage
        + " requestSucceeded=" + requestSucceeded
        + " formSucceeded=" + formSucceeded
        + " consentStatus=" + resultMap.get("consentStatus")
        + " privacyOptionsRequirementStatus="
        + resultMap.get("privacyOptionsRequirementStatus")
        + " consentFormAvailable=" + resultMap.get("consentFormAvailable")
        + " canRequestAdsImmediatelyAfterRequest="
        + resultMap.get("canRequestAdsImmediatelyAfterRequest")
        + " canRequestAdsFinal=" + resultMap.get("canRequestAdsFinal")
        + " forceGdprApplied=" + forceGdprApplied
        + " errorDomain=" + errorDomain
        + " errorCode=" + errorCode
        + " errorMessage=" + errorMessage
        + " elapsedMillis=" + elapsedMillis);
    prepareInFlight = false;
    result.success(resultMap);
  }

  /**
   * Turns a RuntimeException thrown at the named stage into a reply with code -3 and the exception
   * class name as errorDomain. formSucceeded is always FALSE. The message is redacted before it is
   * logged or returned, and the in-flight flag is cleared before replying.
   */
  public final void onPrepareException(
      MethodChannel.Result result,
      ConsentInformation consentInformation,
      boolean forceGdprApplied,
      boolean requestSucceeded,
      Boolean canRequestAdsAfterRequest,
      String stage,
      RuntimeException exception,
      long startedAt) {
    long elapsedMillis = System.currentTimeMillis() - startedAt;
    String errorMessage = redactSensitive(exception.getMessage());
    HashMap<String, Object> resultMap =
        buildResultMap(
            stage,
            requestSucceeded,
            Boolean.FALSE,
            consentInformation,
            canRequestAdsAfterRequest,
            forceGdprApplied,
            exception.getClass().getName(),
            -3,
            errorMessage,
            elapsedMillis);
    Log.e(TAG, "event=ump-prepare-exception stage=" + stage
        + " errorDomain=" + exception.getClass().getName()
        + " errorCode=-3 errorMessage=" + errorMessage
        + " elapsedMillis=" + elapsedMillis);
    prepareInFlight = false;
    result.success(resultMap);
  }

  /**
   * The reply always carries the same 13 keys, so Dart can read any key without a presence check.
   * When consentInformation is null, the four consent fields are explicit nulls.
   */
  public static HashMap<String, Object> buildResultMap(
      String stage,
      Boolean requestSucceeded,
      Boolean formSucceeded,
      ConsentInformation consentInformation,
      Boolean canRequestAdsAfterRequest,
      boolean forceGdprApplied,
      String errorDomain,
      Integer errorCode,
      String errorMessage,
      long elapsedMillis) {
    // HashMap accepts null values, which is needed here because many keys are deliberately stored
    // as null.
    HashMap<String, Object> resultMap = new HashMap<>(14);
    resultMap.put("stage", stage);
    resultMap.put("requestSucceeded", requestSucceeded);
    resultMap.put("formSucceeded", formSucceeded);
    resultMap.put("canRequestAdsImmediatelyAfterRequest", canRequestAdsAfterRequest);
    resultMap.put("forceGdprApplied", forceGdprApplied);
    // The consent fields are read when the map is built, so canRequestAdsFinal reflects state
    // after any form has closed.
    if (consentInformation != null) {
      resultMap.put("consentStatus", consentStatusName(consentInformation.getConsentStatus()));
      resultMap.put(
          "privacyOptionsRequirementStatus",
          consentInformation.getPrivacyOptionsRequirementStatus().name());
      resultMap.put("consentFormAvailable", consentInformation.isConsentFormAvailable());
      resultMap.put("canRequestAdsFinal", consentInformation.canRequestAds());
    } else {
      resultMap.put("consentStatus", null);
      resultMap.put("privacyOptionsRequirementStatus", null);
      resultMap.put("consentFormAvailable", null);
      resultMap.put("canRequestAdsFinal", null);
    }
    resultMap.put("errorDomain", errorDomain);
    resultMap.put("errorCode", errorCode);
    resultMap.put("errorMessage", errorMessage);
    resultMap.put("elapsedMillis", elapsedMillis);
    return resultMap;
  }

  /**
   * Maps the UMP integer constant to a stable string for Dart and the logs. Any other value,
   * including the library's own unknown status, becomes "UNKNOWN".
   */
  public static String consentStatusName(int consentStatus) {
    switch (consentStatus) {
      case ConsentInformation.ConsentStatus.OBTAINED:
        return "OBTAINED";
      case ConsentInformation.ConsentStatus.REQUIRED:
        return "REQUIRED";
      case ConsentInformation.ConsentStatus.NOT_REQUIRED:
        return "NOT_REQUIRED";
      default:
        return "UNKNOWN";
    }
  }

  // Masks AdMob app ids and long hex identifiers before they reach logs or results.
  public static String redactSensitive(String value) {
    // Null passes through, so callers can redact an absent exception or form message without
    // checking for it first.
    if (value == null) {
      return null;
    }
    // App ids are replaced first, then hex runs in the result. Example: "id ca-app-pub-123~456
    // failed" becomes "id ca-app-pub-[redacted] failed". A run of 31 hex digits is left unchanged.
    String redacted = APP_ID_PATTERN.matcher(value).replaceAll("ca-app-pub-[redacted]");
    return HEX_ID_PATTERN.matcher(redacted).replaceAll("[redacted-id]");
  }
}
