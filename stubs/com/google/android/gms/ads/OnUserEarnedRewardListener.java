package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

/** Plain stand-in for the AdMob SDK (not served here): told when a rewarded ad grants its reward. */
public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
