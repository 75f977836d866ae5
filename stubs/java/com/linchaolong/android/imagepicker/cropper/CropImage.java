// Stands in for the image picker's CropImage (com.linchaolong.android.imagepicker.cropper): the crop options a caller sets.
package com.linchaolong.android.imagepicker.cropper;

public class CropImage {

    /** Crop options; the size and aspect ratio decide the result, the rest is screen look. */
    public static class ActivityBuilder {
        private int requestedWidth;
        private int requestedHeight;
        private int aspectRatioX;
        private int aspectRatioY;

        public ActivityBuilder setMultiTouchEnabled(boolean enabled) {
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape shape) {
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            requestedWidth = width;
            requestedHeight = height;
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectRatioX = x;
            aspectRatioY = y;
            return this;
        }

        public int getRequestedWidth() {
            return requestedWidth;
        }

        public int getRequestedHeight() {
            return requestedHeight;
        }

        public int getAspectRatioX() {
            return aspectRatioX;
        }

        public int getAspectRatioY() {
            return aspectRatioY;
        }
    }
}
