// Stand-in for AppLovin MAX: the reward a rewarded ad reports once it has been watched.
package com.applovin.mediation;

public final class MaxReward {
    private final String label;
    private final int amount;

    public MaxReward(String label, int amount) { this.label = label; this.amount = amount; }

    public String getLabel() { return label; }

    public int getAmount() { return amount; }
}
