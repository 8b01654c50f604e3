/*
 * Empty marker passed with a failed NativeAdCallback result; it carries no detail.
 */
package com.tellevel.goodnight.ads;

public final class AdFailure {
}
