package app.topics.api

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import compat.CallbackExecutor
import compat.TopicsRequestCompat
import kotlinx.coroutines.suspendCancellableCoroutine
import outcome.ContinuationOutcomeReceiver

abstract class TopicsFetcher(mTopicsManager: TopicsManager) {
    /**
     * [TopicsManager] used to fetch topics
     */
    val topicsManager: TopicsManager = mTopicsManager

    /**
     * Builds a [GetTopicsRequest] object for the given [TopicsRequest]
     */
    open fun buildRequest(request: TopicsRequest) : GetTopicsRequest {
        return TopicsRequestCompat.configureBuilder(TopicsRequestCompat.newBuilder())
            .build()
    }

    /**
     * Fetches the topics for the given [TopicsRequest]
     *
     * @return a [TopicsResult] object with the topics fetched
     */
    open suspend fun fetchTopics(request: TopicsRequest) : TopicsResult {
        val getTopicsRequest = buildRequest(request)
        // Suspends until the outcome receiver resumes cont with the response or an error.
        val result: GetTopicsResponse = suspendCancellableCoroutine { cont ->
            topicsManager.getTopics(getTopicsRequest, CallbackExecutor(0), ContinuationOutcomeReceiver(cont))
        }

        /**
         * Creating a mutable list to store the topics.
         */
        val topics = mutableListOf<TopicInfo>().apply {
            // An empty response yields a TopicsResult with an empty list.
            result.topics.forEach {
                // The TopicInfo argument order is topicId, taxonomyVersion, then modelVersion.
                add(TopicInfo(it.topicId, it.taxonomyVersion, it.modelVersion))
            }
        }
        return TopicsResult(topics)

    }


}
