/*
 * A value object for one ad event that becomes a flat JSON object, one key per field, when
 * toJSONObject is called. The ten-argument constructor delegates to the twelve-argument one with
 * null entry and network placements; since JSONObject.put with a null value removes the key, those
 * two keys, like any other null string field, are absent from the output rather than present as
 * null.
 */
package events;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEvent implements EventCallback {
    final String event;
    final String adType;
    final String adPlatform;
    final String country;
    final String currency;
    final double value;
    final String adPlacement;
    final String adStatus;
    final String codeId;
    final String impressionId;
    final String entryPlacement;
    final String networkPlacement;

    public AdEvent(String event, String adType, String adPlatform, String country, String currency, double value,
                   String adPlacement, String adStatus, String codeId, String impressionId) {
        this(event, adType, adPlatform, country, currency, value, adPlacement, adStatus, codeId, impressionId, null, null);
    }

    public AdEvent(String event, String adType, String adPlatform, String country, String currency, double value,
                   String adPlacement, String adStatus, String codeId, String impressionId,
                   String entryPlacement, String networkPlacement) {
        this.event = event;
        this.adType = adType;
        this.adPlatform = adPlatform;
        this.country = country;
        this.currency = currency;
        this.value = value;
        this.adPlacement = adPlacement;
        this.adStatus = adStatus;
        this.codeId = codeId;
        this.impressionId = impressionId;
        this.entryPlacement = entryPlacement;
        this.networkPlacement = networkPlacement;
    }

    @Override
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("event", event);
            json.put("adType", adType);
            json.put("adPlatform", adPlatform);
            json.put("country", country);
            json.put("currency", currency);
            // value is a primitive double, so it is always put; a NaN or infinite value makes put
            // throw, and the catch then returns an object holding only the keys put before it:
            // event, adType, adPlatform, country and currency.
            json.put("value", value);
            json.put("adPlacement", adPlacement);
            json.put("adStatus", adStatus);
            json.put("codeId", codeId);
            json.put("impressionId", impressionId);
            json.put("entryPlacement", entryPlacement);
            json.put("networkPlacement", networkPlacement);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
