// Stand-in for Gson's JsonReader under its obfuscated name (com.google.b.d.a_2), as
// com.google.b.d.b (the name-promotion hook) uses it. It reads through Gson's own JsonReader; field i holds
// the peek state the hook sets (9 = double-quoted string, 8 single-, 10 unquoted), and a name promoted so
// is then read as a string value.
package com.google.b.d;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

public class a_2 extends JsonReader {

    /** Peek state: 0 until the hook sets one. */
    protected int i;

    public a_2(Reader in) {
        super(in);
    }

    /** Computes the peek state: 13 (a double-quoted name) when a name is next, else 0. */
    static int access$900(a_2 reader) throws IOException {
        return reader.f() == JsonToken.NAME ? 13 : 0;
    }

    /** The current line, from 1. */
    static int access$1000(a_2 reader) {
        return reader.location(3);
    }

    /** The next token. */
    public JsonToken f() throws IOException {
        return peek();
    }

    /** The current column, from 1. */
    public int u() {
        return location(5);
    }

    /** The path to the current place. */
    public String q() {
        return getPath();
    }

    /** Word n of JsonReader's " at line L column C path P". */
    private int location(int n) {
        return Integer.parseInt(toString().split(" ")[n]);
    }

    @Override public JsonToken peek() throws IOException {
        return promoted() ? JsonToken.STRING : super.peek();
    }

    @Override public String nextString() throws IOException {
        if (promoted()) {
            i = 0;
            return nextName();
        }
        return super.nextString();
    }

    private boolean promoted() {
        return i == 8 || i == 9 || i == 10;
    }
}
