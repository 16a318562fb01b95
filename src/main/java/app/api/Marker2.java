package app.api;

public interface Marker2 {}
