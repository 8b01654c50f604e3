// Stand-in for the Facebook Audience Network SDK's Ad type (com.facebook.ads.Ad).
package com.facebook.ads;

public interface Ad {
}
