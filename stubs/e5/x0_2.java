// Stand-in for measurement's install-referrer connection.
package e5;

public class x0_2 {
}
