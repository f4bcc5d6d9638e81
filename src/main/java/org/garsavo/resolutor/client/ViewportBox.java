/*
 * Immutable viewport rectangle whose aspectRatio falls back to 1 when height is not positive.
 */
package org.garsavo.resolutor.client;

public record ViewportBox(int x, int y, int width, int height) {
    public float aspectRatio() {
        return height <= 0 ? 1.0F : (float) width / height;
    }
}
