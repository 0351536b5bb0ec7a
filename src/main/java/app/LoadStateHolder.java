/*
 * Pairs a Host with MutableLiveData load state seeded with LoadEvent(5, null), so observers get a
 * value before any update.
 */
package app;

import camera.LoadEvent;
import camera.LoadState;
import cameracore.Host;

public class LoadStateHolder {

    public final Host host;
    public final androidx.lifecycle.MutableLiveData<LoadState> state;

    public LoadStateHolder(Host host) {
        this.host = host;
        state = new androidx.lifecycle.MutableLiveData<>();
        state.setValue(new LoadEvent(5, null));
    }
}
