/*
 * Runnable that clears the held board's moving flag whenever it is executed.
 */
package app.api;

public class FlagResetTask implements Runnable {

    public final PuzzleBoard target;

    @Override
    public void run() {
        target.moving = false;
    }

    public FlagResetTask(PuzzleBoard target) {
        this.target = target;
    }
}
