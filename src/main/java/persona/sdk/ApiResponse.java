/*
 * Turns an HttpCall result into a status, an error text and the HTTP code. fromResponse keeps the
 * raw body as the error text for codes of 201 and above, and otherwise parses the body as JSON
 * through parseJson. toString renders the three fields as JSON for logging.
 */
package persona.sdk;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiResponse
{
    public int code;
    public String status;
    public String error;

    public ApiResponse()
    {
    }

    public ApiResponse(String status, String error, int code)
    {
        this.status = status;
        this.error = error;
        this.code = code;
    }

    public void parseJson(JSONObject json)
    {
        try
        {
            // optString yields "" rather than null for a missing key.
            status = json.optString("status");
            error = json.optString("error");
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }

    /**
     * Returns null for a null or empty body, and also for a body with a code below 201 that is not
     * valid JSON, since the JSONObject constructor throws before restError is assigned. Example:
     * code 200 with {"status":"ok"} gives status "ok", error "" and code 200.
     */
    public static ApiResponse fromResponse(HttpCall.HttpResult response)
    {
        ApiResponse restError = null;
        if (TextUtils.isEmpty(response.body) == false)
        {
            if (response.code >= 201)
            {
                restError = new ApiResponse();
                try
                {
                    restError.code = response.code;
                    restError.error = response.body;
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }
            }
            else
            {
                try
                {
                    JSONObject json = new JSONObject(response.body);
                    restError = new ApiResponse();
                    restError.parseJson(json);
                    restError.code = response.code;
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }
            }
        }

        return restError;
    }

    @Override
    public String toString()
    {
        JSONObject result = new JSONObject();
        try
        {
            result.put("status", status);
            result.put("error", error);
            result.put("code", code);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        return result.toString();
    }
}
