// Stand-in for Facebook Audience Network's AdListener: only a type the app passes along; no stand-in ad ever calls it.
package com.facebook.ads;

public interface AdListener {
}
