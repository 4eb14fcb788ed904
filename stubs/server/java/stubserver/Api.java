/*
 * Stand-in for the app's API server: every endpoint (path = the ServiceApi method name), answered
 * from the request, the data set in stubserver/dataset.json and the server's own state (users,
 * favourites, folders, collages, font libraries, videos, scenes...). Sign-in by SMS code and
 * WeChat is a plain stand-in (the SMS code is printed in the log); payment answers unpaid; redeem codes are always refused; nothing
 * here makes a user VIP.
 */
package stubserver;

import com.github.houbb.opencc4j.util.ZhConverterUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.time.MonthDay;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import stubserver.StandInServer.Part;
import stubserver.StandInServer.Request;

/**
 * Answers app API calls by method name from an in-memory data set read from
 * stubserver/dataset.json, in which every character of each copybook page becomes a glyph record,
 * plus per-run state: accounts, login tokens, SMS codes, favourites, font libraries, uploads and
 * scenes. call runs the registered handler under the object's lock with the user its token maps
 * to. It wraps the result, or a Refused, in the stat/data/error envelope. page builds the HTML
 * pages the app's web views open, and image serves uploads and placeholder PNGs. stream answers
 * font_import line by line, drawing each character outside the lock.
 */
final class Api {
    static final String APP_VERSION = "2.4.0";
    static final int PAGE = 20;

    interface Handler {
        Object handle(Request r, User u) throws Exception;
    }

    /** A refusal: the envelope gets this stat and error. */
    static final class Refused extends RuntimeException {
        final int stat;
        final String title;

        Refused(int stat, String title, String message) {
            super(message);
            this.stat = stat;
            this.title = title;
        }
    }

    /** One account and everything the server keeps for it. */
    static final class User {
        String id;
        String nickname;
        String avatar = "";
        String wx = "";
        String name = "";
        String phone = "";
        String pwdHash = "";
        long expire;   // VIP 到期：从不延长
        int role;
        final List<JsonObject> favs = new ArrayList<>();
        final List<String> authorFavs = new ArrayList<>();
        final Set<String> courseFavs = new LinkedHashSet<>();
        final List<JsonObject> jizi = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        String brand = "";
    }

    private final StandInServer server;
    private final Gson gson = new Gson();
    private final Placeholders placeholders = new Placeholders();
    private final Map<String, Handler> handlers = new HashMap<>();

    // 数据集
    private final JsonObject data;
    private final List<JsonObject> zitie = new ArrayList<>();
    private final List<JsonObject> authors = new ArrayList<>();
    private final List<JsonObject> glyphs = new ArrayList<>();
    private final Map<String, JsonObject> glyphById = new HashMap<>();
    private final List<JsonObject> fonts = new ArrayList<>();
    private final List<JsonObject> videos = new ArrayList<>();

    // 状态
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> fontOwner = new HashMap<>();
    private final Map<String, Map<String, JsonObject>> fontGlyphs = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final List<JsonObject> scenes = new ArrayList<>();
    private final Map<String, String> sceneOwner = new HashMap<>();
    private final Map<String, Integer> clicks = new HashMap<>();
    private int seq = 1000;

    Api(StandInServer server) {
        this.server = server;
        try (InputStream in = Api.class.getResourceAsStream("/stubserver/dataset.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver/dataset.json is not on the class path");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : data.getAsJsonArray("zitie")) {
            JsonObject z = e.getAsJsonObject();
            zitie.add(z);
            JsonArray pages = z.getAsJsonArray("_pages");
            for (int page = 1; page <= pages.size(); page++) {
                String text = pages.get(page - 1).getAsString();
                int[] cps = text.codePoints().toArray();
                for (int i = 0; i < cps.length; i++) {
                    String hanzi = new String(Character.toChars(cps[i]));
                    JsonObject g = new JsonObject();
                    g.addProperty("_id", s(z, "_zitie_id") + "-" + page + "-" + (i + 1));
                    g.addProperty("_hanzi", hanzi);
                    g.addProperty("_key", simple(hanzi));
                    g.addProperty("_font", z.getAsJsonArray("_fonts").get(0).getAsString());
                    g.addProperty("_author", s(z, "_author"));
                    g.addProperty("_dynasty", s(z, "_dynasty"));
                    g.addProperty("_zitie_id", s(z, "_zitie_id"));
                    g.addProperty("_page", page);
                    glyphs.add(g);
                    glyphById.put(s(g, "_id"), g);
                }
            }
        }
        for (JsonElement e : data.getAsJsonArray("authors")) {
            authors.add(e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("fonts")) {
            fonts.add(e.getAsJsonObject());
        }
        // 数据集的用户：用户名 + 密码登录；_role 1 可上传书写视频（"我的视频"），与会员无关
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject d = e.getAsJsonObject();
            User u = newUser(s(d, "_nickname"));
            u.name = s(d, "_name");
            u.pwdHash = hash(s(d, "_pwd"));
            u.role = i(d, "_role");
        }
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            JsonObject g = glyphs.stream().filter(x -> s(x, "_key").equals(simple(s(v, "_hanzi"))) && s(x, "_author").equals(s(v, "_author")))
                    .findFirst().orElse(null);
            v.addProperty("_glyph_id", g == null ? "" : s(g, "_id"));
            v.addProperty("_published", 1);
            v.addProperty("_review_stat", 2);
            v.addProperty("_locked", 0);
            // 数据集用户（_owner 为用户名）上传的：作者是这个用户
            User owner = users.values().stream().filter(x -> x.name.equals(s(v, "_owner"))).findFirst().orElse(null);
            if (owner != null) {
                v.addProperty("_owner", owner.id);
                v.addProperty("_author", owner.nickname);
                v.addProperty("_type", "zitie");
                v.addProperty("_review_stat", 1);
            }
            videos.add(v);
        }
        for (JsonElement e : data.getAsJsonObject("graphy").getAsJsonArray("scenes")) {
            scenes.add(e.getAsJsonObject());
        }
        register();
    }

    // ---------------------------------------------------------------- envelope

    synchronized JsonObject call(String method, Request r) {
        Handler h = handlers.get(method);
        if (h == null) {
            return fail(404, "接口不存在", method);
        }
        try {
            Object result = h.handle(r, tokens.get(r.token));
            return ok(result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result));
        } catch (Refused e) {
            return fail(e.stat, e.title, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return fail(500, "服务器错误", String.valueOf(e.getMessage()));
        }
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("stat", 0);
        o.add("data", data);
        o.addProperty("appversion", APP_VERSION);
        o.addProperty("showad", false);
        return o;
    }

    static JsonObject fail(int stat, String title, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", String.valueOf(stat));
        error.addProperty("title", title);
        error.addProperty("message", message);
        error.addProperty("custom", "");
        JsonObject o = new JsonObject();
        o.addProperty("stat", stat);
        o.add("error", error);
        o.addProperty("appversion", APP_VERSION);
        o.addProperty("showad", false);
        return o;
    }

    private static User need(User u) {
        if (u == null) {
            throw new Refused(401, "未登录", "请先登录");
        }
        return u;
    }

    private static Refused missing(String what) {
        return new Refused(404, "不存在", what);
    }

    /** RowBean: {cur: loaded, list: the next page, total: all rows}. */
    private static JsonObject rows(List<? extends JsonElement> all, int loaded) {
        JsonObject o = new JsonObject();
        JsonArray list = new JsonArray();
        int from = Math.max(0, Math.min(loaded, all.size()));
        for (JsonElement e : all.subList(from, Math.min(all.size(), from + PAGE))) {
            list.add(e);
        }
        o.addProperty("cur", loaded);
        o.add("list", list);
        o.addProperty("total", all.size());
        return o;
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static JsonArray strings(List<String> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
    }

    private static String simple(String text) {
        return ZhConverterUtil.toSimple(text);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** URL of an image the server serves itself (path segments percent-encoded). */
    private String url(String image) {
        StringBuilder sb = new StringBuilder(server.baseUrl()).append("img");
        for (String seg : image.split("/")) {
            sb.append('/').append(URLEncoder.encode(seg, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return sb.toString();
    }

    private String nextId() {
        return String.valueOf(++seq);
    }

    private static boolean has(String text, String key) {
        return !text.isEmpty() && (text.contains(key) || simple(text).contains(simple(key)));
    }

    // ---------------------------------------------------------------- images and pages

    byte[] image(String name) {
        if (name.startsWith("upload/")) {
            synchronized (this) {
                return uploads.get(name.substring(7));
            }
        }
        return name.endsWith(".png") ? placeholders.png(name) : null;
    }

    /** Plain HTML pages the app opens in its web views, with the links their handlers take; null when the path is an API method. */
    synchronized String page(String method, Request r) {
        User u = tokens.get(r.token);
        String title;
        String body;
        switch (method) {
            case "glyph/video/play": {
                // 播放页：点字看单字（show?gid=），收藏 / 取消收藏（fav、unfav?vid=），会员视频开通会员（purchase）
                JsonObject v = findVideo(r.str("vid"));
                if (v == null) {
                    title = "视频";
                    body = "<p>没有这个视频</p>";
                    break;
                }
                JsonObject o = video(v);
                String base = server.baseUrl() + "glyph/video/";
                boolean fav = u != null && u.favs.stream().anyMatch(f -> i(f, "type") == 4 && s(f, "ref").equals(s(v, "_id")));
                title = s(v, "_hanzi") + " · " + s(v, "_author");
                body = "<h3>" + escape(title) + "</h3><p>书写视频（替身服务器不提供视频文件）</p><img src=\"" + s(o, "_cover") + "\">"
                        + (i(v, "_free") == 1 ? "" : "<p>会员视频 <a href=\"" + base + "purchase\">开通会员</a></p>")
                        + "<p><a href=\"" + base + "show?gid=" + s(o, "_glyph_id") + "\">看这个字</a></p>"
                        + "<p><a href=\"" + base + (fav ? "unfav" : "fav") + "?vid=" + s(v, "_id") + "\">" + (fav ? "取消收藏" : "收藏") + "</a></p>";
                break;
            }
            case "iap/index.php":
            case "iap/course.php": {
                // 会员页：链接由 PaymentDialogFragment 的 shouldOverrideUrlLoading 处理（https://action.*、兑换说明）
                title = "会员中心";
                body = "<h3>会员中心</h3><p>本地替身服务器：这里不能支付，任何订单都不会被记为已付。</p>"
                        + "<p>" + (u == null ? "未登录" : escape(u.nickname) + "，" + (u.expire > System.currentTimeMillis() / 1000 ? "会员" : "未开通会员")) + "</p>"
                        + action("purchase/?pid=vip_month&title=" + enc("开通会员") + "&msg=" + enc("月度会员 18元"), "开通月度会员")
                        + action("purchase/?pid=vip_year&title=" + enc("开通会员") + "&msg=" + enc("年度会员 128元"), "开通年度会员")
                        + action("alert/?title=" + enc("会员权益") + "&msg=" + enc("会员可看全部字帖、单字与视频"), "会员权益")
                        + action("brand/", "品牌字帖") + action("author/?name=" + enc("颜真卿"), "颜真卿的作品")
                        + action("redeem/?gift=vip_month", "积分兑换会员")
                        + "<p><a href=\"" + server.baseUrl() + "iap/redeem-help.html\">兑换说明</a></p>"
                        + action("qun/", "加入书友群") + action("wxkf/", "微信客服") + action("tel/?phone=400-000-0000", "客服电话")
                        + action("close/", "关闭");
                break;
            }
            case "iap/redeem-help.html":
                title = "兑换说明";
                body = "<h3>兑换说明</h3><p>本地替身服务器不受理兑换码。</p>";
                break;
            case "privacy.html":
                title = "隐私政策";
                body = "<h3>隐私政策</h3><p>本地替身服务器：只保存本次运行中的登录与收藏，不收集其他信息。</p>";
                break;
            case "protocol.html":
                title = "用户协议";
                body = "<h3>用户协议</h3><p>本地替身服务器的示例协议页面。</p>";
                break;
            case "dictionary.html": {
                // 字典页：每个字及其拼音（数据集里有的）
                StringBuilder sb = new StringBuilder();
                r.str("key").codePoints().forEach(c -> {
                    String zi = new String(Character.toChars(c));
                    String py = pinyin(zi);
                    sb.append("<h3>").append(escape(zi)).append("</h3><p>").append(py == null || py.isEmpty() ? "（替身服务器没有这个字的释义）" : escape(py)).append("</p>");
                });
                title = "字典";
                body = sb.length() == 0 ? "<p>请输入汉字</p>" : sb.toString();
                break;
            }
            case "jizi/edit.html":
                // 集字编辑 / 预览页：只负责排版与显示，数据由 App 通过 $.render 传入；点字、长按字回调 jizi://select、jizi://dict，
                // 图片都加载完回调 jizi://snapshot（预览截图）
                title = "集字";
                body = "<style>body{margin:0}#b{padding:8px;height:96vh}.c{display:inline-block;width:64px;height:64px;margin:2px;"
                        + "border:1px dashed #c88;text-align:center;font-size:48px;line-height:64px}.c img{width:64px;height:64px}</style>"
                        + "<div id=\"b\"></div><script>var $={d:{_glyphs:[]},o:'V',dir:'R2L',"
                        + "render:function(s){$.d=typeof s=='string'?JSON.parse(s):s;$.o=$.d._orientation||'V';$.dir=$.d._direction||'R2L';$.draw();},"
                        + "get_orientation:function(){return $.o;},get_direction:function(){return $.dir;},"
                        + "set_layout:function(o,d){$.o=o;$.dir=d;$.draw();},"
                        + "set_glyph:function(i,url){$.d._glyphs[i].hanzi_image=url;$.draw();},"
                        + "set_tmpl:function(u){document.getElementById('b').style.background='url('+u+') center/cover';},"
                        + "snapshot:function(){Promise.all([].slice.call(document.images).map(function(m){return m.complete?1:"
                        + "new Promise(function(r){m.onload=m.onerror=r;});})).then(function(){location.href='jizi://snapshot';});},"
                        + "draw:function(){var b=document.getElementById('b');b.innerHTML='';"
                        + "b.style.writingMode=$.o=='V'?($.dir=='L2R'?'vertical-lr':'vertical-rl'):'horizontal-tb';"
                        + "b.style.direction=$.o=='H'&&$.dir=='R2L'?'rtl':'ltr';"
                        + "($.d._glyphs||[]).forEach(function(g,i){var c=document.createElement('span');c.className='c';"
                        + "if(g.hanzi_image){var m=document.createElement('img');m.src=g.hanzi_image;c.appendChild(m);}else{c.textContent=g._hanzi;}"
                        + "var go=function(k){var r=c.getBoundingClientRect(),p=window.devicePixelRatio;location.href='jizi://'+k+'?i='+i"
                        + "+'&text='+encodeURIComponent(g._hanzi)+'&x='+Math.round(r.left*p)+'&y='+Math.round(r.bottom*p);};"
                        + "c.onclick=function(){go('select');};c.oncontextmenu=function(e){e.preventDefault();go('dict');};b.appendChild(c);});}};</script>";
                break;
            case "copyright.html":
                title = "版权说明";
                body = "<h3>版权说明</h3><p>本地替身服务器，图片为占位图。</p>";
                break;
            default:
                if (method.matches("collect/[a-z]+\\.html")) {
                    // 网页栏目首页：一条链到栏目里的第一篇
                    title = "栏目 " + method.substring(8, method.length() - 5);
                    body = "<h3>" + escape(title) + "</h3><p><a href=\"" + server.baseUrl() + method.replace(".html", "/1.html") + "\">第一篇</a></p>";
                    break;
                }
                if (method.startsWith("course/")) {
                    title = r.str("course_id").isEmpty() ? "书院" : courseTitle(r.str("course_id"));
                    body = course(r.str("course_id"));
                    break;
                }
                if (method.startsWith("author/") || method.startsWith("article/") || method.startsWith("collect/")) {
                    title = r.str("title").isEmpty() ? method : r.str("title");
                    body = "<h3>" + escape(title) + "</h3><p>替身服务器页面。</p>";
                    break;
                }
                return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>" + body + "</body></html>";
    }

    /**
     * 书院页：课程列表（链到 ?course_id=，App 据此查收藏状态），课程页有购买链接（https://action.purchase/?pid&cid）；
     * 页面脚本通过 prompt 调 App：yg.login 登录、yg.pay 开通会员、yg.isWifi 播放前查网络；小程序链接 https://localhost/wxmp?params=。
     */
    private String course(String id) {
        StringBuilder sb = new StringBuilder();
        String self = server.baseUrl() + "course/shuyuan2.html";
        if (id.isEmpty()) {
            sb.append("<h3>书法课程</h3><ul>");
            for (JsonElement e : data.getAsJsonArray("courses")) {
                sb.append("<li><a href=\"").append(self).append("?course_id=").append(e.getAsString()).append("\">")
                        .append(escape(courseTitle(e.getAsString()))).append("</a></li>");
            }
            sb.append("</ul>");
        } else {
            sb.append("<h3>").append(escape(courseTitle(id))).append("</h3><p>课程视频（替身服务器不提供视频文件）</p>")
                    .append("<button onclick=\"prompt('yg.isWifi')\">播放</button>")
                    .append(action("purchase/?pid=course&cid=" + id + "&title=" + enc("购买课程") + "&msg=" + enc(courseTitle(id) + " 68元"), "购买课程"))
                    .append("<p><a href=\"").append(self).append("\">全部课程</a></p>");
        }
        return sb.append("<button onclick=\"prompt('yg.login')\">登录</button><button onclick=\"prompt('yg.pay')\">开通会员</button>")
                .append("<p><a href=\"https://localhost/wxmp?params=").append(enc("{\"username\":\"gh_mbsf\",\"path\":\"pages/course\"}"))
                .append("\">小程序里学习</a></p>").toString();
    }

    /** 书院离线包（ad_query 的 params.down）：zip 里的 shuyuan.html 就是书院页，DownloadHelper 解压后打开；其他路径为 null。 */
    byte[] courseBundle(String method) throws IOException {
        if (!method.equals("course/shuyuan.zip")) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("shuyuan.html"));
            zip.write(page("course/shuyuan2.html", new Request()).getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }

    private String courseTitle(String id) {
        for (JsonElement e : data.getAsJsonArray("ads")) {
            if (s(e.getAsJsonObject(), "target").equals(id)) {
                return s(e.getAsJsonObject(), "title");
            }
        }
        return "课程 " + id;
    }

    private static String action(String target, String text) {
        return "<p><a href=\"https://action." + target + "\">" + text + "</a></p>";
    }

    private static String enc(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---------------------------------------------------------------- JSON shapes

    private JsonObject user(User u, boolean withToken) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", u.id);
        o.addProperty("_name", u.name);
        o.addProperty("_nickname", u.nickname);
        o.addProperty("_phone", u.phone);
        o.addProperty("_avatar", u.avatar);
        o.addProperty("_wx_bind", u.wx.isEmpty() ? 0 : 1);
        o.addProperty("_expire", u.expire);
        o.addProperty("_role", u.role);
        if (withToken) {
            String token = tokens.entrySet().stream().filter(e -> e.getValue() == u).map(Map.Entry::getKey).findFirst().orElse("");
            o.addProperty("_token", token);
        }
        return o;
    }

    private JsonObject findZitie(String zid) {
        return zitie.stream().filter(z -> s(z, "_zitie_id").equals(zid)).findFirst().orElse(null);
    }

    private JsonObject zitieOr404(String zid) {
        JsonObject z = findZitie(zid);
        if (z == null) {
            throw missing("字帖 " + zid);
        }
        return z;
    }

    private JsonObject findAuthor(String name) {
        return authors.stream().filter(a -> s(a, "_name").equals(name)).findFirst().orElse(null);
    }

    private List<String> pageImages(JsonObject z) {
        List<String> out = new ArrayList<>();
        for (int p = 1; p <= z.getAsJsonArray("_pages").size(); p++) {
            out.add(url("zitie/" + s(z, "_zitie_id") + "_" + p + ".png"));
        }
        return out;
    }

    /** ZitieBean. */
    private JsonObject zitieBean(JsonObject z, int focusPage) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"_zitie_id", "_name", "_subtitle", "_free", "_hd", "_author", "_dynasty", "_video"}) {
            o.add(k, z.get(k));
        }
        List<String> pages = pageImages(z);
        o.addProperty("_focus_page", Math.max(1, focusPage));
        o.addProperty("_cover_url", pages.get(0));
        o.add("_thumbs", strings(pages));
        o.addProperty("_zuopin_id", s(z, "_zitie_id"));
        o.add("_fonts", z.get("_fonts"));
        JsonArray authorsOf = new JsonArray();
        authorsOf.add(s(z, "_author"));
        o.add("_authors", authorsOf);
        // 字帖里的作品：数据集里每部字帖就是一件作品，从第 1 页起
        JsonObject work = new JsonObject();
        work.addProperty("focus_page", 1);
        work.addProperty("name", s(z, "_name"));
        work.addProperty("zuopin_id", s(z, "_zitie_id"));
        JsonArray works = new JsonArray();
        works.add(work);
        o.add("_zuopins", works);
        return o;
    }

    /** ZitieHomeBean.ListBeanX.ListBean (a work). */
    private JsonObject listBean(JsonObject z) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"_zitie_id", "_name", "_subtitle", "_author", "_dynasty", "_free", "_hd", "_video"}) {
            o.add(k, z.get(k));
        }
        o.addProperty("_zuopin_id", s(z, "_zitie_id"));
        o.addProperty("_gallery_id", "");
        o.addProperty("_title", s(z, "_name"));
        o.addProperty("_head", url("head/" + s(z, "_author") + ".png"));
        o.addProperty("_cover_url", pageImages(z).get(0));
        o.addProperty("_focus_page", 1);
        return o;
    }

    /** ListBean for an author row. */
    private JsonObject authorListBean(JsonObject a) {
        JsonObject o = new JsonObject();
        String head = url("head/" + s(a, "_name") + ".png");
        o.addProperty("_name", s(a, "_name"));
        o.addProperty("_title", s(a, "_name"));
        o.addProperty("_author", s(a, "_name"));
        o.addProperty("_dynasty", s(a, "_dynasty"));
        o.addProperty("_head", head);
        o.addProperty("_cover_url", head);
        o.addProperty("_subtitle", zitie.stream().filter(z -> s(z, "_author").equals(s(a, "_name"))).count() + "件作品");
        o.addProperty("_free", "1");
        o.addProperty("_hd", "0");
        o.addProperty("_focus_page", 1);
        o.addProperty("_video", 0);
        return o;
    }

    private JsonObject typed(String type, JsonObject bean) {
        JsonObject o = new JsonObject();
        o.addProperty("_type", type);
        o.add("_data", bean);
        return o;
    }

    /** AuthorBean. */
    private JsonObject authorBean(JsonObject a) {
        JsonObject o = new JsonObject();
        o.addProperty("_name", s(a, "_name"));
        o.addProperty("_dynasty", s(a, "_dynasty"));
        o.addProperty("_hi", i(a, "_hi"));
        o.addProperty("_zpnum", (int) zitie.stream().filter(z -> s(z, "_author").equals(s(a, "_name"))).count());
        o.addProperty("_first", s(a, "_first"));
        return o;
    }

    /** Glyphs (also the shape of Similar, with _page as text there). */
    private JsonObject glyph(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", s(g, "_id"));
        o.addProperty("_hanzi", s(g, "_hanzi"));
        o.addProperty("_font", s(g, "_font"));
        o.addProperty("_author", s(g, "_author"));
        o.addProperty("_clear_image", url("glyph/" + s(g, "_id") + ".png"));
        o.addProperty("_color_image", url("glyph/" + s(g, "_id") + "_c.png"));
        o.addProperty("_frame", "");
        o.addProperty("_page", i(g, "_page"));
        o.addProperty("_pid", i(g, "_page"));
        o.addProperty("_zitie_id", s(g, "_zitie_id"));
        o.addProperty("_video_count", (int) videos.stream().filter(v -> s(v, "_glyph_id").equals(s(g, "_id")) && visible(v)).count());
        return o;
    }

    /** ZiBean: one glyph of a font library. */
    private JsonObject ziBean(JsonObject g) {
        JsonObject o = new JsonObject();
        String img = g.has("_image") ? s(g, "_image") : url("glyph/" + s(g, "_id") + ".png");
        o.addProperty("_id", s(g, "_id"));
        o.addProperty("_hanzi", s(g, "_hanzi"));
        o.addProperty("_key", s(g, "_key"));
        o.addProperty("hanzi_image", img);
        o.addProperty("url", img);
        return o;
    }

    private JsonObject findFont(String fid, User u) {
        for (JsonObject f : fonts) {
            if (s(f, "_id").equals(fid) && (!fontOwner.containsKey(fid) || (u != null && fontOwner.get(fid).equals(u.id)))) {
                return f;
            }
        }
        return null;
    }

    private JsonObject fontOr404(String fid, User u) {
        JsonObject f = findFont(fid, u);
        if (f == null) {
            throw missing("字库 " + fid);
        }
        return f;
    }

    private JsonObject ownFont(String fid, User u) {
        JsonObject f = findFont(fid, need(u));
        if (f == null || !u.id.equals(fontOwner.get(fid))) {
            throw missing("字库 " + fid);
        }
        return f;
    }

    /** The glyphs of a font library: uploads for one's own, the data set's for the others. */
    private List<JsonObject> fontGlyphList(JsonObject f) {
        String fid = s(f, "_id");
        if (fontOwner.containsKey(fid)) {
            return new ArrayList<>(fontGlyphs.getOrDefault(fid, Map.of()).values());
        }
        return glyphs.stream().filter(g -> s(g, "_font").equals(s(f, "_font"))
                && (i(f, "_kind") != 1 || s(g, "_author").equals(s(f, "_author")))).collect(Collectors.toList());
    }

    /** ZilibBean. */
    private JsonObject zilib(JsonObject f, User u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"_id", "_title", "_author", "_kind", "_font", "_summary", "_access", "_descrip", "_free", "_video"}) {
            o.add(k, f.get(k));
        }
        List<String> thumbs = new ArrayList<>();
        for (JsonObject g : fontGlyphList(f)) {
            if (thumbs.size() < 4) {
                thumbs.add(s(ziBean(g), "url"));
            }
        }
        o.add("_thumbs", strings(thumbs));
        o.addProperty("_own", u != null && u.id.equals(fontOwner.get(s(f, "_id"))) ? 1 : 0);
        o.addProperty("_count", fontGlyphList(f).size());
        return o;
    }

    private JsonObject findVideo(String vid) {
        return videos.stream().filter(v -> s(v, "_id").equals(vid)).findFirst().orElse(null);
    }

    /** Videos others see: public and not withdrawn (the data set's, and uploads left public). */
    private boolean visible(JsonObject v) {
        return i(v, "_published") == 1 && i(v, "_review_stat") > 0;
    }

    private static boolean own(JsonObject v, User u) {
        return u != null && u.id.equals(s(v, "_owner"));
    }

    /** One of one's own uploaded videos (p vid). */
    private JsonObject ownVideo(Request r, User u) {
        JsonObject v = findVideo(r.str("vid"));
        if (v == null || !own(v, need(u))) {
            throw missing("视频 " + r.str("vid"));
        }
        return v;
    }

    /** Videos. */
    private JsonObject video(JsonObject v) {
        JsonObject o = new JsonObject();
        String vid = s(v, "_id");
        o.addProperty("_id", vid);
        o.addProperty("_cover", url("video/" + vid + ".png"));
        o.addProperty("_url", server.baseUrl() + "glyph/video/play?vid=" + vid);
        o.addProperty("_dir", "");
        o.addProperty("_fav_type", "4");
        o.addProperty("_glyph_id", s(v, "_glyph_id"));
        o.addProperty("_free", i(v, "_free"));
        o.addProperty("_locked", i(v, "_locked"));
        o.addProperty("_published", i(v, "_published"));
        o.addProperty("_review_stat", i(v, "_review_stat"));
        o.addProperty("_disabled", 0);
        JsonObject author = new JsonObject();
        author.addProperty("_id", s(v, "_author"));
        author.addProperty("_nickname", s(v, "_author"));
        author.addProperty("_avatar", url("head/" + s(v, "_author") + ".png"));
        author.addProperty("_ad_title", "");
        author.addProperty("_ad_link", "");
        o.add("_author", author);
        JsonObject g = glyphById.get(s(v, "_glyph_id"));
        JsonObject gl = new JsonObject();
        gl.addProperty("_id", s(v, "_glyph_id"));
        gl.addProperty("_hanzi", g == null ? s(v, "_hanzi") : s(g, "_hanzi"));
        gl.addProperty("_clear_image", url("glyph/" + s(v, "_glyph_id") + ".png"));
        gl.addProperty("_color_image", url("glyph/" + s(v, "_glyph_id") + "_c.png"));
        o.add("_glyph", gl);
        return o;
    }

    /** Favorite, built from the stored record and what it points at. */
    private JsonObject favorite(User u, JsonObject rec) {
        int type = i(rec, "type");
        String ref = s(rec, "ref");
        JsonObject o = new JsonObject();
        o.addProperty("_id", s(rec, "id"));
        o.addProperty("_type", type);
        o.addProperty("_pid", i(rec, "pid"));
        o.addProperty("_date", s(rec, "date"));
        if (type == 1) {
            List<JsonObject> children = u.favs.stream().filter(f -> i(f, "pid") == Integer.parseInt(s(rec, "id"))).collect(Collectors.toList());
            List<String> thumbs = new ArrayList<>();
            for (JsonObject c : children) {
                JsonObject cf = favorite(u, c);
                if (thumbs.size() < 4 && cf.has("_cover_url")) {
                    thumbs.add(s(cf, "_cover_url"));
                }
            }
            o.addProperty("_title", s(rec, "title"));
            o.addProperty("_count", children.size());
            o.add("_thumbs", strings(thumbs));
            o.addProperty("_free", 1);
        } else if (type == 2) {
            JsonObject z = zitieBean(findZitie(ref), i(rec, "page"));
            o.addProperty("_title", s(z, "_name"));
            o.addProperty("_zitie_id", ref);
            o.addProperty("_author", s(z, "_author"));
            o.addProperty("_cover_url", s(z, "_cover_url"));
            o.addProperty("_cover", s(z, "_cover_url"));
            o.add("_thumbs", z.get("_thumbs"));
            o.addProperty("_focus_page", i(z, "_focus_page"));
            o.addProperty("_free", i(z, "_free"));
            o.addProperty("_hd", i(z, "_hd"));
            o.addProperty("_video", i(z, "_video"));
            o.addProperty("_font", z.getAsJsonArray("_fonts").get(0).getAsString());
        } else if (type == 3) {
            JsonObject f = findFont(ref, u);
            JsonObject zb = zilib(f, u);
            for (String k : new String[]{"_title", "_font", "_kind", "_author", "_free", "_own", "_video", "_thumbs"}) {
                o.add(k, zb.get(k));
            }
            o.addProperty("_cover_url", zb.getAsJsonArray("_thumbs").size() > 0 ? zb.getAsJsonArray("_thumbs").get(0).getAsString() : "");
        } else {
            JsonObject v = video(findVideo(ref));
            o.addProperty("_title", s(v.getAsJsonObject("_glyph"), "_hanzi"));
            o.add("_author", v.get("_author"));
            o.add("_glyph", v.get("_glyph"));
            o.addProperty("_cover", s(v, "_cover"));
            o.addProperty("_cover_url", s(v, "_cover"));
            o.addProperty("_url", s(v, "_url"));
            o.addProperty("_free", i(v, "_free"));
            o.addProperty("_locked", i(v, "_locked"));
            o.addProperty("_published", i(v, "_published"));
            o.addProperty("_review_stat", i(v, "_review_stat"));
        }
        return o;
    }

    private boolean favTargetExists(User u, JsonObject rec) {
        int type = i(rec, "type");
        String ref = s(rec, "ref");
        return type == 1 || (type == 2 && findZitie(ref) != null) || (type == 3 && findFont(ref, u) != null)
                || (type == 4 && findVideo(ref) != null && visible(findVideo(ref)));
    }

    private List<JsonObject> favsOf(User u, Predicate<JsonObject> keep) {
        u.favs.removeIf(f -> !favTargetExists(u, f));
        return u.favs.stream().filter(keep).sorted(Comparator.comparingInt(f -> i(f, "order")))
                .map(f -> favorite(u, f)).collect(Collectors.toList());
    }

    private static void reorder(List<JsonObject> all, Predicate<JsonObject> siblings, String id, String idKey, int order) {
        List<JsonObject> group = all.stream().filter(siblings).sorted(Comparator.comparingInt(f -> i(f, "order"))).collect(Collectors.toList());
        JsonObject item = group.stream().filter(f -> s(f, idKey).equals(id)).findFirst().orElseThrow(() -> missing(id));
        group.remove(item);
        group.add(Math.max(0, Math.min(order, group.size())), item);
        for (int k = 0; k < group.size(); k++) {
            group.get(k).addProperty("order", k);
        }
    }

    private String login(User u, String method) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        StandInServer.log("login " + u.id + " by " + method);
        return token;
    }

    private User newUser(String nickname) {
        User u = new User();
        u.id = "u" + nextId();
        u.nickname = nickname;
        u.avatar = url("head/" + u.id + ".png");
        users.put(u.id, u);
        return u;
    }

    private static String hash(String pwd) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(pwd.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Only the last code the server issued for this phone passes, and only once. */
    private void checkSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new Refused(1, "验证码错误", "请输入手机收到的验证码");
        }
        smsCodes.remove(phone);
    }

    private static String checkPwd(String pwd) {
        if (pwd.length() < 6) {
            throw new Refused(1, "密码太短", "密码至少6位");
        }
        return hash(pwd);
    }

    private String store(Part part, String fallbackExt) {
        String ext = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.')) : fallbackExt;
        String name = nextId() + ext.toLowerCase();
        uploads.put(name, part.data);
        return name;
    }

    private static Part file(Request r, String name) {
        Part p = r.files.get(name);
        if (p == null) {
            p = r.anyFile();
        }
        if (p == null || p.data.length == 0) {
            throw new Refused(1, "上传失败", "没有收到文件");
        }
        return p;
    }

    private String pinyin(String hanzi) {
        JsonElement e = data.getAsJsonObject("pinyin").get(simple(hanzi));
        return e == null ? "" : e.getAsString();
    }

    /** The entry of the data set's radicals / structures table whose characters hold this one, or "". */
    private String classOf(String table, String hanzi) {
        String key = simple(hanzi);
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject(table).entrySet()) {
            if (e.getValue().getAsString().contains(key)) {
                return e.getKey();
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- endpoints

    private void on(String method, Handler h) {
        handlers.put(method, h);
    }

    private void register() {
        // ---- 账号
        on("sms_code", (r, u) -> {
            String phone = r.str("phone");
            if (!phone.matches("1\\d{10}")) {
                throw new Refused(1, "手机号错误", "请输入11位手机号");
            }
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(phone, code);
            StandInServer.log("SMS code for " + phone + ": " + code);
            return "验证码已发送";
        });
        on("login_code", (r, u) -> {
            String phone = r.str("phone");
            checkSms(phone, r.str("code"));
            User user = users.values().stream().filter(x -> x.phone.equals(phone)).findFirst().orElse(null);
            if (user == null) {
                user = newUser("用户" + phone.substring(7));
                user.phone = phone;
            }
            login(user, "手机验证码");
            return user(user, true);
        });
        on("login", (r, u) -> {
            String name = r.str("name");
            User user = users.values().stream().filter(x -> !x.pwdHash.isEmpty() && (x.name.equals(name) || x.phone.equals(name))).findFirst().orElse(null);
            if (name.isEmpty() || user == null || !user.pwdHash.equals(hash(r.str("pwd")))) {
                throw new Refused(1, "登录失败", "账号或密码错误");
            }
            login(user, "密码");
            return user(user, true);
        });
        on("regist", (r, u) -> {
            String name = r.str("name").trim();
            if (name.isEmpty() || name.length() > 20) {
                throw new Refused(1, "用户名无效", "用户名为1到20个字");
            }
            if (users.values().stream().anyMatch(x -> x.name.equals(name) || x.phone.equals(name))) {
                throw new Refused(1, "注册失败", "该用户名已被使用");
            }
            String pwdHash = checkPwd(r.str("pwd"));
            User user = newUser(name);
            user.name = name;
            user.pwdHash = pwdHash;
            login(user, "注册");
            return user(user, true);
        });
        on("update_pwd", (r, u) -> {
            need(u);
            u.pwdHash = checkPwd(r.str("pwd"));
            // 没有用户名时以手机号（或账号 id）作用户名
            if (u.name.isEmpty()) {
                u.name = u.phone.isEmpty() ? u.id : u.phone;
            }
            return u.name;
        });
        on("bind_phone", (r, u) -> {
            need(u);
            String phone = r.str("phone");
            checkSms(phone, r.str("code"));
            if (users.values().stream().anyMatch(x -> x != u && x.phone.equals(phone))) {
                throw new Refused(1, "绑定失败", "该手机号已绑定其他账号");
            }
            u.phone = phone;
            return phone;
        });
        on("unbind_phone", (r, u) -> {
            need(u);
            checkSms(u.phone, r.str("code"));
            if (u.wx.isEmpty() && u.pwdHash.isEmpty()) {
                throw new Refused(1, "解绑失败", "手机号是唯一登录方式，不能解绑");
            }
            u.phone = "";
            return "已解绑";
        });
        on("logout", (r, u) -> {
            need(u);
            tokens.values().removeIf(x -> x == u);
            return "已退出";
        });
        on("update_avatar", (r, u) -> {
            need(u);
            u.avatar = url("upload/" + store(file(r, "avatar"), ".jpg"));
            return user(u, true);
        });
        on("login_weixin", (r, u) -> {
            // 微信登录替身：code 为 "账号.随机串"（设备上的微信替身每次给新的），账号即身份
            String code = r.str("code");
            if (code.isEmpty()) {
                throw new Refused(1, "微信授权失败", "没有授权码");
            }
            String openid = "wx-" + code.split("\\.")[0];
            User owner = users.values().stream().filter(x -> x.wx.equals(openid)).findFirst().orElse(null);
            if (u != null) {
                if (owner != null && owner != u) {
                    throw new Refused(1, "绑定失败", "该微信已绑定其他账号");
                }
                u.wx = openid;
                return user(u, true);
            }
            if (owner == null) {
                owner = newUser("微信用户" + Math.abs(code.hashCode() % 10000));
                owner.wx = openid;
            }
            login(owner, "微信");
            return user(owner, true);
        });
        on("unbind_weixin", (r, u) -> {
            need(u);
            if (u.phone.isEmpty() && u.pwdHash.isEmpty()) {
                throw new Refused(1, "解绑失败", "微信是唯一登录方式，不能解绑");
            }
            u.wx = "";
            return "已解绑";
        });
        on("getinfo", (r, u) -> user(need(u), true));
        on("update_nickname", (r, u) -> {
            need(u);
            String nick = r.str("nickname").trim();
            if (nick.isEmpty() || nick.length() > 20) {
                throw new Refused(1, "昵称无效", "昵称为1到20个字");
            }
            u.nickname = nick;
            return nick;
        });
        on("upload_file", (r, u) -> {
            JsonObject o = new JsonObject();
            String url = url("upload/" + store(file(r, "file"), ".bin"));
            o.addProperty("_url", url);
            o.addProperty("url", url);
            return o;
        });
        on("delete", (r, u) -> {
            need(u);
            tokens.values().removeIf(x -> x == u);
            users.remove(u.id);
            // 注销时删除此人的字库、场景和视频
            videos.removeIf(v -> own(v, u));
            fonts.removeIf(f -> u.id.equals(fontOwner.get(s(f, "_id"))));
            fontOwner.values().removeIf(u.id::equals);
            fontGlyphs.keySet().removeIf(fid -> fonts.stream().noneMatch(f -> s(f, "_id").equals(fid)));
            scenes.removeIf(sc -> u.id.equals(sceneOwner.get(s(sc, "id"))));
            sceneOwner.values().removeIf(u.id::equals);
            return "账号已注销";
        });
        on("user_feedback", (r, u) -> {
            if (r.str("content").trim().isEmpty()) {
                throw new Refused(1, "提交失败", "请填写内容");
            }
            return "提交成功";
        });

        // ---- 支付与兑换：不受理
        on("iap_wxpay_unifiedorder", (r, u) -> {
            need(u);
            JsonObject order = new JsonObject();
            order.addProperty("_order_no", "SI" + nextId());
            order.addProperty("_prod_title", r.str("pid"));
            order.addProperty("_pay_date", "");
            order.addProperty("_stat", 0);
            u.orders.add(order);
            throw new Refused(1, "支付未完成", "本地替身服务器不受理支付，订单 " + s(order, "_order_no") + " 未支付");
        });
        on("iap_wxpay_receipt", (r, u) -> rows(need(u).orders.stream().filter(o -> i(o, "_stat") == 1).collect(Collectors.toList()), r.integer("loaded", 0)));
        on("redeem", (r, u) -> {
            need(u);
            throw new Refused(1, "兑换失败", "本地替身服务器不受理兑换");
        });
        on("redeem_add", (r, u) -> {
            need(u);
            throw new Refused(1, "兑换失败", "兑换码无效");
        });
        on("redeem_query", (r, u) -> {
            // 兑换从不成功，没有兑换记录
            need(u);
            return rows(List.of(), r.integer("loaded", 0));
        });

        // ---- 消息、课程、广告、历史上的今天
        on("ad_query", (r, u) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("ads")) {
                JsonObject a = e.getAsJsonObject();
                if (!s(a, "place_id").equals(r.str("place_id"))) {
                    continue;
                }
                JsonObject o = a.deepCopy();
                o.remove("place_id");
                o.addProperty("img", url("ad/" + s(a, "target") + ".png"));
                o.addProperty("icon", url("ad/" + s(a, "target") + "_icon.png"));
                o.addProperty("url", server.baseUrl() + "course/" + s(a, "target") + ".html");
                if (o.has("params") && !s(o.getAsJsonObject("params"), "down").isEmpty()) {
                    o.getAsJsonObject("params").addProperty("down", server.baseUrl() + s(o.getAsJsonObject("params"), "down"));
                }
                out.add(o);
            }
            return array(out);
        });
        on("article_query", (r, u) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("_title", s(a, "_title"));
                o.addProperty("_link", server.baseUrl() + "article/" + s(a, "page") + ".html?title="
                        + URLEncoder.encode(s(a, "_title"), StandardCharsets.UTF_8));
                out.add(o);
            }
            return array(out);
        });
        on("ad_tpns", (r, u) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("messages")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.addProperty("icon", url("msg/" + s(o, "title") + ".png"));
                o.addProperty("url", s(o, "url").isEmpty() ? "" : server.baseUrl() + s(o, "url"));
                out.add(0, o);
            }
            return rows(out, r.integer("loaded", 0));
        });
        Handler courseFav = (r, u) -> {
            need(u);
            String id = r.str("course_id");
            if (!data.getAsJsonArray("courses").contains(new JsonPrimitive(id))) {
                throw missing("课程 " + id);
            }
            return id;
        };
        on("course_fav", (r, u) -> {
            String id = (String) courseFav.handle(r, u);
            u.courseFavs.add(id);
            return id;
        });
        on("course_unfav", (r, u) -> {
            String id = (String) courseFav.handle(r, u);
            u.courseFavs.remove(id);
            return id;
        });
        on("course_state_fav", (r, u) -> {
            JsonObject o = new JsonObject();
            o.addProperty("state", u != null && u.courseFavs.contains(r.str("course_id")) ? 1 : 0);
            return o;
        });
        on("history", (r, u) -> {
            MonthDay today = MonthDay.now();
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("today")) {
                out.add(e.getAsJsonObject());
            }
            // 从今天起往后排：今天的在前，其次是最近将到的日子
            out.sort(Comparator.comparingInt(t -> {
                MonthDay d = MonthDay.parse("--" + s(t, "_date"));
                int days = d.atYear(2024).getDayOfYear() - today.atYear(2024).getDayOfYear();
                return days < 0 ? days + 366 : days;
            }));
            return rows(out, r.integer("loaded", 0));
        });

        // ---- 书家
        on("dylist", (r, u) -> data.getAsJsonArray("dynasties"));
        on("author_all", (r, u) -> array(authors.stream().sorted(Comparator.comparing((JsonObject a) -> s(a, "_first")).thenComparing(a -> -i(a, "_hi")))
                .map(this::authorBean).collect(Collectors.toList())));
        on("author_query", (r, u) -> array(authors.stream().filter(a -> r.str("dynasty").isEmpty() || s(a, "_dynasty").equals(r.str("dynasty")))
                .map(this::authorBean).collect(Collectors.toList())));
        on("author_sug", (r, u) -> strings(authors.stream().map(a -> s(a, "_name")).filter(n -> has(n, r.str("key"))).collect(Collectors.toList())));
        on("author_details", (r, u) -> {
            String name = r.str("name");
            JsonObject a = findAuthor(name);
            if (a == null) {
                throw missing("书家 " + name);
            }
            JsonObject o = new JsonObject();
            o.addProperty("_name", name);
            o.addProperty("_title", name);
            o.addProperty("_dynasty", s(a, "_dynasty"));
            o.addProperty("_head", url("head/" + name + ".png"));
            o.addProperty("_profile", s(a, "_profile"));
            o.addProperty("_baike", s(a, "_baike"));
            o.addProperty("_url", server.baseUrl() + "author/" + URLEncoder.encode(name, StandardCharsets.UTF_8) + ".html?title=" + URLEncoder.encode(name, StandardCharsets.UTF_8));
            return o;
        });
        on("author_favlist", (r, u) -> strings(need(u).authorFavs));
        on("author_fav", (r, u) -> {
            need(u);
            String name = r.str("name").trim();
            if (findAuthor(name) == null) {
                throw missing("书家 " + name);
            }
            if (!u.authorFavs.contains(name)) {
                u.authorFavs.add(name);
            }
            return name;
        });
        on("author_unfav", (r, u) -> {
            need(u).authorFavs.removeAll(r.list("names"));
            return String.join(",", r.list("names"));
        });
        on("author_fav_update", (r, u) -> {
            need(u);
            // 新顺序：按 names 排，names 中没有的保留在后
            List<String> order = new ArrayList<>();
            for (String n : r.list("names")) {
                if (u.authorFavs.contains(n) && !order.contains(n)) {
                    order.add(n);
                }
            }
            for (String n : u.authorFavs) {
                if (!order.contains(n)) {
                    order.add(n);
                }
            }
            u.authorFavs.clear();
            u.authorFavs.addAll(order);
            return String.join(",", order);
        });
        on("queryBrands", (r, u) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("brands")) {
                JsonObject b = e.getAsJsonObject();
                JsonObject o = b.deepCopy();
                o.addProperty("_head", url("head/" + s(b, "_name") + ".png"));
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject z : zitie) {
                    if (s(z, "_author").equals(s(b, "_name"))) {
                        JsonObject d = new JsonObject();
                        d.addProperty("_hot", i(z, "_hot"));
                        d.addProperty("_url", pageImages(z).get(0));
                        d.addProperty("_zitie_id", s(z, "_zitie_id"));
                        d.addProperty("_fav", u != null && u.brand.equals(s(z, "_zitie_id")));
                        list.add(d);
                    }
                }
                o.add("_list", array(list));
                out.add(o);
            }
            return array(out);
        });
        on("favour", (r, u) -> {
            need(u);
            String zid = r.str("zid");
            if (!zid.isEmpty()) {
                zitieOr404(zid);
            }
            u.brand = zid;
            // the app takes "1" as done (BrandSetupCallback)
            return "1";
        });

        // ---- 字帖与作品
        on("zitie_details", (r, u) -> zitieBean(zitieOr404(r.str("zid")), 1));
        on("zitie_hot", (r, u) -> array(zitie.stream().sorted(Comparator.comparingInt(z -> -i(z, "_hot"))).limit(10)
                .map(z -> zitieBean(z, 1)).collect(Collectors.toList())));
        on("zitie_download_url", (r, u) -> url("zitie/" + s(zitieOr404(r.str("zid")), "_zitie_id") + "_hd.png"));
        on("zitie_hd_url", (r, u) -> {
            String zid = r.str("zid");
            JsonObject z = zitieOr404(zid);
            int page = Math.max(1, Math.min(r.integer("page", 1), z.getAsJsonArray("_pages").size()));
            return url("zitie/" + zid + "_" + page + "_hd.png");
        });
        on("zitie_page_text", (r, u) -> {
            JsonArray pages = zitieOr404(r.str("zid")).getAsJsonArray("_pages");
            int page = r.integer("page", 1);
            if (page < 1 || page > pages.size()) {
                throw missing("第" + page + "页");
            }
            JsonObject o = new JsonObject();
            o.addProperty("_page", page);
            o.addProperty("_text", pages.get(page - 1).getAsString());
            return o;
        });
        Handler pagesText = (r, u) -> {
            JsonArray pages = zitieOr404(r.str("zitie_id")).getAsJsonArray("_pages");
            int page = r.integer("page", 0);
            if (page >= 1 && page <= pages.size()) {
                return pages.get(page - 1).getAsString();
            }
            List<String> all = new ArrayList<>();
            pages.forEach(p -> all.add(p.getAsString()));
            return String.join("\n", all);
        };
        on("zitie_page_simple", (r, u) -> ZhConverterUtil.toSimple((String) pagesText.handle(r, u)));
        on("zitie_page_trans", (r, u) -> ZhConverterUtil.toTraditional((String) pagesText.handle(r, u)));
        on("zitie_page_favlist", (r, u) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : favsOf(need(u), f -> i(f, "type") == 2)) {
                out.add(zitieBean(findZitie(s(f, "_zitie_id")), i(f, "_focus_page")));
            }
            return rows(out, r.integer("loaded", 0));
        });
        // 一件作品的字帖（数据集里作品 id 就是字帖 id）
        on("zuopin_ztlist", (r, u) -> rows(zitie.stream().filter(z -> s(z, "_zitie_id").equals(r.str("zid")))
                .map(z -> zitieBean(z, 1)).collect(Collectors.toList()), r.integer("loaded", 0)));
        // 按关键字、书家或选集查字帖；数据集里没有选集，带 gid 的查询为空
        on("zitie_query", (r, u) -> {
            String key = r.str("key");
            String author = r.str("author");
            return rows(zitie.stream().filter(z -> r.str("gid").isEmpty()
                            && (author.isEmpty() || s(z, "_author").equals(author))
                            && (key.isEmpty() || has(s(z, "_name"), key) || has(s(z, "_author"), key) || has(s(z, "_subtitle"), key)))
                    .map(z -> zitieBean(z, 1)).collect(Collectors.toList()), r.integer("loaded", 0));
        });
        on("zuopin_query", (r, u) -> {
            String key = r.str("key");
            return rows(zitie.stream().filter(z -> key.isEmpty() || has(s(z, "_name"), key) || has(s(z, "_author"), key)
                            || s(z, "_dynasty").equals(key) || has(s(z, "_subtitle"), key))
                    .map(this::listBean).collect(Collectors.toList()), r.integer("loaded", 0));
        });
        on("zuopin_sug", (r, u) -> {
            String key = r.str("key");
            Set<String> out = new LinkedHashSet<>();
            zitie.stream().map(z -> s(z, "_name")).filter(n -> has(n, key)).forEach(out::add);
            authors.stream().map(a -> s(a, "_name")).filter(n -> has(n, key)).forEach(out::add);
            return strings(out.stream().limit(10).collect(Collectors.toList()));
        });
        on("zuopin_channels", (r, u) -> {
            int colnum = Math.max(1, r.integer("colnum", 3));
            JsonArray channels = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("channels")) {
                JsonObject def = e.getAsJsonObject();
                JsonObject ch = new JsonObject();
                ch.addProperty("style", s(def, "style"));
                ch.addProperty("title", s(def, "title"));
                if ("zitie".equals(s(def, "type"))) {
                    // 每个朝代一页（style "group"，没有 api：ZuoPinGroupsFragment），页内按字体分组，每组取 colnum 件；
                    // 有临摹视频的字帖另成一组 "临摹"（_type linmo）
                    JsonArray subitems = new JsonArray();
                    for (JsonElement d : data.getAsJsonArray("dynasties")) {
                        String dynasty = d.getAsString();
                        String api = "channel_list?dynasty=" + URLEncoder.encode(dynasty, StandardCharsets.UTF_8);
                        JsonObject sub = new JsonObject();
                        sub.addProperty("style", "group");
                        sub.addProperty("title", dynasty);
                        JsonArray groups = new JsonArray();
                        Map<String, List<JsonObject>> byFont = new LinkedHashMap<>();
                        List<JsonObject> withVideo = new ArrayList<>();
                        for (JsonObject z : zitie) {
                            if (s(z, "_dynasty").equals(dynasty)) {
                                byFont.computeIfAbsent(s(z, "_subtitle"), k -> new ArrayList<>()).add(z);
                                if (i(z, "_video") == 1) {
                                    withVideo.add(z);
                                }
                            }
                        }
                        if (!withVideo.isEmpty()) {
                            byFont.put("临摹", withVideo);
                        }
                        for (Map.Entry<String, List<JsonObject>> g : byFont.entrySet()) {
                            String type = g.getKey().equals("临摹") ? "linmo" : "zitie";
                            JsonObject group = new JsonObject();
                            group.addProperty("title", g.getKey());
                            group.addProperty("api", api + "&type=" + type + (type.equals("linmo") ? "" : "&subtitle=" + URLEncoder.encode(g.getKey(), StandardCharsets.UTF_8)));
                            group.addProperty("total", g.getValue().size());
                            group.add("list", array(g.getValue().stream().limit(colnum).map(z -> typed(type, listBean(z))).collect(Collectors.toList())));
                            groups.add(group);
                        }
                        sub.add("subitems", groups);
                        subitems.add(sub);
                    }
                    ch.add("subitems", subitems);
                } else if ("author".equals(s(def, "type"))) {
                    ch.addProperty("api", "channel_list?type=author");
                }
                channels.add(ch);
            }
            JsonObject o = new JsonObject();
            o.add("channels", channels);
            return o;
        });
        on("channel_list", (r, u) -> {
            List<JsonObject> out = new ArrayList<>();
            if ("author".equals(r.str("type"))) {
                for (JsonObject a : authors) {
                    out.add(typed("author", authorListBean(a)));
                }
            } else {
                boolean linmo = "linmo".equals(r.str("type"));
                for (JsonObject z : zitie) {
                    if ((r.str("dynasty").isEmpty() || s(z, "_dynasty").equals(r.str("dynasty")))
                            && (r.str("subtitle").isEmpty() || s(z, "_subtitle").equals(r.str("subtitle")))
                            && (!linmo || i(z, "_video") == 1)) {
                        out.add(typed(linmo ? "linmo" : "zitie", listBean(z)));
                    }
                }
            }
            return rows(out, r.integer("loaded", 0));
        });

        // ---- 单字、相似字、视频
        on("glyphsQuery", (r, u) -> {
            String zid = r.str("zid");
            String key = simple(r.str("key"));
            // author: one calligrapher or several, comma-separated; font "" for all; order "author" sorts by calligrapher
            List<String> authors = r.str("author").isEmpty() ? List.of() : List.of(r.str("author").split(","));
            String font = r.str("font");
            List<JsonObject> out = glyphs.stream().filter(g -> (zid.isEmpty() || s(g, "_zitie_id").equals(zid))
                            && (authors.isEmpty() || authors.contains(s(g, "_author")))
                            && (font.isEmpty() || s(g, "_font").equals(font))
                            && (key.isEmpty() || key.contains(s(g, "_key"))))
                    .collect(Collectors.toList());
            if ("author".equals(r.str("order"))) {
                out.sort(Comparator.comparing(g -> s(g, "_author"), Collator.getInstance(Locale.CHINA)));
            }
            return rows(out.stream().map(this::glyph).collect(Collectors.toList()), r.integer("loaded", 0));
        });
        // 按部首、结构查字（GlyphsListActivity）：radical 部首，structure 结构的描述符（⿰ ⿱ …，独体字 ⿻），
        // 部首、结构取自数据集的 radicals / structures 表
        on("glyphs_list", (r, u) -> {
            String key = simple(r.str("key"));
            String author = r.str("author");
            String radical = r.str("radical");
            String structure = r.str("structure");
            return rows(glyphs.stream().filter(g -> (key.isEmpty() || key.contains(s(g, "_key")))
                            && (author.isEmpty() || s(g, "_author").equals(author))
                            && (radical.isEmpty() || radical.equals(classOf("radicals", s(g, "_key"))))
                            && (structure.isEmpty() || structure.equals(classOf("structures", s(g, "_key")))))
                    .map(this::glyph).collect(Collectors.toList()), r.integer("loaded", 0));
        });
        // 单字详情：按 ids 给出字和图片（字帖里的单字，自己字库里上传的字）；找不到的 id 略过
        on("glyph_details", (r, u) -> {
            List<JsonObject> out = new ArrayList<>();
            for (String id : r.list("ids")) {
                JsonObject g = glyphById.get(id);
                String image = g == null ? null : url("glyph/" + id + ".png");
                if (g == null) {
                    g = fontGlyphs.values().stream().flatMap(m -> m.values().stream()).filter(x -> s(x, "_id").equals(id)).findFirst().orElse(null);
                    image = g == null ? null : s(g, "_image");
                }
                if (g != null) {
                    JsonObject o = new JsonObject();
                    o.addProperty("_id", id);
                    o.addProperty("_hanzi", s(g, "_hanzi"));
                    o.addProperty("hanzi_image", image);
                    out.add(o);
                }
            }
            return array(out);
        });
        on("similar", (r, u) -> {
            JsonObject g = glyphById.get(r.str("gid"));
            if (g == null) {
                throw missing("单字 " + r.str("gid"));
            }
            return rows(glyphs.stream().filter(x -> x != g && s(x, "_key").equals(s(g, "_key"))).map(x -> {
                JsonObject o = glyph(x);
                o.addProperty("_page", String.valueOf(i(x, "_page")));
                return o;
            }).collect(Collectors.toList()), r.integer("loaded", 0));
        });
        on("glyph_video_favlist", (r, u) -> rows(need(u).favs.stream().filter(f -> i(f, "type") == 4)
                .sorted(Comparator.comparingInt(f -> i(f, "order"))).map(f -> findVideo(s(f, "ref")))
                .filter(v -> v != null && visible(v)).map(this::video).collect(Collectors.toList()), r.integer("loaded", 0)));
        // 我的视频：自己上传的，type "zitie"（字帖里的字）或 "zilib"（自己字库的字）
        on("glyph_video_list", (r, u) -> {
            need(u);
            return rows(videos.stream().filter(v -> own(v, u) && s(v, "_type").equals(r.str("type")))
                    .map(this::video).collect(Collectors.toList()), r.integer("loaded", 0));
        });
        on("glyph_video_query", (r, u) -> {
            JsonObject g = glyphById.get(r.str("gid"));
            String key = g == null ? "" : s(g, "_key");
            return rows(videos.stream().filter(v -> (visible(v) || own(v, u)) && (s(v, "_glyph_id").equals(r.str("gid"))
                            || (glyphById.containsKey(s(v, "_glyph_id")) && s(glyphById.get(s(v, "_glyph_id")), "_key").equals(key))))
                    .map(this::video).collect(Collectors.toList()), r.integer("loaded", 0));
        });
        // 上传一个字的书写视频：p {gid} + 视频文件。替身服务器没有审核：上传即通过、公开
        on("glyph_video_upload", (r, u) -> {
            need(u);
            String gid = r.str("gid");
            JsonObject g = glyphById.containsKey(gid) ? glyphById.get(gid) : fontGlyphs.values().stream()
                    .flatMap(m -> m.values().stream()).filter(x -> s(x, "_id").equals(gid)).findFirst().orElse(null);
            if (g == null) {
                throw missing("单字 " + gid);
            }
            JsonObject v = new JsonObject();
            v.addProperty("_id", "v" + nextId());
            v.addProperty("_hanzi", s(g, "_hanzi"));
            v.addProperty("_author", u.nickname);
            v.addProperty("_free", 0);
            v.addProperty("_glyph_id", gid);
            v.addProperty("_owner", u.id);
            v.addProperty("_type", glyphById.containsKey(gid) ? "zitie" : "zilib");
            v.addProperty("_file", store(file(r, "video"), ".mp4"));
            v.addProperty("_published", 1);
            v.addProperty("_review_stat", 1);
            v.addProperty("_locked", 0);
            videos.add(0, v);
            return video(v);
        });
        // 发布（没有审核，即通过）、撤回、公开、私密、删除：只对自己的视频
        on("glyph_video_publish", (r, u) -> {
            ownVideo(r, u).addProperty("_review_stat", 1);
            return "已发布";
        });
        on("glyph_video_unpublish", (r, u) -> {
            ownVideo(r, u).addProperty("_review_stat", -2);
            return "已撤回";
        });
        on("glyph_video_public", (r, u) -> {
            ownVideo(r, u).addProperty("_published", 1);
            return "已公开";
        });
        on("glyph_video_private", (r, u) -> {
            ownVideo(r, u).addProperty("_published", 0);
            return "已设为私密";
        });
        on("glyph_video_delete", (r, u) -> {
            JsonObject v = ownVideo(r, u);
            videos.remove(v);
            uploads.remove(s(v, "_file"));
            users.values().forEach(x -> x.favs.removeIf(f -> i(f, "type") == 4 && s(f, "ref").equals(s(v, "_id"))));
            return "已删除";
        });

        // ---- 收藏与文件夹
        on("fav_add", (r, u) -> {
            need(u);
            JsonObject rec = new JsonObject();
            int page = r.integer("page", 0);
            if (!r.str("zid").isEmpty()) {
                zitieOr404(r.str("zid"));
                rec.addProperty("type", 2);
                rec.addProperty("ref", r.str("zid"));
                rec.addProperty("id", r.str("zid") + (page > 0 ? "-" + page : ""));
                rec.addProperty("page", page);
            } else if (!r.str("fid").isEmpty()) {
                if (findFont(r.str("fid"), u) == null) {
                    throw missing("字库 " + r.str("fid"));
                }
                rec.addProperty("type", 3);
                rec.addProperty("ref", r.str("fid"));
                rec.addProperty("id", r.str("fid"));
            } else if (!r.str("vid").isEmpty()) {
                JsonObject v = findVideo(r.str("vid"));
                if (v == null || !visible(v)) {
                    throw missing("视频 " + r.str("vid"));
                }
                rec.addProperty("type", 4);
                rec.addProperty("ref", r.str("vid"));
                rec.addProperty("id", r.str("vid"));
            } else if (!r.str("title").trim().isEmpty()) {
                rec.addProperty("type", 1);
                rec.addProperty("id", nextId());
                rec.addProperty("title", r.str("title").trim());
            } else {
                throw new Refused(1, "收藏失败", "没有要收藏的内容");
            }
            int pid = folder(u, r.str("parent"));
            JsonObject old = u.favs.stream().filter(f -> s(f, "id").equals(s(rec, "id"))).findFirst().orElse(null);
            if (old != null) {
                old.addProperty("pid", pid);
                return s(old, "id");
            }
            rec.addProperty("pid", pid);
            rec.addProperty("date", now());
            rec.addProperty("order", u.favs.stream().filter(f -> i(f, "pid") == pid).mapToInt(f -> i(f, "order") + 1).max().orElse(0));
            u.favs.add(rec);
            return s(rec, "id");
        });
        on("fav_query", (r, u) -> {
            need(u);
            // type 0 (or none) is every kind
            List<String> types = r.list("type");
            int pid = folder(u, r.str("parent"));
            return rows(favsOf(u, f -> (types.isEmpty() || types.contains("0") || types.contains(String.valueOf(i(f, "type")))) && i(f, "pid") == pid),
                    r.integer("loaded", 0));
        });
        on("fav_delete", (r, u) -> {
            need(u);
            List<String> ids = r.list("ids");
            Set<Integer> folders = u.favs.stream().filter(f -> i(f, "type") == 1 && ids.contains(s(f, "id")))
                    .map(f -> Integer.parseInt(s(f, "id"))).collect(Collectors.toSet());
            int before = u.favs.size();
            // 删除文件夹时其中的收藏一并删除
            u.favs.removeIf(f -> ids.contains(s(f, "id")) || (i(f, "type") != 1 && ids.contains(s(f, "ref"))) || folders.contains(i(f, "pid")));
            return String.valueOf(before - u.favs.size());
        });
        on("fav_move", (r, u) -> {
            need(u);
            int pid = folder(u, r.str("parent"));
            List<String> ids = r.list("ids");
            int n = 0;
            for (JsonObject f : u.favs) {
                if (ids.contains(s(f, "id")) && !(i(f, "type") == 1 && s(f, "id").equals(String.valueOf(pid)))) {
                    f.addProperty("pid", pid);
                    n++;
                }
            }
            return String.valueOf(n);
        });
        on("fav_update_order", (r, u) -> {
            need(u);
            JsonObject item = u.favs.stream().filter(f -> s(f, "id").equals(r.str("id"))).findFirst().orElseThrow(() -> missing(r.str("id")));
            int pid = i(item, "pid");
            reorder(u.favs, f -> i(f, "pid") == pid, r.str("id"), "id", r.integer("order", 0));
            return r.str("id");
        });
        on("fav_update_title", (r, u) -> {
            need(u);
            JsonObject item = u.favs.stream().filter(f -> i(f, "type") == 1 && s(f, "id").equals(r.str("id"))).findFirst()
                    .orElseThrow(() -> missing("文件夹 " + r.str("id")));
            if (r.str("title").trim().isEmpty()) {
                throw new Refused(1, "修改失败", "标题不能为空");
            }
            item.addProperty("title", r.str("title").trim());
            return s(item, "title");
        });

        // ---- 字库
        on("font_query", (r, u) -> {
            String key = r.str("key");
            String subset = r.str("subset");
            List<JsonObject> out;
            if ("fav".equals(subset)) {
                out = favsOf(need(u), f -> i(f, "type") == 3).stream().map(f -> zilib(findFont(s(f, "_id"), u), u)).collect(Collectors.toList());
            } else if ("my".equals(subset)) {
                out = fonts.stream().filter(f -> need(u).id.equals(fontOwner.get(s(f, "_id")))).map(f -> zilib(f, u)).collect(Collectors.toList());
            } else {
                out = fonts.stream().filter(f -> !fontOwner.containsKey(s(f, "_id")) || (u != null && u.id.equals(fontOwner.get(s(f, "_id")))))
                        .filter(f -> key.isEmpty() || has(s(f, "_title"), key) || has(s(f, "_author"), key) || s(f, "_font").equals(key))
                        .sorted(Comparator.comparingInt(f -> "hot".equals(subset) ? -i(f, "_hot") : 0))
                        .map(f -> zilib(f, u)).collect(Collectors.toList());
            }
            return rows(out, r.integer("loaded", 0));
        });
        on("font_add", (r, u) -> {
            need(u);
            String title = r.str("title").trim();
            if (title.isEmpty()) {
                throw new Refused(1, "创建失败", "请填写字库名称");
            }
            JsonObject f = new JsonObject();
            f.addProperty("_id", "font" + nextId());
            fontFields(f, r, title);
            f.addProperty("_access", 0);
            f.addProperty("_free", 0);
            f.addProperty("_video", 0);
            f.addProperty("_hot", 0);
            fonts.add(f);
            fontOwner.put(s(f, "_id"), u.id);
            fontGlyphs.put(s(f, "_id"), new LinkedHashMap<>());
            return zilib(f, u);
        });
        on("font_update", (r, u) -> {
            JsonObject f = ownFont(r.str("fid"), u);
            fontFields(f, r, r.str("title").trim().isEmpty() ? s(f, "_title") : r.str("title").trim());
            return s(f, "_id");
        });
        on("font_delete", (r, u) -> {
            JsonObject f = ownFont(r.str("fid"), u);
            fonts.remove(f);
            fontOwner.remove(s(f, "_id"));
            fontGlyphs.remove(s(f, "_id"));
            return s(f, "_id");
        });
        on("font_glyphs_upload", (r, u) -> {
            JsonObject f = ownFont(r.str("fid"), u);
            String ch = r.str("char");
            if (ch.codePointCount(0, ch.length()) != 1) {
                throw new Refused(1, "上传失败", "一次上传一个字");
            }
            Map<String, JsonObject> lib = fontGlyphs.get(s(f, "_id"));
            if (r.str("img").isEmpty()) {
                lib.remove(ch);
                return "";
            }
            byte[] img = java.util.Base64.getDecoder().decode(r.str("img"));
            if (ImageIO.read(new ByteArrayInputStream(img)) == null) {
                throw new Refused(1, "上传失败", "图片无法读取");
            }
            return putGlyph(f, ch, img, ".jpg");
        });

        on("font_glyphs", (r, u) -> {
            JsonObject f = fontOr404(r.str("fid"), u);
            String key = simple(r.str("key"));
            List<JsonObject> all = fontGlyphList(f);
            List<JsonObject> out = new ArrayList<>();
            for (int n = 0; n < all.size(); n++) {
                JsonObject g = all.get(n);
                if (!key.isEmpty() && !key.contains(s(g, "_key"))) {
                    continue;
                }
                // 繁简筛选：fj=s 简体（字即其简体），fj=t 繁体
                if (!r.str("fj").isEmpty() && s(g, "_hanzi").equals(s(g, "_key")) != "s".equals(r.str("fj"))) {
                    continue;
                }
                // 部首筛选（sx=radical, sxv=部首）
                if ("radical".equals(r.str("sx")) && !r.str("sxv").isEmpty() && !r.str("sxv").equals(classOf("radicals", s(g, "_hanzi")))) {
                    continue;
                }
                // 拼音首字母筛选（sx=pinyin, sxv=A..Z）
                if ("pinyin".equals(r.str("sx")) && !r.str("sxv").isEmpty()
                        && !java.text.Normalizer.normalize(pinyin(s(g, "_hanzi")), java.text.Normalizer.Form.NFD)
                        .toUpperCase().startsWith(r.str("sxv"))) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("num", n + 1);
                o.add("glyph", ziBean(g));
                out.add(o);
            }
            if ("pinyin".equals(r.str("order"))) {
                out.sort(Comparator.comparing(o -> pinyin(s(o.getAsJsonObject("glyph"), "_hanzi"))));
            }
            return rows(out, r.integer("loaded", 0));
        });
        on("font_charset", (r, u) -> strings(fontGlyphList(fontOr404(r.str("fid"), u)).stream().map(g -> s(g, "_hanzi")).distinct().collect(Collectors.toList())));
        // 字库里的字的部首，按笔画分组：[{"2画": ["亻", ...]}, ...]
        on("font_radicals", (r, u) -> {
            Set<String> used = new LinkedHashSet<>();
            fontGlyphList(fontOr404(r.str("fid"), u)).forEach(g -> used.add(classOf("radicals", s(g, "_hanzi"))));
            JsonArray out = new JsonArray();
            for (Map.Entry<String, JsonElement> group : data.getAsJsonObject("radical_strokes").entrySet()) {
                List<String> keep = group.getValue().getAsString().codePoints().mapToObj(Character::toString).filter(used::contains).collect(Collectors.toList());
                if (!keep.isEmpty()) {
                    JsonObject o = new JsonObject();
                    o.add(group.getKey(), strings(keep));
                    out.add(o);
                }
            }
            return out;
        });
        on("font_glyph_delete", (r, u) -> {
            JsonObject f = ownFont(r.str("fid"), u);
            List<String> ids = r.list("ids");
            Map<String, JsonObject> lib = fontGlyphs.get(s(f, "_id"));
            int before = lib.size();
            lib.values().removeIf(g -> ids.contains(s(g, "_id")));
            return String.valueOf(before - lib.size());
        });

        // ---- 集字
        on("jizi_add", (r, u) -> {
            need(u);
            String title = r.str("title").trim();
            if (title.isEmpty()) {
                throw new Refused(1, "创建失败", "请填写标题");
            }
            JsonObject j = new JsonObject();
            j.addProperty("_id", "j" + nextId());
            j.addProperty("_title", title);
            j.addProperty("_type", r.str("type"));
            j.addProperty("_text", r.str("text"));
            j.addProperty("_parent", "");
            j.addProperty("_date", now());
            u.jizi.add(j);
            return j.deepCopy();
        });
        on("jizi_list", (r, u) -> {
            // type 3: 所有文件夹；否则为 parent 下的集字与文件夹（parent 为空即根目录）
            boolean folders = r.integer("type", 2) == 3;
            String parent = r.str("parent");
            return rows(need(u).jizi.stream().filter(j -> folders ? "1".equals(s(j, "_type")) : parent.equals(s(j, "_parent")))
                    .map(JsonObject::deepCopy).collect(Collectors.toList()), r.integer("loaded", 0));
        });
        on("jizi_delete", (r, u) -> {
            need(u);
            List<String> ids = r.list("ids");
            int before = u.jizi.size();
            // 删除文件夹时其中的集字一并删除
            u.jizi.removeIf(j -> ids.contains(s(j, "_id")) || ids.contains(s(j, "_parent")));
            return String.valueOf(before - u.jizi.size());
        });
        on("jizi_auto", (r, u) -> {
            // 按字体/书家/朝代/字帖/字库为每个字自动选一个单字；reset 为 false 时已选的字保留
            JsonObject j = ownJizi(r, u);
            for (String k : List.of("author", "dynasty", "font", "zid", "fid")) {
                if (r.p.has(k)) {
                    j.addProperty("_" + k, r.str(k));
                }
            }
            String text = r.p.has("text") ? r.str("text") : s(j, "_text");
            JsonArray old = j.has("_glyphs") ? j.getAsJsonArray("_glyphs") : new JsonArray();
            boolean reset = !"false".equals(r.str("reset"));
            JsonArray picked = new JsonArray();
            List<String> cs = chars(text);
            for (int n = 0; n < cs.size(); n++) {
                JsonObject prev = n < old.size() ? old.get(n).getAsJsonObject() : null;
                if (!reset && prev != null && s(prev, "_hanzi").equals(cs.get(n)) && !s(prev, "_id").isEmpty()) {
                    picked.add(prev);
                    continue;
                }
                List<JsonObject> c = candidates(j, u, cs.get(n));
                JsonObject o = c.isEmpty() ? new JsonObject() : ziBean(c.get(0));
                o.addProperty("_hanzi", cs.get(n));
                picked.add(o);
            }
            j.addProperty("_text", text);
            j.add("_glyphs", picked);
            return j.deepCopy();
        });
        on("jizi_update", (r, u) -> {
            // 文字（改了之后重新自动选字）、版式与单个字的替换
            JsonObject j = ownJizi(r, u);
            if (r.p.has("text")) {
                j.addProperty("_text", r.str("text"));
                j.remove("_glyphs");
            }
            for (String k : List.of("direction", "orientation")) {
                if (r.p.has(k)) {
                    j.addProperty("_" + k, r.str(k));
                }
            }
            if (r.p.has("index") && j.has("_glyphs")) {
                int n = r.integer("index", -1);
                JsonObject g = glyphById.get(r.str("gid"));
                JsonArray gs = j.getAsJsonArray("_glyphs");
                if (g == null || n < 0 || n >= gs.size()) {
                    throw missing("单字 " + r.str("gid"));
                }
                gs.set(n, ziBean(g));
            }
            j.addProperty("_date", now());
            return j.deepCopy();
        });
        on("jizi_move", (r, u) -> {
            need(u);
            String parent = r.str("parent");
            if (!parent.isEmpty() && u.jizi.stream().noneMatch(j -> s(j, "_id").equals(parent) && "1".equals(s(j, "_type")))) {
                throw missing("文件夹 " + parent);
            }
            List<String> ids = r.list("ids");
            int n = 0;
            for (JsonObject j : u.jizi) {
                if (ids.contains(s(j, "_id")) && !"1".equals(s(j, "_type"))) {
                    j.addProperty("_parent", parent);
                    n++;
                }
            }
            return String.valueOf(n);
        });
        on("jizi_update_title", (r, u) -> {
            JsonObject j = ownJizi(r, u);
            if (r.str("title").trim().isEmpty()) {
                throw new Refused(1, "修改失败", "标题不能为空");
            }
            j.addProperty("_title", r.str("title").trim());
            return s(j, "_title");
        });
        on("jizi_tmpl_list", (r, u) -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("tmpl")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("_icon", url("tmpl/" + s(t, "_name") + ".png"));
                out.add(t);
            }
            return array(out.subList(Math.min(out.size(), r.integer("loaded", 0)), out.size()));
        });

        // ---- 繁简与识字
        on("text_s2t", (r, u) -> ZhConverterUtil.toTraditional(r.str("text")));
        on("text_t2s", (r, u) -> ZhConverterUtil.toSimple(r.str("text")));
        on("glyph_ocr", (r, u) -> {
            JsonArray out = new JsonArray();
            for (Ocr.Box b : Ocr.single(file(r, "pic").data)) {
                JsonObject o = new JsonObject();
                o.addProperty("zi", b.t);
                o.addProperty("pinyin", pinyin(b.t));
                o.addProperty("accuracy", b.accuracy);
                out.add(o);
            }
            return out;
        });
        on("glyph_ocr_all", (r, u) -> {
            JsonArray out = new JsonArray();
            for (Ocr.Box b : Ocr.page(file(r, "pic").data)) {
                JsonObject o = new JsonObject();
                o.addProperty("x", b.x);
                o.addProperty("y", b.y);
                o.addProperty("w", b.w);
                o.addProperty("h", b.h);
                o.addProperty("t", b.t);
                out.add(o);
            }
            return out;
        });

        // ---- 书法装裱
        JsonObject graphy = data.getAsJsonObject("graphy");
        on("sfzb_scene_type", (r, u) -> graphy.getAsJsonArray("scene_types"));
        on("sfzb_scene_list", (r, u) -> array(scenes.stream().filter(sc -> s(sc, "type").equals(r.str("id"))
                        && (!sceneOwner.containsKey(s(sc, "id")) || (u != null && u.id.equals(sceneOwner.get(s(sc, "id"))))))
                .map(this::scene).collect(Collectors.toList())));
        on("sfzb_filter_list", (r, u) -> array(jsonList(graphy.getAsJsonArray("filters")).stream().map(f -> {
            JsonObject o = f.deepCopy();
            o.addProperty("img", url("filter/" + s(f, "id") + ".png"));
            o.addProperty("enableUnlock", false);
            o.addProperty("lockStatus", i(f, "isVip") == 1);
            return o;
        }).collect(Collectors.toList())));
        on("sfzb_paper_list", (r, u) -> array(jsonList(graphy.getAsJsonArray("papers")).stream().map(p -> {
            JsonObject o = p.deepCopy();
            for (JsonElement e : o.getAsJsonArray("imgs")) {
                JsonObject img = e.getAsJsonObject();
                img.addProperty("imgUrl", url("paper/" + s(img, "id") + ".png"));
                img.addProperty("ossUrl", url("paper/" + s(img, "id") + ".png"));
            }
            return o;
        }).collect(Collectors.toList())));
        on("sfzb_frame_type", (r, u) -> graphy.getAsJsonArray("frame_types"));
        on("sfzb_frame_list", (r, u) -> array(jsonList(graphy.getAsJsonArray("frames")).stream().filter(f -> s(f, "type").equals(r.str("id"))).map(f -> {
            JsonObject o = f.deepCopy();
            int w = i(f, "frameWidth");
            o.addProperty("imgUrl", url("frame/" + s(f, "id") + ".png"));
            for (String part : new String[]{"leftUp", "rightUp", "up", "right", "rightDown", "down", "leftDown", "left"}) {
                o.addProperty(part + "Img", url("frame/" + s(f, "id") + "_" + part + ".png"));
            }
            for (String k : new String[]{"leftUpWidth", "leftUpHeight", "rightUpWidth", "rightUpHeight", "upHeight", "rightWidth",
                    "rightDownWidth", "rightDownHeight", "downHeight", "leftDownWidth", "leftDownHeight", "leftWidth"}) {
                o.addProperty(k, w);
            }
            for (String k : new String[]{"upShadowHeight", "rightShadowWidth", "rightNeiShadowWidth", "downShadowHeight", "downNeiShadowHeight",
                    "leftShadowWidth", "leftUpRoundParam", "rightUpRoundParam", "rightDownRoundParam", "leftDownRoundParam"}) {
                o.addProperty(k, 0);
            }
            return o;
        }).collect(Collectors.toList())));
        on("shzb_scene_upload", (r, u) -> {
            need(u);
            Part part = file(r, "scene");
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(part.data));
            if (img == null) {
                throw new Refused(1, "上传失败", "图片无法读取");
            }
            String mine = jsonList(graphy.getAsJsonArray("scene_types")).stream().filter(t -> s(t, "name").equals("我的"))
                    .map(t -> s(t, "id")).findFirst().orElse("");
            JsonObject sc = new JsonObject();
            sc.addProperty("id", "us" + nextId());
            sc.addProperty("type", mine);
            sc.addProperty("_file", store(part, ".jpg"));
            JsonObject pos = new JsonObject();
            pos.addProperty("x", img.getWidth() / 4);
            pos.addProperty("y", img.getHeight() / 4);
            pos.addProperty("w", img.getWidth() / 2);
            pos.addProperty("h", img.getHeight() / 2);
            sc.add("position", pos);
            // "0": a scene of its own in the sheet, not a variant of another
            sc.addProperty("scaleLevel", "0");
            sc.addProperty("scaleChecked", 0);
            sc.addProperty("sceneWidth", img.getWidth());
            sc.addProperty("sceneHeight", img.getHeight());
            sc.addProperty("isFull", 1);
            scenes.add(sc);
            sceneOwner.put(s(sc, "id"), u.id);
            return scene(sc);
        });
        on("shzb_scene_delete", (r, u) -> {
            need(u);
            String sid = r.str("sid");
            if (!u.id.equals(sceneOwner.get(sid))) {
                throw missing("场景 " + sid);
            }
            scenes.removeIf(sc -> s(sc, "id").equals(sid));
            sceneOwner.remove(sid);
            return sid;
        });
        on("shzb_report_click", (r, u) -> String.valueOf(clicks.merge(r.str("kind") + ":" + r.str("id"), 1, Integer::sum)));
    }

    private static List<JsonObject> jsonList(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        a.forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject scene(JsonObject sc) {
        JsonObject o = sc.deepCopy();
        String img = sc.has("_file") ? url("upload/" + s(sc, "_file")) : url("scene/" + s(sc, "id") + ".png");
        o.remove("_file");
        o.addProperty("imgUrl", img);
        o.addProperty("ossUrl", img);
        return o;
    }

    private int folder(User u, String parent) {
        if (parent == null || parent.isEmpty() || parent.equals("0")) {
            return 0;
        }
        boolean exists = u.favs.stream().anyMatch(f -> i(f, "type") == 1 && s(f, "id").equals(parent));
        if (!exists) {
            throw missing("文件夹 " + parent);
        }
        return Integer.parseInt(parent);
    }

    private void fontFields(JsonObject f, Request r, String title) {
        f.addProperty("_title", title);
        for (String k : new String[]{"author", "font", "summary", "descrip"}) {
            if (!r.str(k).isEmpty() || !f.has("_" + k)) {
                f.addProperty("_" + k, r.str(k));
            }
        }
        if (!r.str("kind").isEmpty() || !f.has("_kind")) {
            f.addProperty("_kind", r.integer("kind", 1));
        }
    }

    private String putGlyph(JsonObject f, String ch, byte[] img, String ext) {
        String name = nextId() + ext;
        uploads.put(name, img);
        JsonObject g = new JsonObject();
        g.addProperty("_id", s(f, "_id") + "-" + name.substring(0, name.indexOf('.')));
        g.addProperty("_hanzi", ch);
        g.addProperty("_key", simple(ch));
        g.addProperty("_font", s(f, "_font"));
        g.addProperty("_author", s(f, "_author"));
        g.addProperty("_image", url("upload/" + name));
        fontGlyphs.get(s(f, "_id")).put(ch, g);
        return s(g, "_id");
    }

    private static List<String> chars(String text) {
        List<String> out = new ArrayList<>();
        text.codePoints().filter(Character::isLetter).forEach(cp -> out.add(new String(Character.toChars(cp))));
        return out;
    }

    /** Glyphs for one character, narrowed by the composition's font library, copybook, author and font. */
    private List<JsonObject> candidates(JsonObject j, User u, String ch) {
        String key = simple(ch);
        List<JsonObject> pool = glyphs;
        if (!s(j, "_fid").isEmpty()) {
            JsonObject f = findFont(s(j, "_fid"), u);
            pool = f == null ? List.of() : fontGlyphList(f);
        }
        return pool.stream().filter(g -> s(g, "_key").equals(key)
                        && (s(j, "_zid").isEmpty() || s(g, "_zitie_id").equals(s(j, "_zid")))
                        && (s(j, "_author").isEmpty() || s(g, "_author").equals(s(j, "_author")))
                        && (s(j, "_dynasty").isEmpty() || s(g, "_dynasty").equals(s(j, "_dynasty")))
                        && (s(j, "_font").isEmpty() || s(g, "_font").equals(s(j, "_font"))))
                .collect(Collectors.toList());
    }

    private JsonObject ownJizi(Request r, User u) {
        need(u);
        String jid = r.str("jid");
        return u.jizi.stream().filter(j -> s(j, "_id").equals(jid)).findFirst().orElseThrow(() -> missing("集字 " + jid));
    }

    // ---------------------------------------------------------------- streamed: font file import

    boolean isStreamed(String method) {
        return "font_import".equals(method);
    }

    /**
     * font_import: a font file (TrueType/OpenType, part "font") fills one's own font library
     * (fid): each character of the data set that the font has is drawn and stored. One line per
     * character, then the library.
     */
    void stream(String method, Request r, StandInServer.LineSink out) throws IOException {
        JsonObject f;
        List<String> todo;
        Font font;
        synchronized (this) {
            try {
                User u = tokens.get(r.token);
                f = ownFont(r.str("fid"), u);
                Part part = file(r, "font");
                try {
                    font = Font.createFont(Font.TRUETYPE_FONT, new ByteArrayInputStream(part.data)).deriveFont(120f);
                } catch (Exception e) {
                    throw new Refused(1, "导入失败", "不是字体文件");
                }
                Set<String> set = new LinkedHashSet<>();
                glyphs.forEach(g -> set.add(s(g, "_key")));
                todo = new ArrayList<>(set);
            } catch (Refused e) {
                out.line(fail(e.stat, e.title, e.getMessage()));
                return;
            }
        }
        int done = 0;
        for (String ch : todo) {
            done++;
            if (font.canDisplayUpTo(ch) != -1) {
                continue;
            }
            byte[] png = drawGlyph(font, ch);
            JsonObject line = new JsonObject();
            synchronized (this) {
                line.addProperty("_id", putGlyph(f, ch, png, ".png"));
            }
            line.addProperty("_hanzi", ch);
            line.addProperty("_done", done);
            line.addProperty("_total", todo.size());
            out.line(ok(line));
        }
        JsonObject last = new JsonObject();
        last.addProperty("_done", todo.size());
        last.addProperty("_total", todo.size());
        synchronized (this) {
            last.add("_font", zilib(f, tokens.get(r.token)));
        }
        out.line(ok(last));
    }

    private static byte[] drawGlyph(Font font, String ch) throws IOException {
        BufferedImage img = new BufferedImage(160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 160, 160);
        g.setColor(Color.BLACK);
        g.setFont(font);
        FontMetrics m = g.getFontMetrics();
        g.drawString(ch, (160 - m.stringWidth(ch)) / 2, (160 - m.getHeight()) / 2 + m.getAscent());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
