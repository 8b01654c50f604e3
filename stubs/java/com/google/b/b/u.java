// Stand-in for Gson's JsonReaderInternalAccess under its obfuscated name (com.google.b.b.u): the hook that turns a
// name the reader is at into a value, which com.google.b.d.b implements. Gson's own takes Gson's JsonReader, whose
// peek state, doPeek and line number that hook reads and Gson keeps private, so the hook builds on these stand-ins.
package com.google.b.b;

import com.google.b.d.a_2;

import java.io.IOException;

public abstract class u {

    /** Promotes the name the reader is at to a string value. */
    public abstract void a(a_2 reader) throws IOException;
}
