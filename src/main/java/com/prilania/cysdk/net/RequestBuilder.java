/*
 * Collects request settings with defaults and turns them into an HttpRequest through build.
 */
package com.prilania.cysdk.net;

import com.prilania.cysdk.config.SdkConfig;

import java.util.HashMap;
import java.util.Map;

public final class RequestBuilder {
    public String method = "POST";
    private Map<String, String> headers;
    public byte[] body = new byte[0];
    private long startTime = 0L;
    public boolean cacheEnabled = false;
    /**
     * The URL is read from getSwitchUrl when the builder is created, so a later change to
     * switchOff does not alter it.
     */
    public String url = SdkConfig.getSwitchUrl();

    public RequestBuilder() {
        this.headers = new HashMap<String, String>();
    }


    public final HttpRequest build() {
        return new HttpRequest(this.url, this.method, this.headers, this.body,
                this.cacheEnabled);
    }

}
