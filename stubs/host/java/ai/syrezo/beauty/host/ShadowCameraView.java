package ai.syrezo.beauty.host;

import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.PictureFormat;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Host stand-in for the camera device under Robolectric, which has none: the CameraView widget
 * stays, opening the camera starts nothing, and a shot hands the app the JPEG bytes of the picture
 * file the run names with {@link #setPicture}, as the camera would.
 */
@Implements(CameraView.class)
public class ShadowCameraView extends ShadowViewGroup {

    private static Path picture;

    @RealObject
    private CameraView realView;

    public static void setPicture(Path file) {
        picture = file;
    }

    /** There is no camera to start: CameraView then opens nothing (and asks for no permission). */
    @Implementation
    protected boolean checkPermissions(Audio audio) {
        return false;
    }

    @Implementation
    protected void takePicture() throws IOException {
        PictureResult.Stub stub = ReflectionHelpers.callConstructor(PictureResult.Stub.class);
        stub.data = Files.readAllBytes(picture);
        stub.format = PictureFormat.JPEG;
        stub.facing = realView.getFacing();
        Object callbacks = ReflectionHelpers.getField(realView, "mCameraCallbacks");
        ReflectionHelpers.callInstanceMethod(callbacks, "dispatchOnPictureTaken",
                ClassParameter.from(PictureResult.Stub.class, stub));
    }
}
