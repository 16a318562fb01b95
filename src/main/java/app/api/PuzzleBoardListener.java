package app.api;

/**
 * Type of PuzzleBoard.listener; Imagepuzzle.BoardHandler implements it.
 */
public interface PuzzleBoardListener {
}
