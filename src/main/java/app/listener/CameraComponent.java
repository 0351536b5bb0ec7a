package app.listener;

import java.util.List;

/**
 * 相机组件
 */
public interface CameraComponent {

    /**
     * 默认配置
     */
    static w.h0_2 DEFAULT = createDefaultConfig();

    /**
     * Each call wraps a fresh tag object. DEFAULT keeps the result of the one call made when the
     * interface initializes.
     */
    static w.h0_2 createDefaultConfig() {
        Object tag = new Object();
        return new w.c_2(tag);
    }

    /**
     * Receives the camera items and returns the list to use.
     */
    List<androidx.camera.core.CameraInfo> processItems(List<androidx.camera.core.CameraInfo> cameraItems);

    /**
     * Gets the configuration for the extra component.
     */
    w.h0_2 getConfig();
}
