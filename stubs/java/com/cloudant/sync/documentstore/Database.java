// Stand-in for Cloudant Sync (the served core has no SQLite driver for a desktop JVM): the documents of
// one store, kept in memory and written through to documents.json in the store's folder. A deleted
// document is gone: reading it again throws DocumentNotFoundException.
package com.cloudant.sync.documentstore;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Database {

    private static final class Stored {
        String rev;
        JsonElement body;
    }

    private final File file;
    private final Map<String, Stored> docs;

    Database(File folder) throws IOException {
        file = new File(folder, "documents.json");
        Map<String, Stored> read = null;
        if (file.exists()) {
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                read = DocumentBodyFactory.GSON.fromJson(reader, new TypeToken<LinkedHashMap<String, Stored>>() {}.getType());
            }
        }
        docs = read == null ? new LinkedHashMap<String, Stored>() : read;
    }

    public synchronized DocumentRevision read(String id) throws DocumentNotFoundException, DocumentStoreException {
        Stored stored = id == null ? null : docs.get(id);
        if (stored == null) {
            throw new DocumentNotFoundException("document not found: " + id);
        }
        return revision(id, stored, false);
    }

    public synchronized DocumentRevision create(DocumentRevision rev) throws AttachmentException, InvalidDocumentException, ConflictException, DocumentStoreException {
        if (rev.getRevision() != null) {
            throw new InvalidDocumentException("a new document has no revision yet");
        }
        String id = rev.getId() != null ? rev.getId() : UUID.randomUUID().toString();
        if (docs.containsKey(id)) {
            throw new ConflictException("document exists: " + id);
        }
        Stored stored = new Stored();
        stored.rev = "1-" + UUID.randomUUID().toString().replace("-", "");
        DocumentBody body = rev.getBody() != null ? rev.getBody() : DocumentBodyFactory.create(new LinkedHashMap<>());
        stored.body = JsonParser.parseString(DocumentBodyFactory.GSON.toJson(body.asMap()));
        docs.put(id, stored);
        save();
        return revision(id, stored, false);
    }

    public synchronized DocumentRevision delete(DocumentRevision rev) throws ConflictException, DocumentNotFoundException, DocumentStoreException {
        Stored stored = docs.get(rev.getId());
        if (stored == null) {
            throw new DocumentNotFoundException("document not found: " + rev.getId());
        }
        if (!stored.rev.equals(rev.getRevision())) {
            throw new ConflictException("not the current revision of " + rev.getId());
        }
        docs.remove(rev.getId());
        save();
        // The revision returned keeps the removed document's revision id and body, whereas in
        // Cloudant Sync a deletion makes a new tombstone revision with its own, higher revision
        // id.
        return revision(rev.getId(), stored, true);
    }

    /** All documents, for Query. */
    public synchronized List<DocumentRevision> all() {
        List<DocumentRevision> all = new ArrayList<>();
        for (Map.Entry<String, Stored> entry : docs.entrySet()) {
            all.add(revision(entry.getKey(), entry.getValue(), false));
        }
        return all;
    }

    private static DocumentRevision revision(String id, Stored stored, boolean deleted) {
        return new DocumentRevision(id, stored.rev,
                new DocumentBodyFactory.JsonBody(DocumentBodyFactory.GSON.toJson(stored.body)), deleted);
    }

    /**
     * Each change rewrites every document of the store into documents.json through a temporary
     * file, where Cloudant Sync writes only the changed rows of its SQLite database.
     */
    private void save() throws DocumentStoreException {
        File tmp = new File(file.getPath() + ".tmp");
        try {
            try (Writer writer = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
                DocumentBodyFactory.GSON.toJson(docs, writer);
            }
            Files.move(tmp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            throw new DocumentStoreException("could not write " + file, e);
        }
    }
}
