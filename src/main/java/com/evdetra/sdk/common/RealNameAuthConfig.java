package com.evdetra.sdk.common;

import com.evdetra.sdk.common.icommon.BaseConfig;

/**
 * Page config of the real-name authentication entry.
 */
public class RealNameAuthConfig extends BaseConfig {
}
