/*
 * Base for share messages: toBundle writes command type 1 and the inherited transaction string,
 * and subclasses add their own entries after calling it.
 */
package com.umeng.socialize.weibo.message;

import android.os.Bundle;

import com.umeng.socialize.media.BaseTransaction;

public abstract class WeiboMessage extends BaseTransaction {

    public void toBundle(Bundle bundle) {
        bundle.putInt("_weibo_command_type", 1);
        bundle.putString("_weibo_transaction", this.transaction);
    }
}
