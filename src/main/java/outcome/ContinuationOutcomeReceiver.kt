/*
 * Connects an OutcomeReceiver callback to a suspended coroutine: onResult resumes it with the
 * value, and onError makes the suspension point throw that same exception.
 */
package outcome

import android.os.OutcomeReceiver
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Resumes [continuation] with the result, or with the error. */
class ContinuationOutcomeReceiver<R>(private val continuation: Continuation<R>) : OutcomeReceiver<R, Exception> {
    override fun onResult(result: R) = continuation.resume(result)

    override fun onError(error: Exception) = continuation.resumeWithException(error)
}
