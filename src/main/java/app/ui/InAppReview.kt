/*
 * Runs the Google Play in-app review flow and records it in AppReviewStore once the flow
 * completes. maybeRequestReview skips everything if the store reports a past review. requestReview
 * creates the manager and store lazily, sets reviewRequested to block overlapping requests,
 * fetches a ReviewInfo and launches the flow. The completion listener marks the review and clears
 * the flag.
 */
package app.ui

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

object InAppReview {

    private var reviewManager: ReviewManager? = null
    private var reviewRequested: Boolean = false
    private lateinit var repository: AppReviewStore

    private fun ensureReviewManager(context: Context) {
        if (reviewManager == null) reviewManager = ReviewManagerFactory.create(context)
    }

    private fun ensureRepository(context: Context) {
        if (::repository.isInitialized) return
        repository = AppReviewStore(context)
    }

    private fun onReviewInfoReady(manager: ReviewManager, activity: Activity, request: Task<ReviewInfo>) {
        // When the ReviewInfo request fails, reviewRequested stays true, so later requestReview
        // calls return early for the life of this object.
        if (request.isSuccessful) {
            val reviewInfo = request.result
            val flow = manager.launchReviewFlow(activity, reviewInfo)
            flow.addOnCompleteListener(::onReviewFlowFinished)
        }
    }

    private fun onReviewFlowFinished(task: Task<Void>) {
        // The review is marked as done whenever the flow completes, whether or not the task
        // succeeded.
        repository.markReviewed()
        reviewRequested = false
    }

    fun requestReview(context: Context, activity: Activity) {
        ensureReviewManager(context)
        ensureRepository(context)
        if (reviewRequested) return
        reviewManager?.let {
            reviewRequested = true
            it.requestReviewFlow().addOnCompleteListener { task -> onReviewInfoReady(it, activity, task) }
        }
    }

    fun maybeRequestReview(context: Context, activity: Activity) {
        ensureRepository(context)
        if (!repository.hasReviewed()) requestReview(context, activity)
    }
}
