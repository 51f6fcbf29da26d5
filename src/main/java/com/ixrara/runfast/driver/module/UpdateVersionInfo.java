/*
 * Holds version, URL and description strings plus a nullable Boolean flag.
 */
package com.ixrara.runfast.driver.module;

public class UpdateVersionInfo {

    public String serverVersion;
    public String serverUrl;
    public String serverDescription;
    public Boolean checkVersionRegion;
}
