package app.cache.loadmore.view

/**
 * Each value leaves exactly one footer view visible; see LoadMoreView.convert.
 */
enum class LoadMoreStatus {
    /**
     * load complete view visible
     */
    Complete,

    /**
     * loading view visible
     */
    Loading,

    /**
     * load fail view visible
     */
    Fail,

    /**
     * load end view visible
     */
    End;
}
