/*
 * Stand-in for the device's picture decoding behind MediaStore.Images.Media.getBitmap, for the
 * start command (StartHost) and the tests that read a photo as the app does: Robolectric's
 * MediaStore shadow answers getBitmap with an empty 100x100 bitmap. This shadow of
 * MediaStore.Images.Media takes its place and shadows nothing, so Android's own getBitmap runs
 * (openInputStream, then BitmapFactory on Robolectric's native graphics).
 */
package host;

import android.provider.MediaStore;

import org.robolectric.annotation.Implements;

@Implements(MediaStore.Images.Media.class)
public class MediaImagesHost {
}
