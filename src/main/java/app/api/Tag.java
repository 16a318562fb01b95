package app.api;

public interface Tag {}
