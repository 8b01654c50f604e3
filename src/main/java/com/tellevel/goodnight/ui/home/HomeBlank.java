/*
 * An empty class with no fields, methods or behavior.
 */
package com.tellevel.goodnight.ui.home;

public final class HomeBlank {
}
