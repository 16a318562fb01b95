package app.api;

public interface Marker2 {
    void onData(String result);
}
