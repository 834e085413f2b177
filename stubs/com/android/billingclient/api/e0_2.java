// Stand-in for the billing library's argument checks, through Guava's Preconditions.
package com.android.billingclient.api;

import com.google.common.base.Preconditions;

public class e0_2 {
    public static void J(long value, boolean condition, String template) {
        Preconditions.checkArgument(condition, template, value);
    }
}
