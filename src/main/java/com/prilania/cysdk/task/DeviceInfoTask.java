/*
 * Builds one ClientStartInfo from the app package name, several DeviceContext values and the
 * SdkConfig coordinates, and passes it to LogUploader.upload on each execution.
 */
package com.prilania.cysdk.task;

import com.prilania.cysdk.beans.ClientStartInfo;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.hook.DeviceContext;
import com.prilania.cysdk.hook.LogUploader;
import com.prilania.cysdk.util.AppInfo;

public final class DeviceInfoTask extends CrashSafeTask {

    private DeviceContext deviceInfo = DeviceContext.getInstance();

    @Override
    public final void execute() {
        ClientStartInfo info = new ClientStartInfo();
        info.packageName = AppInfo.packageName;
        info.appKey = deviceInfo.cpuInfo;
        info.networkName = deviceInfo.networkType;
        info.osName = deviceInfo.operatorName;
        // String.valueOf turns the stored longitude and latitude into text for the deviceSerial
        // and deviceModel2 fields.
        info.deviceSerial = String.valueOf(SdkConfig.longitude);
        info.deviceModel2 = String.valueOf(SdkConfig.latitude);

        LogUploader.upload(info);
    }
}
