/*
 * Turns the live stream's current ICY title into an artist and a title for display.
 * getTrackDetails delegates to getStreamTitle, which opens a fresh connection on every call and
 * closes its input stream before returning. It then splits the result on the first " - ". An I/O
 * failure, a server without icy-metaint or a block without StreamTitle all end in a TrackData
 * whose artist and title are empty strings.
 */
package brabevia.laundg_fm;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the ICY (Shoutcast) metadata of a live stream: it asks the server for metadata, skips
 * icy-metaint bytes of audio and reads the first metadata block that follows.
 */
public class ParsingHeaderData {

    public static class TrackData {
        public String artist = "";
        public String title = "";
    }

    public TrackData getTrackDetails(URL streamUrl) {
        TrackData trackData = new TrackData();
        try {
            String streamTitle = getStreamTitle(streamUrl);
            // Only the first " - " splits, so "Tomas Reed - Slow Lanterns" gives artist "Tomas
            // Reed" and title "Slow Lanterns". Without a dash the whole text becomes the title and
            // the artist stays "".
            int dash = streamTitle.indexOf(" - ");
            if (dash >= 0) {
                trackData.artist = streamTitle.substring(0, dash).trim();
                trackData.title = streamTitle.substring(dash + 3).trim();
            } else {
                trackData.title = streamTitle.trim();
            }
        } catch (IOException e) {
            // On an I/O failure the TrackData keeps its "" defaults and is still returned.
            e.printStackTrace();
        }
        return trackData;
    }

    private String getStreamTitle(URL streamUrl) throws IOException {
        URLConnection conn = streamUrl.openConnection();
        // Without this request header a server sends plain audio with no metadata blocks and no
        // icy-metaint header.
        conn.setRequestProperty("Icy-MetaData", "1");
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        conn.connect();
        String metaInt = conn.getHeaderField("icy-metaint");
        InputStream stream = conn.getInputStream();
        try {
            // With no icy-metaint header there is no way to find a metadata block, so an empty
            // title is returned.
            if (metaInt == null) {
                return "";
            }
            long skip = Long.parseLong(metaInt.trim());
            while (skip > 0) {
                long skipped = stream.skip(skip);
                // skip may return 0 before the end of the stream, so one byte is read to tell a
                // stall from the end. A -1 means the stream ended before any metadata arrived.
                if (skipped <= 0) {
                    if (stream.read() < 0) {
                        return "";
                    }
                    skipped = 1;
                }
                skip -= skipped;
            }
            // The length byte counts 16-byte units, so a byte of 2 means a 32-byte block. At end
            // of stream read gives -1, so length is -16 and the max makes the block empty.
            int length = stream.read() * 16;
            byte[] block = new byte[Math.max(length, 0)];
            int read = 0;
            while (read < block.length) {
                int n = stream.read(block, read, block.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            // The app re-reads these latin-1 characters as UTF-8 itself.
            String metadata = new String(block, 0, read, "ISO-8859-1");
            // The non-greedy group stops at the first "';", so later fields in the block are not
            // swallowed.
            Matcher m = Pattern.compile("StreamTitle='(.*?)';").matcher(metadata);
            return m.find() ? m.group(1) : "";
        } finally {
            stream.close();
        }
    }
}
