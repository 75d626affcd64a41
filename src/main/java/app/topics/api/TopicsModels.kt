package app.topics.api

/** A request for topics; the fetch reads nothing from it. */
class TopicsRequest

/** One topic as the Topics API gives it. */
data class TopicInfo(val topicId: Int, val taxonomyVersion: Long, val modelVersion: Long)

/** The topics of one fetch, in the order the API gave them. */
data class TopicsResult(val topics: List<TopicInfo>)
