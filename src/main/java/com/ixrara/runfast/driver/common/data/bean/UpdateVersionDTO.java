/*
 * Carries the version-check fields parsed from the server, and map copies them one to one into an
 * UpdateVersionInfo.
 */
package com.ixrara.runfast.driver.common.data.bean;

import com.ixrara.runfast.driver.common.api.network.Mapper;
import com.ixrara.runfast.driver.module.UpdateVersionInfo;

public class UpdateVersionDTO implements Mapper<UpdateVersionInfo> {

    public String serverVersion;
    public String serverUrl;
    public String serverDescription;
    /**
     * This is a boxed Boolean, so it stays null rather than false when the server omits it, and
     * map passes that null on.
     */
    public Boolean checkVersionRegion;

    @Override
    public UpdateVersionInfo map() {

        UpdateVersionInfo updateVersionInfo = new UpdateVersionInfo();
        updateVersionInfo.serverVersion = serverVersion;
        updateVersionInfo.serverUrl = serverUrl;
        updateVersionInfo.serverDescription = serverDescription;
        updateVersionInfo.checkVersionRegion = checkVersionRegion;
        return updateVersionInfo;
    }
}
