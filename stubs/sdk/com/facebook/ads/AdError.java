// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): a load error.
package com.facebook.ads;

public class AdError {
}
