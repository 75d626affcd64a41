package compat

import java.util.concurrent.Executor

/** Runs each callback at once, on the calling thread, whatever [mode] the caller gives. */
class CallbackExecutor(mode: Int) : Executor {
    override fun execute(command: Runnable) = command.run()
}
