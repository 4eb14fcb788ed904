/*
 * Stand-in for the device's camera, for the start command (StartHost): Robolectric's ShadowCamera
 * with one back camera, whose pictures are the JPEG given by the `photo FILE` step (the scene in
 * front of the lens) instead of ShadowCamera's empty picture. It is the host's part and no more:
 * the app's own code opens the camera, previews and takes the picture.
 */
package host;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

@Implements(Camera.class)
public class CameraHost extends ShadowCamera {

    private static byte[] scene;

    @RealObject
    private Camera camera;

    /** The device has one camera, at the back, its sensor turned as a phone's is. */
    static void install() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        info.orientation = 90;
        ShadowCamera.addCameraInfo(0, info);
    }

    /** The `photo FILE` step: the camera sees this picture from now on. */
    static void aim(File file) throws Exception {
        byte[] bytes = Files.readAllBytes(file.toPath());
        if (bytes.length < 2 || (bytes[0] & 0xff) != 0xff || (bytes[1] & 0xff) != 0xd8) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw new IllegalArgumentException(file + " is no picture");
            }
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            bytes = jpeg.toByteArray();
        }
        scene = bytes;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (scene == null) {
            super.takePicture(shutter, raw, jpeg);
            return;
        }
        if (shutter != null) {
            shutter.onShutter();
        }
        if (raw != null) {
            raw.onPictureTaken(null, camera);
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(scene.clone(), camera);
        }
    }
}
