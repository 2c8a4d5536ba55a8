/*
 * An empty FileProvider subclass, usable as a separate provider class in the manifest.
 */
package com.almevel.klt.util.imageloader;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
