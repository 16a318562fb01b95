package app.api;

/**
 * Type of JigsawBoardView.listener; GameStatsTracker implements it.
 */
public interface JigsawBoardViewListener {}
