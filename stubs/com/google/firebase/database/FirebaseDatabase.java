// Stand-in for Firebase Realtime Database: serves a JSON tree from a file; no server here.
// The file is the class path resource /firebase-database.json, or the system property
// firebase.database.file when set.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class FirebaseDatabase {

    private static final String FILE_PROPERTY = "firebase.database.file";
    private static final String DEFAULT_FILE = "/firebase-database.json";

    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    /**
     * Nothing to persist: the tree is read from the file at every listen.
     */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    static String dataFileName() {
        String file = System.getProperty(FILE_PROPERTY);
        return file != null ? file : DEFAULT_FILE;
    }

    /**
     * Reads the whole file and walks the "/"-separated path. A missing node gives null.
     */
    static JsonElement readNode(String path) throws IOException {
        String file = System.getProperty(FILE_PROPERTY);
        InputStream in = file != null ? new FileInputStream(file)
                : FirebaseDatabase.class.getResourceAsStream(DEFAULT_FILE);
        if (in == null) {
            throw new FileNotFoundException(DEFAULT_FILE + " is not on the class path");
        }
        JsonElement node;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            node = JsonParser.parseReader(reader);
        }
        for (String key : path.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node;
    }
}
