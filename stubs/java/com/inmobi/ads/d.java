// Stand-in for the InMobi SDK's ad-request status (com.inmobi.ads.d, obfuscated): b() is its message.
package com.inmobi.ads;

public final class d {
    private final String message;

    d(String message) {
        this.message = message;
    }

    public String b() {
        return message;
    }
}
