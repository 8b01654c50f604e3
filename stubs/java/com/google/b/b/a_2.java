// Stand-in for Gson's precondition helper under its obfuscated name (com.google.b.b.a_2 = $Gson$Preconditions);
// it hands on to Gson's own $Gson$Preconditions.
package com.google.b.b;

import com.google.gson.internal.$Gson$Preconditions;

public final class a_2 {

    private a_2() {
    }

    /** Returns the value, failing on null. */
    public static <T> T a(T value) {
        return $Gson$Preconditions.checkNotNull(value);
    }
}
