/*
 * open replays the journal into lruEntries, an access-ordered map whose first key is the least
 * recently used, and then appends to the journal. get, edit and remove log lines and count
 * redundant ones, and once 2000 of these outnumber the entries the journal is rebuilt from the
 * map. An Editor writes values to KEY.i.tmp files, and commit renames them to KEY.i, adds their
 * lengths to size and trims the cache. get, edit and remove throw IllegalStateException after
 * close.
 */
package com.lanvevan.app.cache;

import java.io.BufferedWriter;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.internal.Util;
import okhttp3.internal.io.FileSystem;

/**
 * A bounded cache of entries on disk, each holding valueCount files, evicted least recently used
 * first once the total size passes maxSize. A journal file records every edit (DIRTY, then CLEAN or
 * REMOVE) and read (READ), and is replayed with LineReader when the cache is opened; a journal
 * written by another app version or value count is discarded with the cache contents.
 */
public final class DiskLruCache {
  static final String JOURNAL_FILE = "journal";
  static final String JOURNAL_FILE_TEMP = "journal.tmp";
  static final String MAGIC = "libcore.io.DiskLruCache";
  static final String VERSION_1 = "1";
  /**
   * Passed to edit to skip the sequence-number check.
   */
  static final long ANY_SEQUENCE_NUMBER = -1;
  private static final String CLEAN = "CLEAN";
  private static final String DIRTY = "DIRTY";
  private static final String REMOVE = "REMOVE";
  private static final String READ = "READ";

  private final File directory;
  private final File journalFile;
  private final File journalFileTmp;
  private final int appVersion;
  private final long maxSize;
  private final int valueCount;
  /**
   * Total byte length of all clean values. trimToSize evicts while it exceeds maxSize.
   */
  private long size = 0;
  private Writer journalWriter;
  /**
   * With accessOrder true, each get or put moves the key to the end, so iteration starts at the
   * least recently used entry.
   */
  private final LinkedHashMap<String, Entry> lruEntries = new LinkedHashMap<String, Entry>(0, 0.75f, true);
  /**
   * Journal lines that no longer describe current state. rebuildIfNeeded compares this count with
   * the entry count.
   */
  private int redundantOpCount;
  /**
   * Handed to an entry on each successful commit, so edit can reject a caller whose sequence
   * number is out of date.
   */
  private long nextSequenceNumber = 0;

  private DiskLruCache(File directory, int appVersion, int valueCount, long maxSize) {
    this.directory = directory;
    this.appVersion = appVersion;
    this.journalFile = new File(directory, JOURNAL_FILE);
    this.journalFileTmp = new File(directory, JOURNAL_FILE_TEMP);
    this.valueCount = valueCount;
    this.maxSize = maxSize;
  }

  public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize)
      throws IOException {
    if (maxSize <= 0) {
      throw new IllegalArgumentException("maxSize <= 0");
    }
    if (valueCount <= 0) {
      throw new IllegalArgumentException("valueCount <= 0");
    }
    DiskLruCache cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
    // An existing journal is replayed. Any IOException, such as a header written for another
    // appVersion, wipes the directory and falls through to a fresh cache.
    if (cache.journalFile.exists()) {
      try {
        cache.readJournal();
        cache.processJournal();
        // readJournal may already have opened the writer through rebuildJournal when the last line
        // was cut off.
        if (cache.journalWriter == null) {
          cache.journalWriter = new BufferedWriter(
              new OutputStreamWriter(new FileOutputStream(cache.journalFile, true), CacheUtils.UTF_8));
        }
        return cache;
      } catch (IOException journalIsCorrupt) {
        cache.delete();
      }
    }
    directory.mkdirs();
    // A new instance, so no entries from the failed replay remain.
    cache = new DiskLruCache(directory, appVersion, valueCount, maxSize);
    cache.rebuildJournal();
    return cache;
  }

  private void readJournal() throws IOException {
    LineReader reader = new LineReader(new FileInputStream(journalFile), CacheUtils.UTF_8);
    try {
      String magic = reader.readLine();
      String version = reader.readLine();
      String appVersionString = reader.readLine();
      String valueCountString = reader.readLine();
      String blank = reader.readLine();
      // For appVersion 3 and valueCount 1, the header lines must be the magic string, "1", "3",
      // "1" and an empty line.
      if (!MAGIC.equals(magic) || !VERSION_1.equals(version)
          || !Integer.toString(appVersion).equals(appVersionString)
          || !Integer.toString(valueCount).equals(valueCountString) || !"".equals(blank)) {
        throw new IOException("unexpected journal header");
      }
      int lineCount = 0;
      // Ends only when LineReader throws EOFException at the end of the file.
      while (true) {
        try {
          readJournalLine(reader.readLine());
          lineCount++;
        } catch (EOFException endOfJournal) {
          break;
        }
      }
      // Each surviving entry needs one line, so the rest are redundant: 10 lines for 4 entries
      // give 6.
      redundantOpCount = lineCount - lruEntries.size();
      // A last line cut off without its newline means the journal must be rewritten.
      if (reader.count == -1) {
        rebuildJournal();
      }
    } finally {
      Util.closeQuietly(reader);
    }
  }

  private void readJournalLine(String line) throws IOException {
    // A line is "OP KEY", and a CLEAN line adds one length per value. With valueCount 2, "CLEAN k
    // 120 64" sets lengths to {120, 64}.
    String[] parts = line.split(" ");
    if (parts.length < 2) {
      throw new IOException("unexpected journal line: " + line);
    }
    String key = parts[1];
    // REMOVE makes earlier DIRTY and CLEAN lines for the key irrelevant.
    if (parts[0].equals(REMOVE) && parts.length == 2) {
      lruEntries.remove(key);
      return;
    }
    // get also moves an existing key to the end, so replaying READ lines restores the access
    // order.
    Entry entry = lruEntries.get(key);
    if (entry == null) {
      entry = new Entry(key);
      lruEntries.put(key, entry);
    }
    if (parts[0].equals(CLEAN) && parts.length == 2 + valueCount) {
      entry.readable = true;
      entry.currentEditor = null;
      for (int i = 0; i < valueCount; i++) {
        entry.lengths[i] = Long.parseLong(parts[2 + i]);
      }
    } else if (parts[0].equals(DIRTY) && parts.length == 2) {
      entry.currentEditor = new Editor(entry);
    } else if (!(parts[0].equals(READ) && parts.length == 2)) {
      throw new IOException("unexpected journal line: " + line);
    }
  }

  /**
   * Sums the sizes of clean entries and drops entries whose edit never completed.
   */
  private void processJournal() throws IOException {
    // A temp journal left by an interrupted rebuild is thrown away.
    deleteIfExists(journalFileTmp);
    for (Iterator<Entry> i = lruEntries.values().iterator(); i.hasNext(); ) {
      Entry entry = i.next();
      if (entry.currentEditor == null) {
        for (int t = 0; t < valueCount; t++) {
          size += entry.lengths[t];
        }
      } else {
        entry.currentEditor = null;
        for (int t = 0; t < valueCount; t++) {
          // Both clean and dirty files are deleted, because the entry leaves the map and its
          // lengths were never added to size.
          deleteIfExists(entry.getCleanFile(t));
          deleteIfExists(entry.getDirtyFile(t));
        }
        i.remove();
      }
    }
  }

  private synchronized void rebuildJournal() throws IOException {
    if (journalWriter != null) {
      journalWriter.close();
    }
    // The new journal is fully written to journal.tmp before the old one is deleted and the temp
    // file renamed.
    Writer writer = new BufferedWriter(
        new OutputStreamWriter(new FileOutputStream(journalFileTmp), CacheUtils.UTF_8));
    try {
      writer.write(MAGIC + "\n" + VERSION_1 + "\n" + appVersion + "\n" + valueCount + "\n\n");
      for (Entry entry : lruEntries.values()) {
        // An entry under edit is written as DIRTY alone, so on replay processJournal drops it.
        if (entry.currentEditor != null) {
          writer.write(DIRTY + ' ' + entry.key + '\n');
        } else {
          writer.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
        }
      }
    } finally {
      writer.close();
    }
    deleteIfExists(journalFile);
    if (!journalFileTmp.renameTo(journalFile)) {
      throw new IOException("cannot rename journal");
    }
    // Opened in append mode, so later operations follow the rebuilt lines.
    journalWriter = new BufferedWriter(
        new OutputStreamWriter(new FileOutputStream(journalFile, true), CacheUtils.UTF_8));
    // The rebuilt journal has exactly one line per entry, so none is redundant.
    redundantOpCount = 0;
  }

  private static void deleteIfExists(File file) throws IOException {
    if (file.exists() && !file.delete()) {
      throw new IOException();
    }
  }

  /**
   * Returns a snapshot of the entry, or null if it is absent or not yet written. Its streams stay
   * open until the caller closes them.
   */
  public synchronized Snapshot get(String key) throws IOException {
    checkNotClosed();
    Entry entry = lruEntries.get(key);
    if (entry == null || !entry.readable) {
      return null;
    }
    // All valueCount streams are opened before returning. If a clean file is missing, the streams
    // opened so far are closed and null is returned.
    InputStream[] ins = new InputStream[valueCount];
    try {
      for (int i = 0; i < valueCount; i++) {
        ins[i] = new FileInputStream(entry.getCleanFile(i));
      }
    } catch (FileNotFoundException e) {
      for (int i = 0; i < valueCount && ins[i] != null; i++) {
        Util.closeQuietly(ins[i]);
      }
      return null;
    }
    // A read adds a journal line but no entry, so it counts as redundant.
    redundantOpCount++;
    journalWriter.append(READ + ' ' + key + '\n');
    journalWriter.flush();
    rebuildIfNeeded();
    return new Snapshot(ins);
  }

  /**
   * Returns an editor for the entry, or null if another edit is in progress or the entry changed
   * since the snapshot with the given sequence number (-1 accepts any).
   */
  public synchronized Editor edit(String key, long expectedSequenceNumber) throws IOException {
    checkNotClosed();
    Entry entry = lruEntries.get(key);
    // With a sequence number given, the entry must exist and still carry it. Passing 4 after a
    // later commit set it to 5 returns null.
    if (expectedSequenceNumber != ANY_SEQUENCE_NUMBER
        && (entry == null || entry.sequenceNumber != expectedSequenceNumber)) {
      return null;
    }
    // A new key gets an entry at once with readable false, so get returns null until the first
    // commit.
    if (entry == null) {
      entry = new Entry(key);
      lruEntries.put(key, entry);
    } else if (entry.currentEditor != null) {
      return null;
    }
    Editor editor = new Editor(entry);
    entry.currentEditor = editor;
    // DIRTY is flushed before the editor is returned, so a crash mid-edit leaves a line that
    // processJournal uses to discard the half-written files.
    journalWriter.write(DIRTY + ' ' + key + '\n');
    journalWriter.flush();
    return editor;
  }

  private synchronized void completeEdit(Editor editor, boolean success) throws IOException {
    Entry entry = editor.entry;
    // Only the entry's current editor may finish it, so a second commit or abort throws.
    if (entry.currentEditor != editor) {
      throw new IllegalStateException();
    }
    // A first write must supply every value. If any dirty file is missing, the edit is aborted
    // instead.
    if (success && !entry.readable) {
      for (int i = 0; i < valueCount; i++) {
        if (!entry.getDirtyFile(i).exists()) {
          editor.abort();
          return;
        }
      }
    }
    for (int i = 0; i < valueCount; i++) {
      File dirty = entry.getDirtyFile(i);
      if (success) {
        if (dirty.exists()) {
          File clean = entry.getCleanFile(i);
          dirty.renameTo(clean);
          long oldLength = entry.lengths[i];
          long newLength = clean.length();
          entry.lengths[i] = newLength;
          // size moves by the change in length: replacing a 100-byte value with 40 bytes lowers it
          // by 60.
          size = size - oldLength + newLength;
        }
      } else {
        deleteIfExists(dirty);
      }
    }
    redundantOpCount++;
    entry.currentEditor = null;
    // A commit, or an abort on an entry that already had values, logs CLEAN. An aborted first
    // write removes the entry.
    if (entry.readable | success) {
      entry.readable = true;
      journalWriter.write(CLEAN + ' ' + entry.key + entry.getLengths() + '\n');
      if (success) {
        // Only a commit advances the number, so an abort leaves earlier sequence numbers valid.
        entry.sequenceNumber = nextSequenceNumber++;
      }
    } else {
      lruEntries.remove(entry.key);
      journalWriter.write(REMOVE + ' ' + entry.key + '\n');
    }
    journalWriter.flush();
    // Trimming follows the journal write, so any evictions log their REMOVE lines after this
    // entry's line.
    trimToSize();
    rebuildIfNeeded();
  }

  private void rebuildIfNeeded() throws IOException {
    // Both limits must hold: 2000 redundant lines with 3000 entries cause no rebuild.
    if (redundantOpCount >= 2000 && redundantOpCount >= lruEntries.size()) {
      rebuildJournal();
    }
  }

  /**
   * Drops the entry unless it is being edited. Returns whether it was removed.
   */
  public synchronized boolean remove(String key) throws IOException {
    checkNotClosed();
    Entry entry = lruEntries.get(key);
    // An entry under edit is kept, which is also where trimToSize stops.
    if (entry == null || entry.currentEditor != null) {
      return false;
    }
    for (int i = 0; i < valueCount; i++) {
      File file = entry.getCleanFile(i);
      if (file.exists() && !file.delete()) {
        throw new IOException("failed to delete " + file);
      }
      size -= entry.lengths[i];
      // Zeroed once subtracted from size, so a later size calculation cannot count these bytes
      // twice.
      entry.lengths[i] = 0;
    }
    redundantOpCount++;
    journalWriter.append(REMOVE + ' ' + key + '\n');
    lruEntries.remove(key);
    journalWriter.flush();
    rebuildIfNeeded();
    return true;
  }

  private void checkNotClosed() {
    if (journalWriter == null) {
      throw new IllegalStateException("cache is closed");
    }
  }

  private void trimToSize() throws IOException {
    while (size > maxSize && !lruEntries.isEmpty()) {
      // The first key in access order is the least recently used.
      Map.Entry<String, Entry> toEvict = lruEntries.entrySet().iterator().next();
      // If that entry is being edited, eviction stops, and size can stay above maxSize until a
      // later trim.
      if (!remove(toEvict.getKey())) {
        break;
      }
    }
  }

  public synchronized void close() throws IOException {
    if (journalWriter == null) {
      return;
    }
    // Iterates over a copy, because aborting a never-committed entry removes it from lruEntries
    // during the loop.
    for (Entry entry : new ArrayList<Entry>(lruEntries.values())) {
      if (entry.currentEditor != null) {
        entry.currentEditor.abort();
      }
    }
    journalWriter.close();
    // A null writer marks the cache as closed for checkNotClosed and makes later close calls
    // return early.
    journalWriter = null;
  }

  /**
   * Closes the cache and deletes everything in its directory.
   */
  public void delete() throws IOException {
    close();
    if (directory.exists()) {
      FileSystem.SYSTEM.deleteContents(directory);
    }
  }

  /**
   * The values of one entry at the time of get().
   */
  public final class Snapshot {
    public final InputStream[] inputStreams;

    private Snapshot(InputStream[] inputStreams) {
      this.inputStreams = inputStreams;
    }
  }

  /**
   * Writes the values of one entry; the new values become visible on commit().
   */
  public final class Editor {
    private final Entry entry;

    private Editor(Entry entry) {
      this.entry = entry;
    }

    public OutputStream newOutputStream(int index) throws IOException {
      synchronized (DiskLruCache.this) {
        if (entry.currentEditor != this) {
          throw new IllegalStateException();
        }
        // The directory is created again if it is gone. The stream writes KEY.index.tmp, which
        // commit renames into place.
        directory.mkdirs();
        return new FileOutputStream(entry.getDirtyFile(index));
      }
    }

    public void commit() throws IOException {
      completeEdit(this, true);
    }

    public void abort() throws IOException {
      completeEdit(this, false);
    }
  }

  /**
   * lengths holds one byte count per value. readable turns true on the first commit, and
   * currentEditor is non-null while an edit is open.
   */
  private final class Entry {
    private final String key;
    private final long[] lengths;
    private boolean readable;
    private Editor currentEditor;
    private long sequenceNumber;

    private Entry(String key) {
      this.key = key;
      this.lengths = new long[valueCount];
    }

    /**
     * Each length gets a leading space, so CLEAN + ' ' + key + getLengths() forms "CLEAN k 120
     * 64".
     */
    String getLengths() {
      StringBuilder result = new StringBuilder();
      for (long size : lengths) {
        result.append(' ').append(size);
      }
      return result.toString();
    }

    /**
     * Key "a1" with index 0 maps to a1.0, and its dirty file is a1.0.tmp.
     */
    File getCleanFile(int i) {
      return new File(directory, key + "." + i);
    }

    File getDirtyFile(int i) {
      return new File(directory, key + "." + i + ".tmp");
    }
  }
}
