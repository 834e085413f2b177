// Stand-in for Guava's MoreObjects.ToStringHelper: a chain of value holders from a head, printed through Guava.
package f4;

import com.google.common.base.MoreObjects;

public class i {
    private final String className;
    private final jc.c_2 head = new jc.c_2(0, false);
    public Object d = head;

    public i(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        MoreObjects.ToStringHelper helper = MoreObjects.toStringHelper(className);
        for (jc.c_2 holder = head.c; holder != null; holder = holder.c) {
            helper.addValue(holder.b);
        }
        return helper.toString();
    }
}
