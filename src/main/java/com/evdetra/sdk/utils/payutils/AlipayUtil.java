/*
 * Runs an Alipay payment off the main thread and reports back on the UI thread: pay() starts a new
 * thread where PayTask.pay blocks until the user finishes, then posts the result string to the
 * PayBack callback, calling aliPayReturn before queryPayment.
 */
package com.evdetra.sdk.utils.payutils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

public class AlipayUtil {
    private static AlipayUtil aInstance;
    /**
     * Created on the first call and reused afterwards.
     */
    public static AlipayUtil getInstance(){
        if (aInstance==null){
            aInstance=new AlipayUtil();
        }
        return aInstance;
    }
    public  void pay(final String payInfo, final Activity activity, final PayBack alipayback,final String interactId) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // Blocking call, which is why it runs on a worker thread.
                final String result = alipay.pay(payInfo, true);
                // Both callbacks run on the activity's UI thread, so they may touch views.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        alipayback.aliPayReturn(result,interactId);
                        alipayback.queryPayment();
                    }
                });


            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    public interface PayBack{
        void aliPayReturn(String s,String interactId) ;
        void queryPayment();
    }


}
