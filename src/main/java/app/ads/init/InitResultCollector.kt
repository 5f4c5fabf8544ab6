/*
 * Counts per-platform initialization outcomes and reports one combined result. Each onSuccess or
 * onFailure records the platform id (and the error on failure) and passes the event to the
 * optional delegate. It then raises the counter, and when the counter equals platformCount the
 * delegate's onResult receives the lists that were built up.
 */
package app.ads.init

import app.ads.init.callback.InitResultListener

class InitResultCollector(private val platformCount: Int,
                          private val delegate: InitResultListener?) : InitResultListener {
  //已计算数量
  private var completedCount = 0
  //成功的平台
  private val successPlatforms: MutableList<Int> = arrayListOf()
  //失败的平台
  private val failurePlatforms: MutableList<Int> = arrayListOf()
  //初始化错误集合
  private val initErrors: MutableList<InitError> = arrayListOf()

  override fun onStart() {
    delegate?.onStart()
    // With zero platforms no success or failure ever arrives, so onStart reports empty lists.
    if (platformCount == 0) onResult(successPlatforms, failurePlatforms, initErrors)
  }

  override fun onSuccess(platformId: Int) {
    successPlatforms.add(platformId)
    delegate?.onSuccess(platformId)
    // The counter rises only after the delegate has seen the event, so onResult comes after the
    // last per-platform callback. With platformCount 2, the second outcome triggers it; a third
    // outcome pushes the count past 2 and triggers nothing.
    completedCount++
    if (completedCount == platformCount) onResult(successPlatforms, failurePlatforms, initErrors)
  }

  override fun onFailure(platformId: Int, initError: InitError) {
    failurePlatforms.add(platformId)
    initErrors.add(initError)
    delegate?.onFailure(platformId, initError)
    completedCount++
    if (completedCount == platformCount) onResult(successPlatforms, failurePlatforms, initErrors)
  }

  override fun onResult(successPlatforms: List<Int>, failurePlatforms: List<Int>, initErrors:
      List<InitError>) {
    delegate?.onResult(successPlatforms, failurePlatforms, initErrors)
  }

}
