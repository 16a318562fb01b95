package app.api;

public interface Marker {

}
