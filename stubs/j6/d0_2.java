// Stand-in for the item a q job works on.
package j6;

public class d0_2 {
}
