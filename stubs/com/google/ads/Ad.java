// A stand-in for the AdMob SDK (legacy com.google.ads), no ad server: an ad the listener is told
// about.
package com.google.ads;

public interface Ad
{
}
