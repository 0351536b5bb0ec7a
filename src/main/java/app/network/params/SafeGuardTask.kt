package app.network.params

import android.os.Debug

/**
 * The debug guard run on its own thread at start: ends the process when a debugger is attached.
 * One check, then the thread ends.
 */
class SafeGuardTask : Runnable {

    override fun run() {
        if (Debug.isDebuggerConnected()) {
            android.os.Process.killProcess(android.os.Process.myPid())
            System.exit(1)
        }
    }
}
