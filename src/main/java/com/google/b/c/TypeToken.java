/*
 * Holds a generic Type in Gson's canonical form together with its raw class, and compares and
 * hashes by that type. A token comes either from get, with a Class or Type, or from an anonymous
 * subclass whose type argument the protected constructor reads off the generic superclass.
 */
package com.google.b.c;

import com.google.gson.internal.$Gson$Preconditions;
import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Wraps a {@link Type} together with its raw class and a cached hash code.
 */
public class TypeToken<T> {
  /**
   * Raw class, type and hash are all fixed at construction.
   */
  final Class rawType;
  final Type type;
  final int hashCode;

  private TypeToken(Type type) {
    // checkNotNull rejects a null type before canonicalize sees it, so every token holds a
    // non-null type.
    this.type = $Gson$Types.canonicalize($Gson$Preconditions.checkNotNull(type));
    rawType = $Gson$Types.getRawType(this.type);
    // The hash is computed once here; hashCode returns it without recomputing.
    hashCode = this.type.hashCode();
  }

  public static TypeToken get(Class clazz) {
    return new TypeToken(clazz);
  }
  
  public static TypeToken get(Type type) {
    return new TypeToken(type);
  }

  protected TypeToken() {
    Type superclass = getClass().getGenericSuperclass();
    // Only a parameterized generic superclass has a type argument to read. A plain Class here
    // fails at once.
    if (superclass instanceof Class) {
      throw new RuntimeException("Missing type parameter.");
    }
    // Only the first type argument is used.
    this.type = $Gson$Types.canonicalize(((ParameterizedType) superclass)
        .getActualTypeArguments()[0]);
    // The raw class is taken from the canonical type, so an argument such as List<String> gives
    // List.
    rawType = $Gson$Types.getRawType(type);
    hashCode = type.hashCode();
  }

  /**
   * Returns the raw class of the held type.
   */ 
  public final Class getRawType() {
    return rawType;
  }

  /**
   * Returns the held type.
   */  
  public final Type getType() {
    return type;
  }

  @Override public final boolean equals(Object o) {
    // Only structurally equal types are required, so a token from get and one from a subclass can
    // be equal.
    return o instanceof TypeToken
        && $Gson$Types.equals(type, ((TypeToken) o).type);
  }

  @Override public final int hashCode() {
    return hashCode;
  }

  @Override public final String toString() {
    return $Gson$Types.typeToString(type);
  }
}
