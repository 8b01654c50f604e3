// Stand-in for Gson's JsonTreeReader under its obfuscated name (com.google.b.b.a.h): only the
// name-promotion member that com.google.b.d.b calls.
package com.google.b.b.a;

import com.google.b.d.a_2;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

public class h extends a_2 {

    public h(Reader in) {
        super(in);
    }

    /** Promotes the name the reader is at to a string value. */
    public void o() throws IOException {
        if (f() != JsonToken.NAME) {
            throw new IllegalStateException("Expected a name but was " + f() + " path " + q());
        }
        i = 9;
    }
}
