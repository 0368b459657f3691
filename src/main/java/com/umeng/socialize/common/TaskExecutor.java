/*
 * Runs work off the main thread and posts follow-up work back to it. execute either starts a fresh
 * thread per task or, when useThreadPool is set, hands the task to one of two five-thread pools
 * chosen by the priority flag. post queues a Runnable on the main looper through a lazily created
 * Handler. SimpleTask ties these together: onPreExecute is posted to the main thread,
 * doInBackground runs through execute on the non-priority path, and onPostExecute is posted back
 * with the result. DialogTask uses those hooks to show and dismiss a dialog.
 */
package com.umeng.socialize.common;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.utils.DialogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskExecutor {
    /**
     * This flag is read on every execute call, so changing it only affects tasks submitted
     * afterwards.
     */
    public static boolean useThreadPool = false;
    private static ExecutorService normalPool = Executors.newFixedThreadPool(5);
    private static ExecutorService priorityPool = Executors.newFixedThreadPool(5);
    private static Handler mainHandler;

    public static void post(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    public static void execute(final Runnable task,final boolean priority) {
        if (useThreadPool) {
            if (priority) {
                priorityPool.execute(task);
            } else {
                normalPool.execute(task);
            }
        } else {
            new Thread(task).start();
        }
    }

    public static abstract class SimpleTask<Result> {
        protected Runnable backgroundTask;

        /**
         * Note:  this method executed in MainThread
         */
        protected void onPreExecute() {

        }

        /**
         * Note:  this method executed in MainThread
         */
        protected void onPostExecute(Result result) {

        }

        /**
         * Note: this method executed in background thread.
         */
        public abstract Result doInBackground();


        /**
         * onPreExecute is only queued on the main thread while the background work starts at once,
         * so doInBackground may begin before onPreExecute has run. onPostExecute is queued later
         * on the same looper, so it still runs after onPreExecute. Calling execute twice runs the
         * work twice and replaces backgroundTask.
         */
        public final SimpleTask<Result> execute() {
            backgroundTask = new Runnable() {
                @Override
                public final void run() {
                    // An exception thrown here ends the background run, and onPostExecute is then
                    // never posted.
                    final Result result = doInBackground();
                    TaskExecutor.post(new Runnable() {
                        @Override
                        public final void run() {
                            SimpleTask.this.onPostExecute(result);
                        }
                    });
                }
            };
            TaskExecutor.post(new Runnable() {
                @Override
                public final void run() {
                    onPreExecute();
                }
            });
            TaskExecutor.execute(backgroundTask,false);
            return this;
        }

    }

    /**
     * Both hooks are final, so subclasses supply only doInBackground. The dialog field starts null
     * and is package-private, so only code in this package can assign it before execute.
     */
    public static abstract class DialogTask<T> extends SimpleTask{
        Dialog dialog = null;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            DialogUtils.show(dialog);
        }

        @Override
        protected final void onPostExecute(Object o) {
            super.onPostExecute(o);
            DialogUtils.dismiss(dialog);
        }
    }

}
