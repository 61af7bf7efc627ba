// Stand-in for CameraX's ProcessCameraProvider (the device camera, not served here): binds use cases to the fake back or front lens until unbound or their lifecycle ends.
package androidx.camera.lifecycle;

import android.content.Context;
import android.os.Looper;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();
    private final Map<Integer, Camera> cameras = new HashMap<>();
    private final Map<UseCase, LifecycleOwner> bound = new LinkedHashMap<>();
    private final Set<LifecycleOwner> watched = new HashSet<>();

    private ProcessCameraProvider() {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // The context is ignored and the future is already complete when returned, whereas
        // CameraX's may complete later, once its initialization finishes.
        return CallbackToFutureAdapter.getFuture(completer -> completer.set(INSTANCE));
    }

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        checkMainThread();
        int lens = selector.getLensFacing();
        if (lens != CameraSelector.LENS_FACING_BACK && lens != CameraSelector.LENS_FACING_FRONT) {
            throw new IllegalArgumentException("Provided camera selector unable to resolve a camera for the given use case");
        }
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            throw new IllegalArgumentException("Trying to create LifecycleCamera with destroyed lifecycle.");
        }
        // CameraX opens the camera only while the lifecycle is started and closes it on ON_STOP;
        // here a use case gets frames from the moment it is bound, whatever the state, until
        // ON_DESTROY or unbind.
        if (watched.add(owner)) {
            owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event != Lifecycle.Event.ON_DESTROY) return;
                watched.remove(owner);
                for (UseCase useCase : new ArrayList<>(bound.keySet())) if (bound.get(useCase) == owner) unbind(useCase);
            });
        }
        Camera camera = cameras.computeIfAbsent(lens, Camera::new);
        for (UseCase useCase : useCases) {
            LifecycleOwner was = bound.put(useCase, owner);
            if (was == null) useCase.bindToCamera(camera);
            else if (was != owner) throw new IllegalStateException("Use case " + useCase + " already bound to a different lifecycle.");
        }
        return camera;
    }

    public boolean isBound(UseCase useCase) {
        return bound.containsKey(useCase);
    }

    public void unbind(UseCase... useCases) {
        checkMainThread();
        for (UseCase useCase : useCases) if (bound.remove(useCase) != null) useCase.unbindFromCamera();
    }

    public void unbindAll() {
        unbind(bound.keySet().toArray(new UseCase[0]));
    }

    private static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Not in application's main thread");
    }
}
