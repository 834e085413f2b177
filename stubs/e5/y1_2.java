// Stand-in for the measurement SDK's event interceptor.
package e5;

public interface y1_2 {
}
