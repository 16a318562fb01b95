package app.net.request;

public class ParamsProviderZero extends ParamsProviders {
}
