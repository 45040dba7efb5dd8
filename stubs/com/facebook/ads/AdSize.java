// Stand-in for Facebook Audience Network's AdSize: only a type the app passes along; no ad is loaded with it.
package com.facebook.ads;

public class AdSize {
}
