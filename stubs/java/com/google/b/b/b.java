// Stand-in for Gson's type helpers under their obfuscated name (com.google.b.b.b = $Gson$Types),
// used by the first commit's com.google.b.c.a_2 (TypeToken); it hands on to Gson's own $Gson$Types.
package com.google.b.b;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public final class b {

    private b() {
    }

    /** Canonical, serializable form of the type. */
    public static Type a(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    /** Raw class of the type. */
    public static Class b(Type type) {
        return $Gson$Types.getRawType(type);
    }

    /** Whether the two types are equal. */
    public static boolean a(Type first, Type second) {
        return $Gson$Types.equals(first, second);
    }

    /** Readable name of the type. */
    public static String c(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
