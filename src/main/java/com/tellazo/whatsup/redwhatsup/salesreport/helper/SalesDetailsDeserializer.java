/*
 * Turns a JSON object whose "Sales" member may be either an array or a single object into a
 * SalesDetails, so both shapes of response map to the same model.
 */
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

public class SalesDetailsDeserializer implements JsonDeserializer<SalesDetails> {
    public SalesDetailsDeserializer() {

    }

    @Override
    public SalesDetails deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        JsonObject salesDetailsObj = json.getAsJsonObject();
        JsonElement salesElement = salesDetailsObj.get("Sales");

        // Each branch uses a different SalesDetails constructor, a list for an array and a single
        // Sales for an object; a string, a number or a JSON null member reaches the exception
        // below.
        if (salesElement.isJsonArray()) {
            // Elements are deserialized with a declared element type, so Gson gives Sales objects.
            return new SalesDetails((ArrayList) context.deserialize(salesElement.getAsJsonArray(), new TypeToken<ArrayList<Sales>>() {}.getType()));
        } else if (salesElement.isJsonObject()) {
            // context.deserialize runs the nested object through the Gson instance's registered
            // adapters for Sales.
            return new SalesDetails((Sales) context.deserialize(salesElement.getAsJsonObject(), Sales.class));
        } else
            throw new JsonParseException("Unsupported type of Sales element");
    }
}
