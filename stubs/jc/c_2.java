// Stand-in for a holder node of the toString helper: value b, next holder c.
package jc;

public class c_2 {
    public Object b;
    public c_2 c;

    public c_2(int kind, boolean flag) {
    }
}
