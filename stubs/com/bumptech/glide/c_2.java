// Stand-in for the library's shared helpers: lenient %s formatting through Guava.
package com.bumptech.glide;

import com.google.common.base.Strings;

public class c_2 {
    public static String T(String template, Object... args) {
        return Strings.lenientFormat(template, args);
    }
}
