// Stand-in for the app's feed server (http://rss.newsfeed.example/), for the tests and the start
// command. The real server cannot be had, so this one computes every answer from a content file
// (JSON, schema below) and from what the app posts to it. Runs map rss.newsfeed.example to this
// machine with -Djdk.net.hosts.file=stubs/feed/hosts; the server listens on 127.0.0.1:80.
//
// URLs it serves (H = http://rss.newsfeed.example, J = H/json/androidlite2_1/):
//   J + "feed"             the config (model Item): settings, page URLs and the tab list
//   J + "tab/<n>"          the list of tab n (1-based): News, Photo, Video or Scrollnews model
//   J + "<id>"             the detail of an article, video or album (NewsDetail, VideoDetailItem,
//                          Photo_album); push links use this same form
//   J + "comments/<id>"    the comments on an article, video or album photo (model Comments)
//   H/comment/post         POST form newsid, replyid, cat, yourname, yourmailid, Message
//   H/error/report         POST form url, message stores a report; GET lists them as JSON
//   H/pages/<key>          an HTML page from the content's "pages"
//   H/share/<id>           a plain HTML page for a shared article, video, album or photo
//   H/images/<name>.png    a solid-colour PNG for every image name the content uses
//
// Content file schema (every key may be left out; ids must be unique over all kinds):
//   { "title", "timestamp", "scroll" (ticker text), "privacydesc", "adtag", "feedback" (mail),
//     "relatednewstitle", "relatedvideotitle",
//     "tabs":     [ {"title", "type" ("news" | "Photo" | "video" | "scroll"), "category"} ],
//     "pages":    { "<key>": {"title", "body" (HTML)} }   keys aboutus, privacypolicy,
//                 termsandcondition, rateapp, shareapp become the config's page URLs
//     "articles": [ {"id", "title", "pubDate", "category", "categorydisplay", "description" (HTML),
//                    "images": [ {"img" (image name), "footnote"} ], "video" (media name),
//                    "related": [article ids]} ],
//     "videos":   [ {"id", "title", "pubDate", "category", "categorydisplay", "description",
//                    "thumb" (image name), "media" (media name), "duration", "related": [video ids]} ],
//     "albums":   [ {"id", "title", "pubDate", "category", "categorydisplay",
//                    "photos": [ {"id", "title", "description", "image"} or {"ad": true, "title"} ]} ],
//     "scrollnews": {"todaydate", "defaultclr", "linkbgclr", "flshbgclr",
//                    "items": [ {"title", "time", "pubDate", "flash" (0/1), "article" (id)} ]},
//     "comments": [ {"id", "on" (item id), "replyto" (comment id, 0 for none), "name", "date", "text"} ] }
package feedserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

public class FeedServer {

    private static final String HOST = "http://rss.newsfeed.example";
    private static final String JSON_PATH = "/json/androidlite2_1/";
    private static final String J = HOST + JSON_PATH;
    /** The page keys that the config names as URLs. */
    private static final String[] CONFIG_PAGES = {"aboutus", "privacypolicy", "termsandcondition", "rateapp", "shareapp"};

    // ---- the content file, as Gson reads it (the defaults stand for keys left out) ----

    static class Content {
        String title = "", timestamp = "", scroll = "", privacydesc = "", adtag = "", feedback = "";
        String relatednewstitle = "", relatedvideotitle = "";
        List<Tab> tabs = new ArrayList<>();
        Map<String, Page> pages = new LinkedHashMap<>();
        List<Article> articles = new ArrayList<>();
        List<Clip> videos = new ArrayList<>();
        List<Album> albums = new ArrayList<>();
        Ticker scrollnews = new Ticker();
        List<Comment> comments = new ArrayList<>();
    }

    static class Tab { String title = "", type = "", category; }

    static class Page { String title = "", body = ""; }

    /** What articles, videos, albums and album photos share. */
    static class Entry { int id; String title = "", pubDate = "", category = "", categorydisplay = "", description = ""; }

    static class Article extends Entry { List<Image> images = new ArrayList<>(); String video; List<Integer> related = new ArrayList<>(); }

    static class Image { String img = "", footnote = ""; }

    static class Clip extends Entry { String thumb = "", media = "", duration = ""; List<Integer> related = new ArrayList<>(); }

    static class Album extends Entry { List<Photo> photos = new ArrayList<>(); }

    static class Photo extends Entry { String image = ""; boolean ad; }

    static class Ticker { String todaydate = "", defaultclr = "", linkbgclr = "", flshbgclr = ""; List<Row> items = new ArrayList<>(); }

    static class Row { String title = "", time = "", pubDate = ""; int flash; Integer article; }

    /** A comment from the content file or from a POST; "on" is the commented item's id. */
    static class Comment { int id, replyto; String on = "", name = "", mail = "", cat = "", date = "", text = ""; }

    // ---- the state of one running server ----

    private final Content content;
    /** Every article, video, album and album photo by its id. */
    private final Map<String, Entry> byId = new HashMap<>();
    /** The image names the content uses: only these are served. */
    private final Set<String> images = new HashSet<>();
    /** Comments of the content, then the posted ones; guarded by its own lock. */
    private final List<Comment> comments = new ArrayList<>();
    private int nextCommentId = 1;
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final ExecutorService pool;

    /** Reads the content file, binds 127.0.0.1:80 and starts serving. */
    public static FeedServer start(File contentJson) throws IOException {
        FeedServer feed = new FeedServer(contentJson);
        feed.server.start();
        return feed;
    }

    /** Releases the port at once and ends the worker threads. */
    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The error reports received so far, each with the keys url and message. */
    public List<Map<String, String>> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    private FeedServer(File contentJson) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(contentJson), StandardCharsets.UTF_8)) {
            content = gson.fromJson(reader, Content.class);
        } catch (JsonParseException e) {
            throw new IOException("content file " + contentJson + " is not valid: " + e.getMessage(), e);
        }
        if (content == null) {
            throw new IOException("content file " + contentJson + " is empty");
        }
        for (Article a : content.articles) {
            index(a);
            for (Image i : a.images) images.add(i.img);
        }
        for (Clip v : content.videos) {
            index(v);
            images.add(v.thumb);
        }
        for (Album al : content.albums) {
            index(al);
            for (Photo p : al.photos) {
                if (!p.ad) {
                    index(p);
                    images.add(p.image);
                }
            }
        }
        for (Comment c : content.comments) {
            comments.add(c);
            nextCommentId = Math.max(nextCommentId, c.id + 1);
        }
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "feedserver");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getByAddress("localhost", new byte[]{127, 0, 0, 1});
        server = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    private void index(Entry e) throws IOException {
        if (byId.put(String.valueOf(e.id), e) != null) {
            throw new IOException("content file: id " + e.id + " is used twice");
        }
    }

    // ---- routing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            boolean post = ex.getRequestMethod().equals("POST");
            if (path.equals(JSON_PATH + "feed")) {
                sendJson(ex, config());
            } else if (path.startsWith(JSON_PATH + "tab/")) {
                sendJson(ex, tabList(path.substring((JSON_PATH + "tab/").length())));
            } else if (path.startsWith(JSON_PATH + "comments/")) {
                sendJson(ex, commentList(path.substring((JSON_PATH + "comments/").length())));
            } else if (path.startsWith(JSON_PATH)) {
                sendJson(ex, detail(byId.get(path.substring(JSON_PATH.length()))));
            } else if (path.equals("/comment/post") && post) {
                sendJson(ex, postComment(readForm(ex)));
            } else if (path.equals("/error/report")) {
                sendJson(ex, post ? postReport(readForm(ex)) : reports());
            } else if (path.startsWith("/pages/")) {
                Page page = content.pages.get(path.substring("/pages/".length()));
                sendHtml(ex, page == null ? null : html(page.title, page.body));
            } else if (path.startsWith("/share/")) {
                Entry e = byId.get(path.substring("/share/".length()));
                sendHtml(ex, e == null ? null : html(e.title, "<p>" + escape(e.pubDate) + "</p>" + e.description));
            } else if (path.startsWith("/images/") && path.endsWith(".png")
                    && images.contains(path.substring("/images/".length(), path.length() - 4))) {
                send(ex, 200, "image/png", png(path));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---- the answers (models named after the app's Gson classes) ----

    /** Item: settings, page URLs and the tabs, each linking to its list. */
    private Map<String, Object> config() {
        List<Object> tabs = new ArrayList<>();
        for (int i = 0; i < content.tabs.size(); i++) {
            Tab t = content.tabs.get(i);
            tabs.add(map("id", i + 1, "title", t.title, "link", J + "tab/" + (i + 1), "type", t.type));
        }
        Map<String, Object> item = map("title", content.title, "timestamp", content.timestamp,
                "adtag", content.adtag, "feedback", content.feedback, "scroll", content.scroll,
                "privacydesc", content.privacydesc, "item", tabs);
        // A page the content does not give leaves its setting empty.
        for (String key : CONFIG_PAGES) {
            item.put(key, content.pages.containsKey(key) ? HOST + "/pages/" + key : "");
        }
        return item;
    }

    /** The list of tab n, by the tab's type; a category on the tab keeps only that category. */
    private Object tabList(String n) {
        int index = number(n) - 1;
        if (index < 0 || index >= content.tabs.size()) return null;
        Tab tab = content.tabs.get(index);
        List<Object> rows = new ArrayList<>();
        switch (tab.type) {
            case "news":
                for (Article a : content.articles) {
                    if (tab.category != null && !tab.category.equals(a.category)) continue;
                    rows.add(map("title", a.title, "pubDate", a.pubDate, "link", J + a.id,
                            "commentscount", String.valueOf(count(a.id)), "categorydisplay", a.categorydisplay,
                            "photogallery", a.description.contains("<photodisplay>") ? 1 : 0,
                            "videogallery", a.video != null ? 1 : 0, "StoryImage", firstImage(a)));
                }
                return map("title", tab.title, "timestamp", content.timestamp, "items", rows);
            case "Photo":
                for (Album al : content.albums) {
                    if (tab.category != null && !tab.category.equals(al.category)) continue;
                    List<Photo> photos = photosOf(al);
                    rows.add(map("title", al.title, "pubDate", al.pubDate,
                            "thumbnailUrl", photos.isEmpty() ? "" : imageUrl(photos.get(0).image),
                            "albumurl", J + al.id, "categoryname", al.category, "id", al.id,
                            "TotalImages", photos.size()));
                }
                return map("title", tab.title, "item", rows);
            case "video":
                for (Clip v : content.videos) {
                    if (tab.category != null && !tab.category.equals(v.category)) continue;
                    rows.add(map("title", v.title, "pubDate", v.pubDate, "link", J + v.id,
                            "vcategory", v.categorydisplay, "id", v.id, "mediathumbnailurl", imageUrl(v.thumb),
                            "commentscount", count(v.id)));
                }
                return map("title", tab.title, "item", rows);
            case "scroll":
                Ticker t = content.scrollnews;
                for (Row r : t.items) {
                    rows.add(map("title", r.title, "newstime", r.time, "pubDate", r.pubDate, "flash", r.flash,
                            "link", r.article == null ? "" : J + r.article));
                }
                return map("title", tab.title, "timestamp", content.timestamp, "defaultclr", t.defaultclr,
                        "linkbgclr", t.linkbgclr, "flshbgclr", t.flshbgclr, "todaydate", t.todaydate, "items", rows);
            default:
                return null;
        }
    }

    /** The detail of an article, video or album; album photos have no detail of their own. */
    private Object detail(Entry e) {
        if (e instanceof Article) {
            Article a = (Article) e;
            List<Object> pictures = new ArrayList<>();
            for (Image i : a.images) pictures.add(map("img", imageUrl(i.img), "footnote", i.footnote));
            List<Object> video = new ArrayList<>();
            if (a.video != null) video.add(map("id", a.video, "mediafilepath", mediaUrl(a.video)));
            List<Object> related = new ArrayList<>();
            for (Integer id : a.related) {
                Entry r = byId.get(String.valueOf(id));
                if (!(r instanceof Article)) continue;
                related.add(map("title", r.title, "pubDate", r.pubDate, "link", J + r.id,
                        "commentscount", String.valueOf(count(r.id)), "guid", r.id, "StoryImage", firstImage((Article) r)));
            }
            return map("title", tabTitle("news"), "item", one(map("title", a.title, "pubDate", a.pubDate,
                    "CommentsLink", J + "comments/" + a.id, "commentscount", count(a.id),
                    "categoryname", a.category, "categorydisplay", a.categorydisplay, "description", a.description,
                    "social_link", HOST + "/share/" + a.id, "guid", a.id, "StoryImage", pictures, "video", video,
                    "relatednews", related, "relatedtitle", content.relatednewstitle)));
        }
        if (e instanceof Clip) {
            Clip v = (Clip) e;
            List<Object> related = new ArrayList<>();
            for (Integer id : v.related) {
                Entry r = byId.get(String.valueOf(id));
                if (!(r instanceof Clip)) continue;
                related.add(map("title", r.title, "pubDate", r.pubDate, "link", J + r.id,
                        "commentscount", String.valueOf(count(r.id)), "guid", r.id,
                        "mediathumbnailurl", imageUrl(((Clip) r).thumb)));
            }
            return map("title", tabTitle("video"), "item", one(map("title", v.title, "pubDate", v.pubDate,
                    "id", v.id, "mediathumbnailurl", imageUrl(v.thumb), "CommentsLink", J + "comments/" + v.id,
                    "categoryname", v.category, "categoryDisplay", v.categorydisplay, "commentscount", count(v.id),
                    "description", v.description, "social_link", HOST + "/share/" + v.id,
                    "mediafilepath", mediaUrl(v.media.isEmpty() ? String.valueOf(v.id) : v.media),
                    "mediaduration", v.duration, "relatednews", related, "relatedtitle", content.relatedvideotitle)));
        }
        if (e instanceof Album) {
            Album al = (Album) e;
            List<Object> pages = new ArrayList<>();
            int pos = 0;
            for (Photo p : al.photos) {
                // An ad page (advt 1) carries only its title; the app fills it with an ad.
                boolean ad = p.ad;
                pages.add(map("contentTitle", p.title.isEmpty() ? al.title : p.title,
                        "contentShortDesc", ad ? "" : p.description, "contentImage", ad ? "" : imageUrl(p.image),
                        "lastupdated", al.pubDate, "categoryname", al.category, "categoryDisplay", al.categorydisplay,
                        "social_link", ad ? "" : HOST + "/share/" + p.id, "CommentsLink", ad ? "" : J + "comments/" + p.id,
                        "guid", ad ? "0" : String.valueOf(p.id), "contentThumbnailUrl", ad ? "" : imageUrl(p.image),
                        "commentscount", ad ? 0 : count(p.id), "pos", ad ? 0 : ++pos, "advt", ad ? 1 : 0));
            }
            return map("title", tabTitle("Photo"), "content", pages);
        }
        return null;
    }

    /** Comments: each top-level comment followed by its replies, then replies to unknown comments. */
    private Object commentList(String on) {
        Entry e = byId.get(on);
        if (e == null) return null;
        List<Comment> all = commentsOn(on);
        Set<Integer> tops = new HashSet<>();
        for (Comment c : all) if (c.replyto == 0) tops.add(c.id);
        List<Object> rows = new ArrayList<>();
        for (Comment c : all) {
            if (c.replyto != 0) continue;
            rows.add(commentRow(c));
            for (Comment r : all) if (r.replyto == c.id) rows.add(commentRow(r));
        }
        for (Comment r : all) if (r.replyto != 0 && !tops.contains(r.replyto)) rows.add(commentRow(r));
        return map("title", e.title, "item", rows);
    }

    private Map<String, Object> commentRow(Comment c) {
        return map("title", c.name, "pubDate", c.date, "description", c.text, "guid", c.id, "replyid", c.replyto);
    }

    /** Stores a posted comment under its newsid (a reply under its replyid) and thanks the writer. */
    private Object postComment(Map<String, String> form) {
        Comment c = new Comment();
        c.on = form.getOrDefault("newsid", "").trim();
        c.replyto = number(form.get("replyid"));
        c.cat = form.getOrDefault("cat", "");
        c.name = form.getOrDefault("yourname", "");
        c.mail = form.getOrDefault("yourmailid", "");
        c.text = form.getOrDefault("Message", "");
        c.date = new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date());
        synchronized (comments) {
            c.id = nextCommentId++;
            comments.add(c);
        }
        return map("item", one(map("displaymessage", "உங்கள் கருத்து பதிவு செய்யப்பட்டது. நன்றி!", "success", 1)));
    }

    /** Stores an error report; the message may be missing. */
    private Object postReport(Map<String, String> form) {
        Map<String, String> report = new LinkedHashMap<>();
        report.put("url", form.getOrDefault("url", ""));
        report.put("message", form.getOrDefault("message", ""));
        synchronized (reports) {
            reports.add(report);
        }
        return map("success", 1);
    }

    // ---- small helpers ----

    private List<Comment> commentsOn(String on) {
        List<Comment> found = new ArrayList<>();
        synchronized (comments) {
            for (Comment c : comments) if (c.on.equals(on)) found.add(c);
        }
        return found;
    }

    private int count(int id) {
        return commentsOn(String.valueOf(id)).size();
    }

    private List<Photo> photosOf(Album al) {
        List<Photo> photos = new ArrayList<>();
        for (Photo p : al.photos) if (!p.ad) photos.add(p);
        return photos;
    }

    private String firstImage(Article a) {
        return a.images.isEmpty() ? "" : imageUrl(a.images.get(0).img);
    }

    /** The title of the first tab of a type, used as the section title of details. */
    private String tabTitle(String type) {
        for (Tab t : content.tabs) if (t.type.equals(type)) return t.title;
        return content.title;
    }

    private static String imageUrl(String name) {
        return name == null || name.isEmpty() ? "" : HOST + "/images/" + name + ".png";
    }

    /** Video files are named but not served: the app's player stand-in plays nothing. */
    private static String mediaUrl(String name) {
        return HOST + "/media/" + name + ".mp4";
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static List<Object> one(Object o) {
        List<Object> list = new ArrayList<>();
        list.add(o);
        return list;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head>\n"
                + "<body><h1>" + escape(title) + "</h1>\n" + body + "\n</body></html>\n";
    }

    /** A small image of one colour, taken from the CRC of the path, so each path keeps its colour. */
    private static byte[] png(String path) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(path.getBytes(StandardCharsets.UTF_8));
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color((int) crc.getValue() & 0xFFFFFF).getRGB();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Reads a urlencoded form body (UTF-8) into a map; a key without a value maps to "". */
    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(body.toByteArray(), StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    /** Sends an answer as JSON, or 404 when there is none. */
    private void sendJson(HttpExchange ex, Object answer) throws IOException {
        if (answer == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void sendHtml(HttpExchange ex, String page) throws IOException {
        if (page == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
