// Stand-in for BaseLoadMoreModule of BaseRecyclerViewAdapterHelper 3.x (no registry serves it):
// the flags the app reads and writes after a new list.
package com.chad.library.adapter.base.module

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * Only flags here, while the library's module drives the load-more row.
 */
class BaseLoadMoreModule(val baseQuickAdapter: BaseQuickAdapter<*, *>) {
    var isEnableLoadMoreIfNotFullPage = true
    var mNextLoadEnable = true
}
