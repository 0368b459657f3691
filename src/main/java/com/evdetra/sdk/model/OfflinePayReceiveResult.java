package com.evdetra.sdk.model;

import com.evdetra.sdk.base.BaseModel;

public class OfflinePayReceiveResult extends BaseModel {
}
