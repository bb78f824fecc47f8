// Stand-in for Firebase Realtime Database: one node of the JSON tree, mapped to objects with Gson
// (so @SerializedName names hold).
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class DataSnapshot {

    /**
     * null when the node is missing.
     */
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node == null || node.isJsonNull() ? null : node;
    }

    public long getChildrenCount() {
        if (node != null && node.isJsonObject()) {
            return node.getAsJsonObject().size();
        }
        if (node != null && node.isJsonArray()) {
            return node.getAsJsonArray().size();
        }
        return 0;
    }

    public <T> T getValue(Class<T> valueType) {
        return node == null ? null : new Gson().fromJson(node, valueType);
    }
}
