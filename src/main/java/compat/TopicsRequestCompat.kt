package compat

import android.adservices.topics.GetTopicsRequest

object TopicsRequestCompat {
    fun newBuilder(): GetTopicsRequest.Builder = GetTopicsRequest.Builder()

    /** The fetch records its observation of the caller's topics. */
    fun configureBuilder(builder: GetTopicsRequest.Builder): GetTopicsRequest.Builder =
        builder.setShouldRecordObservation(true)
}
