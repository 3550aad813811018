// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): an ad error.
package com.applovin.mediation;

public interface MaxError {
}
