package com.alvolix.mode;

/**
 * One release of the app as the server lists it: version name, update level ("force" or not),
 * the change notes and where the package is downloaded.
 */
public class VersionBean {

    public String version;

    public String level;

    public String updateContent;

    public String downloadUrl;

}
