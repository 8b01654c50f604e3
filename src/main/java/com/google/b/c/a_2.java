package com.google.b.c;

import com.google.b.b.b;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Wraps a {@link Type} together with its raw class and a cached hash code.
 */
public class a_2<T> {
  /**
   * Raw class, type and hash are all fixed at construction.
   */
  final Class a;
  final Type b_3;
  final int c;

  private a_2(Type type) {
    this.b_3 = b.a(com.google.b.b.a_2.a(type));
    a = b.b(this.b_3);
    // The hash is computed once here; hashCode returns it without recomputing.
    c = this.b_3.hashCode();
  }

  public static a_2 a(Class clazz) {
    return new a_2(clazz);
  }
  
  public static a_2 a(Type type) {
    return new a_2(type);
  }

  protected a_2() {
    Type superclass = getClass().getGenericSuperclass();
    // Only a parameterized generic superclass has a type argument to read. A plain Class here
    // fails at once.
    if (superclass instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }
    // Only the first type argument is used.
    this.b_3 = b.a(((ParameterizedType) superclass)
        .getActualTypeArguments()[0]);
    a = b.b(b_3);
    c = b_3.hashCode();
  }

  /**
   * Returns the raw class of the held type.
   */ 
  public final Class a() {
    return a;
  }

  /**
   * Returns the held type.
   */  
  public final Type b() {
    return b_3;
  }

  @Override public final boolean equals(Object o) {
    return o instanceof a_2
        && b.a(b_3, ((a_2) o).b_3);
  }

  @Override public final int hashCode() {
    return c;
  }

  @Override public final String toString() {
    return b.c(b_3);
  }
}
