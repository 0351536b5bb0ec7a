package cameracore

/** What a camera's state belongs to (the camera it describes). */
interface Host
