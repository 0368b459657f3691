// Stand-in for the network error type of Alipay's payment SDK.
package com.alipay.android.phone.mrpc.core;

public class HttpException extends Exception {
}
