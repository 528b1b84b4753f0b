/*
 * Captures an order id so the consume request can be run later as a Runnable and forwarded
 * unchanged to the shared AdsBridge instance.
 */
package com.evroren.unityapp;

import ads.AdsBridge;

class ConsumeGSpaceOrderRunnable
      implements Runnable
    {
      final UnityPlayerActivity activity;
      final String orderId;
      
              ConsumeGSpaceOrderRunnable(UnityPlayerActivity activity, String orderId)
      {
        this.activity = activity;
        this.orderId = orderId;
      }
      
      public void run()
      {
        AdsBridge.getInstance().consumeGSpaceOrder(orderId);
      }
    }
