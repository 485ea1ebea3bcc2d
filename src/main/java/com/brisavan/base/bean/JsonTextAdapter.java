package com.brisavan.base.bean;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads a field the code keeps as JSON text (tax, address, variation, setting text, ...). The
 * server may send it as an object, an array or a string: objects and arrays become their JSON
 * text, a string or number stays as it is, and null stays null. Writing puts JSON text back as
 * JSON and anything else as a string.
 */
public class JsonTextAdapter extends TypeAdapter<String> {

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else if (value.trim().startsWith("{") || value.trim().startsWith("[")) {
            out.jsonValue(value);
        } else {
            out.value(value);
        }
    }

    @Override
    public String read(JsonReader in) throws IOException {
        JsonElement element = JsonParser.parseReader(in);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonPrimitive()) {
            return element.getAsString();
        }
        return element.toString();
    }
}
