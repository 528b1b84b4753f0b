// Stand-in for AppLovin MAX's MaxReward: the reward given with onUserRewarded.
package com.applovin.mediation;

public interface MaxReward {
}
