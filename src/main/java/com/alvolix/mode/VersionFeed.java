package com.alvolix.mode;

import java.util.List;

/**
 * Answer of the version checks: the releases, the latest first.
 */
public class VersionFeed extends BaseFeed {

    public List<VersionBean> data;

}
