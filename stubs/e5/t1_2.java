// Stand-in for the measurement SDK's consent value: unset, denied or granted.
package e5;

public enum t1_2 {
    UNINITIALIZED, DENIED, GRANTED
}
