// Stand-in for the InMobi SDK's native-ad listener (com.inmobi.ads.r, obfuscated): a() dismissed,
// a(p) loaded, a(p, d) load failed, b() displayed.
package com.inmobi.ads;

public interface r {
    void a();

    void a(p ad);

    void a(p ad, d error);

    void b();
}
