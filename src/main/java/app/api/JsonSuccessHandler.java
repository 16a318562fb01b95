/*
 * Adapts a ResponseListener to a ResultCallback: a successful JSON response is reduced to the
 * string under one key and passed to onSuccess, while failures pass straight through.
 */
package app.api;

import app.util.StringDecoder;

import org.json.JSONObject;

public final class JsonSuccessHandler implements ResponseListener {

	/**
	 * Decoded once at class load using a seven-value mask cycle, so index 7 reuses the mask of
	 * index 0.
	 */
	public static final String jsonKey;

	public final ResultCallback listener;

	static
	{
		// The key is XOR-masked with a repeating 7-value pattern
		char[] chars = "".toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 61;
					break;
				case 1:
					mask = 124;
					break;
				case 2:
					mask = 57;
					break;
				case 3:
					mask = 7;
					break;
				case 4:
					mask = 127;
					break;
				case 5:
					mask = 71;
					break;
				default:
					mask = 125;
			}
			chars[index] = (char) (chars[index] ^ mask);
			index++;
		} while (index < chars.length);
		jsonKey = StringDecoder.fromChars(chars);
	}

	public JsonSuccessHandler(ResultCallback listener)
	{
		this.listener = listener;
	}

	@Override
	public void onResponse(JSONObject response)
	{
		try {
            this.listener.onSuccess(response.getString(jsonKey));
		}
		catch (Exception e)
		{
			// A missing key lands here and is handed to StringDecoder.reportError with code 0.
			StringBuilder message = StringDecoder.builder("");
			StringDecoder.reportError(e, message, this.listener, 0x0);
		}
	}

	@Override
	public void onFailure(int code, String error) {
		this.listener.onFailure(code, error);
	}
}
