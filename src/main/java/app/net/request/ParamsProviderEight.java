package app.net.request;

public class ParamsProviderEight extends ParamsProviders {
}
