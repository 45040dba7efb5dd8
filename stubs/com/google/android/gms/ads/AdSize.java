// Stand-in for Google Mobile Ads' AdSize: a banner size token; nothing is loaded with it.
package com.google.android.gms.ads;

public class AdSize {

	public static final AdSize BANNER = new AdSize();
}
