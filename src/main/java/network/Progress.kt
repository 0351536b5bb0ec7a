package network

/** A download's progress, the same type OkGo-style callbacks report. */
typealias Progress = kd.c_2
