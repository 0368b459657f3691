package com.prilania.cysdk.web.client;

public interface WebCallback {
  void onValue(String va);
}
