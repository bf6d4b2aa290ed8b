package dp.android.framework;

/**
 * The game's files; Settings is handed it with the Context, which opens the files.
 */
public interface FileIO {
}
