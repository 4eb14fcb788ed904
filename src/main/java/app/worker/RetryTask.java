/*
 * Runnable that runs up to five retries for a RetryManager, rescheduling itself on the main
 * handler every five seconds.
 */
package app.worker;

import com.galvator.mbsf.common.RetryManager;

public final class RetryTask implements Runnable {
  public final RetryManager manager;

  public RetryTask(RetryManager manager) {
      this.manager = manager;
  }

  @Override
  public void run() {
      RetryManager retryManager = this.manager;
      try {
          // While the count is 0 to 4, the next run is posted before doSomething, so an exception
          // from doSomething is reported but the chain still continues. At 5, failure is reported
          // and nothing more is scheduled.
          if (retryManager.retryCount < 5) {
            retryManager.retryCount++;  // 当 retryCount 小于最大值时，递增重试计数
            retryManager.mainHandler.postDelayed(  // 使用 Handler 来调度下一次重试任务，延迟 5 秒
              new RetryTask(retryManager),
              5000L
            );
            retryManager.callback.doSomething();
          } else {
              retryManager.callback.onFailure("Max retries reached");
          }
      } catch (Exception e) {
          retryManager.callback.onFailure(e.toString());
      }
  }
}
