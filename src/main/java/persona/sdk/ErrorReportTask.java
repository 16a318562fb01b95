/*
 * Sends a report about a failed backend call as a pooled task. perform builds a JSON body from
 * device info, the ApiResponse and the ApiRequest, and sends it through the RestClient's log
 * request, but only when both are set and a network is available.
 */
package persona.sdk;

import org.json.JSONObject;

import persona.sdk.concurrent.TaskPool;

public class ErrorReportTask extends TaskPool.Task {

    public final RestClient restClient;
    public final ApiResponse error;
    public final ApiRequest request;

    public ErrorReportTask(final RestClient restClient, final String name,
                    final int priority, final String key,
                    final ApiResponse error, final ApiRequest request) {
        super(name, priority, key);
        this.restClient = restClient;
        this.error = error;
        this.request = request;
    }

    @Override
    public void perform() {
        if (error != null && request != null) {
            try {
                if (RestClient.isNetworkAvailable(PersonaSdk.appContext)) {
                    ApiRequest report = restClient.createLogRequest();
                    JSONObject body = new JSONObject();
                    // If adding a field fails, the body is still sent with whatever was added
                    // before it.
                    try {
                        AppUtils.addDeviceInfo(body);
                        body.put("exception", error.toString());
                        body.put("log", request.toString());
                        body.put("description", "Error on backend side");
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    report.jsonBody = body.toString();
                    restClient.getConnection().send(report);
                }
            } catch (Throwable t) {
                Logger.logException("RestClient", t);
            }
        }
    }
}
