package app.api;

public interface LoadCallback {
}
