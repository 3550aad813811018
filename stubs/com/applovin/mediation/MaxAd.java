// Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): a loaded or shown ad.
package com.applovin.mediation;

public interface MaxAd {
}
