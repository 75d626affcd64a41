package app.topics.fetch

import app.topics.api.TopicsRequest
import app.topics.api.TopicsResult

class TopicsFetchCoroutine(
    private val fetcher: TopicsFetchHolder, // fetcher that holds the implementation
    private val request: TopicsRequest // request to be processed
) {
    /**
     * Delegates straight to the holder's fetcher, so its failures pass through unchanged.
     */
    suspend operator fun invoke(): TopicsResult {
        // call the fetchTopics method from the fetcher
        return fetcher.topicsFetcher.fetchTopics(request)
    }
}
