/*
 * Tests TopicsFetchCoroutine against a mocked TopicsManager. The mock's getTopics hands its
 * receiver to the test's answer, so each test decides whether the fetch ends in a result or an
 * error. The tests check that topics come out in the response's order with their fields mapped,
 * that an empty response gives an empty list, and that the manager's exception is rethrown
 * unchanged.
 */
package app.topics.fetch

import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.Topic
import android.adservices.topics.TopicsManager
import android.os.OutcomeReceiver
import app.topics.api.TopicInfo
import app.topics.api.TopicsRequest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.any
import org.mockito.Mockito.doAnswer
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TopicsFetchCoroutineTest {
    /** A TopicsManager whose getTopics answers the receiver at once, as the OS service would later. */
    private fun fetch(answer: (OutcomeReceiver<GetTopicsResponse, Exception>) -> Unit) = runBlocking {
        val manager = mock(TopicsManager::class.java)
        // getArgument(2) is getTopics' third argument, the receiver; the answer runs synchronously
        // inside the mocked call.
        doAnswer { answer(it.getArgument(2)) }.`when`(manager).getTopics(any(), any(), any())
        // The holder wraps the mock in a TopicsFetcher; invoking the coroutine object with () runs
        // one fetch, and runBlocking waits for its result.
        TopicsFetchCoroutine(TopicsFetchHolder(manager), TopicsRequest())()
    }

    @Test
    fun returnsTheTopicsInOrder() {
        // Topic takes taxonomy version, model version, then topic id, while TopicInfo takes the id
        // first, so Topic(2L, 5L, 10) must come out as TopicInfo(10, 2L, 5L).
        val response = GetTopicsResponse.Builder(listOf(Topic(2L, 5L, 10), Topic(3L, 6L, 20))).build()
        val result = fetch { it.onResult(response) }
        assertEquals(listOf(TopicInfo(10, 2L, 5L), TopicInfo(20, 3L, 6L)), result.topics)
    }

    @Test
    fun emptyResponseGivesNoTopics() {
        assertEquals(emptyList<TopicInfo>(), fetch { it.onResult(GetTopicsResponse.Builder(emptyList()).build()) }.topics)
    }

    @Test
    fun managerErrorComesOutUnchanged() {
        val error = IllegalStateException("topics unavailable")
        // runCatching captures what runBlocking throws; assertSame requires the very instance
        // given to onError, not a wrapped copy.
        val thrown = runCatching { fetch { it.onError(error) } }.exceptionOrNull()
        assertSame(error, thrown)
    }
}
