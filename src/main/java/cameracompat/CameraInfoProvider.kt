/*
 * Looks up a camera's characteristics by id; the System implementation asks the platform
 * CameraManager and turns its failures into CameraException, so callers handle one checked type.
 */
package cameracompat

import android.content.Context
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager

/** Describes the device's cameras by id. */
interface CameraInfoProvider {

    @Throws(CameraException::class)
    fun getCharacteristics(cameraId: String): CameraCharacteristics

    /** The cameras the system camera service knows. */
    class System(context: Context) : CameraInfoProvider {
        private val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager

        /**
         * Both an unreachable camera service and an unknown id reach callers as CameraException,
         * with the original exception kept as the cause.
         */
        override fun getCharacteristics(cameraId: String): CameraCharacteristics = try {
            manager.getCameraCharacteristics(cameraId)
        } catch (e: CameraAccessException) {
            throw CameraException(e.message, e)
        } catch (e: IllegalArgumentException) {
            throw CameraException(e.message, e)
        }
    }
}
