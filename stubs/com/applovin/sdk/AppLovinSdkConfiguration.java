// Stand-in for the AppLovin ad SDK's configuration: the device's country, its consent-flow geography
// and whether test mode is on.
package com.applovin.sdk;

import java.util.Set;

public class AppLovinSdkConfiguration {
    private static final Set<String> GDPR_COUNTRIES = Set.of(
            "AT BE BG CH CY CZ DE DK EE ES FI FR GB GR HR HU IE IS IT LI LT LU LV MT NL NO PL PT RO SE SI SK".split(" "));

    private final String countryCode;
    private final boolean testModeEnabled;

    AppLovinSdkConfiguration(String countryCode, boolean testModeEnabled) {
        this.countryCode = countryCode;
        this.testModeEnabled = testModeEnabled;
    }

    /** Upper case; "" when the device has none. */
    public String getCountryCode() {
        return countryCode;
    }

    public ConsentFlowUserGeography getConsentFlowUserGeography() {
        if (countryCode.isEmpty()) {
            return ConsentFlowUserGeography.UNKNOWN;
        }
        return GDPR_COUNTRIES.contains(countryCode) ? ConsentFlowUserGeography.GDPR : ConsentFlowUserGeography.OTHER;
    }

    public boolean isTestModeEnabled() {
        return testModeEnabled;
    }

    public enum ConsentFlowUserGeography { UNKNOWN, GDPR, OTHER }
}
