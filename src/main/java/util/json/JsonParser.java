/*
 * Reads flat JSON messages. parse replaces the held object only on success, and the getters return
 * "" or 0 for missing keys.
 */
package util.json;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    private JSONObject json = new JSONObject();

    public boolean parse(String text) {
        try {
            json = new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public String getString(String key) {
        return json.optString(key, "");
    }

    public int getInt(String key) {
        // optInt also converts numeric strings, so "rewardId":"4" reads as 4.
        return json.optInt(key, 0);
    }
}
