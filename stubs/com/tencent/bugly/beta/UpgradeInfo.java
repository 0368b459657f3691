// Stand-in for Tencent Bugly's upgrade description (Beta).
package com.tencent.bugly.beta;

public class UpgradeInfo {
    public String title;
    public String newFeature;
    public int upgradeType;
}
