/*
 * Shared holder for script text: JsHelperChromeClient.run() creates the static instance lazily and
 * injects its jsContent when it is non-empty.
 */
package com.prilania.cysdk.hook;

import java.util.ArrayList;
import java.util.List;

public final class JsContentHolder {

    static JsContentHolder instance;

    JsContentHolder(){

    }

    private List list = new ArrayList();
    String jsContent;

}
