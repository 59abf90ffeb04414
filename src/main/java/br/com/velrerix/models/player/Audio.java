/*
 * Immutable value for one track: title and author for display, a stream URL for prepare and
 * change, and a local path for changeToDisk.
 */
package br.com.velrerix.models.player;

/** An audio of the app: where it streams from and, once downloaded, the file that holds it. */
public class Audio {

    private final String title;
    private final String author;
    private final String url;
    /**
     * May be null, as the tests pass it, when only the URL is played.
     */
    private final String filePath;

    public Audio(String title, String author, String url, String filePath) {
        this.title = title;
        this.author = author;
        this.url = url;
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }
}
