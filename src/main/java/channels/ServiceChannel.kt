package channels

import android.app.NotificationChannel
import android.app.NotificationManager

object ServiceChannel {
    /** The channel "audio_route_101" that AudioRouteService's notification is posted on. */
    fun create() = NotificationChannel("audio_route_101", "Speaker output", NotificationManager.IMPORTANCE_HIGH)
}
