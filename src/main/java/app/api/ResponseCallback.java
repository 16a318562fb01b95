package app.api;

public interface ResponseCallback
{
}
