package helper;

/**
 * Values shared across the screen.
 */
public class Common {
    // The position of the word shown in the detail panel.
    public static int tmpPos;
}
