// Stand-in for the AppLovin ad SDK's consent-platform (CMP) service: whether a consent SDK it supports is present.
package com.applovin.sdk;

public interface AppLovinCmpService {
    boolean hasSupportedCmp();
}
