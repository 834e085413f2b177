// Stand-in for the measurement SDK's consent types.
package e5;

public enum u1_2 {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA
}
