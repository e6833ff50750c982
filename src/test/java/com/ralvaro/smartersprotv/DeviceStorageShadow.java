package com.ralvaro.smartersprotv;

import android.os.Environment;
import java.io.File;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Environment, for the start command: a public folder is the storage's entry of that name, which,
 * as on a device, is not created (Robolectric's creates a folder, which fails for a file).
 */
@Implements(Environment.class)
public class DeviceStorageShadow extends ShadowEnvironment {
    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        // This only builds the path and creates nothing, so an existing file of that name stays a
        // file.
        return new File(Environment.getExternalStorageDirectory(), type);
    }
}
