package com.google.b.d;

import com.google.b.b.a.h;
import com.google.b.b.u;

import java.io.IOException;

/**
 * Moves a reader that is peeking at a name into the matching peek state; anything but a name fails.
 */
final class b extends u {
  @Override public final void a(a_2 reader) throws IOException {
    if (reader instanceof h) {
      ((h) reader).o();
      return;
    }
    // A zero peek state is computed before it is mapped.
    int p = reader.i;
    if (p == 0) {
      p = a_2.access$900(reader);
    }
    // Each name state maps to a fixed state: 13 to 9, 12 to 8, 14 to 10. Any other state throws.
    if (p == 13) {
      reader.i = 9;
    } else if (p == 12) {
      reader.i = 8;
    } else if (p == 14) {
      reader.i = 10;
    } else {
      throw new IllegalStateException(
          "Expected a name but was " + reader.f() + "  at line " + a_2.access$1000(reader)
          + " column " + reader.u() + " path " + reader.q());
    }
  }
}
