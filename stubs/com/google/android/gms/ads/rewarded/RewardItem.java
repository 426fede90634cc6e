package com.google.android.gms.ads.rewarded;

/** Plain stand-in for the AdMob SDK (not served here): the reward a rewarded ad grants. */
public class RewardItem {

    private final int mAmount;
    private final String mType;

    public RewardItem(int amount, String type) {
        mAmount = amount;
        mType = type;
    }

    public int getAmount() {
        return mAmount;
    }

    public String getType() {
        return mType;
    }
}
