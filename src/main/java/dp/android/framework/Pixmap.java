package dp.android.framework;

/**
 * An image loaded by Graphics, to be drawn by it.
 */
public interface Pixmap {
}
