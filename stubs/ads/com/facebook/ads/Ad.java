// Stand-in for the Facebook Audience Network SDK's Ad: what its ads have in common.
package com.facebook.ads;

public interface Ad {
}
