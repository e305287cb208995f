package com.tellazo.whatsup.redwhatsup.salesreport.helper;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tellazo.whatsup.redwhatsup.salesreport.model.Sales;
import com.tellazo.whatsup.redwhatsup.salesreport.model.SalesDetails;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Accepts "Sales" as either an array or a single object, so both response shapes produce a
 * SalesDetails.
 */
public class SalesDetailsDeserializer implements JsonDeserializer<SalesDetails> {
    public SalesDetailsDeserializer() {

    }

    @Override
    public SalesDetails deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject monObj = json.getAsJsonObject();
        JsonElement monument = monObj.get("Sales");

        if (monument.isJsonArray()) {
            // Elements are deserialized with a declared element type, so Gson gives Sales objects.
            return new SalesDetails((ArrayList) context.deserialize(monument.getAsJsonArray(), new TypeToken<ArrayList<Sales>>() {}.getType()));
        } else if (monument.isJsonObject()) {
            return new SalesDetails((Sales) context.deserialize(monument.getAsJsonObject(), Sales.class));
        } else
            throw new JsonParseException("Unsupported type of monument element");
    }
}
