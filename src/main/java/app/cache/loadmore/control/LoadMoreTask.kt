/*
 * Runnable that calls the controller's listener a(), and does nothing when the listener is null.
 */
package app.cache.loadmore.control

class LoadMoreTask(private val controller: LoadMoreController) : Runnable {

    override fun run() {
        val listener = controller.listener
        listener?.a()
    }
}
