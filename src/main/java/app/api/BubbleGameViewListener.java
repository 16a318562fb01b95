package app.api;

/**
 * Type of BubbleGameView.listener; GameStatsTracker implements it.
 */
public interface BubbleGameViewListener {}
