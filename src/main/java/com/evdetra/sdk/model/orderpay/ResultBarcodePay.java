package com.evdetra.sdk.model.orderpay;

import com.evdetra.sdk.base.BaseModel;

public class ResultBarcodePay extends BaseModel {
}
