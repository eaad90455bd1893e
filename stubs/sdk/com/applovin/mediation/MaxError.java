// Stand-in for the AppLovin SDK (an ad service, not rebuilt here): a MAX load or display error.
package com.applovin.mediation;

public interface MaxError {
}
