package app;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;

import java.util.List;

import cameracompat.CameraException;
import cameracompat.CameraInfoProvider;

public class CameraFacingHelper {

    /**
     * When cameras "0" and "1" both exist, returns "1" for facing 1 if camera "0" faces back,
     * or "0" for facing 0 if camera "1" faces front.
     *
     * @return the chosen camera id, or null if facing is null or nothing matches.
     */
    public static String selectCameraId(CameraInfoProvider cameraInfoProvider, Integer facing, List<String> cameraIdList) throws CameraException {
        if (facing == null) {
            return null;
        }

        String temp = null;
        // Unless both "0" and "1" are in the list, null is returned without querying any
        // characteristics.
        if (cameraIdList.contains("0") && cameraIdList.contains("1")) {
            if (facing == 1) {
                // LENS_FACING is unboxed for the == comparison, so a null value for it throws
                // NullPointerException. A facing other than 0 or 1 returns null.
                if (cameraInfoProvider.getCharacteristics("0").get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_BACK) {
                    temp = "1";
                }
            } else if (facing == 0) {
                if (cameraInfoProvider.getCharacteristics("1").get(CameraCharacteristics.LENS_FACING) == CameraMetadata.LENS_FACING_FRONT) {
                    temp = "0";
                }
            }
        }
        return temp;
    }
}
