package platform

object ChannelSetup {
    /** Called just before the notification channel is created; the app needs nothing set up here. */
    fun prepare() {}
}
