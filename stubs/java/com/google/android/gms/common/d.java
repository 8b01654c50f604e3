// Stand-in for Google Play services' connection-failed listener (obfuscated as com.google.android.gms.common.d).
// The stand-in client never fails to connect, so nothing is called on it.
package com.google.android.gms.common;

public interface d {
}
