// Stands in for the image picker's CropImageView (com.linchaolong.android.imagepicker.cropper): only its option enums are used.
package com.linchaolong.android.imagepicker.cropper;

public class CropImageView {
    public enum Guidelines {
        OFF
    }

    public enum CropShape {
        OVAL
    }
}
