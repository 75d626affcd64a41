package app.topics.fetch

import android.adservices.topics.TopicsManager
import app.topics.api.TopicsFetcher

/** Holds the fetcher that reads topics from [topicsManager]. */
class TopicsFetchHolder(topicsManager: TopicsManager) {
    val topicsFetcher: TopicsFetcher = object : TopicsFetcher(topicsManager) {}
}
