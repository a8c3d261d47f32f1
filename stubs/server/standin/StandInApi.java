// Stand-in for the app's server: the endpoints and their state in memory (accounts, points, uploads,
// creation tasks, square and likes, AI help-write, messages, feedback, membership orders).
// Request fields and reply shapes follow what the app's callers send and read.
package standin;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class StandInApi {
    record Upload(String name, String filename, byte[] data) {}

    private record Plan(String id, String name, String price, String desc, int points, String viptype, int days) {}

    private static final List<Plan> PLANS = List.of(
            new Plan("25", "月度会员", "29.9", "会员30天 送300灵感点", 300, "month", 30),
            new Plan("26", "季度会员", "79.9", "会员90天 送1000灵感点", 1000, "quarterly", 90),
            new Plan("27", "年度会员", "268", "会员365天 送4000灵感点", 4000, "year", 365),
            new Plan("28", "100灵感点", "9.9", "100灵感点 永久有效", 100, null, 0),
            new Plan("29", "500灵感点", "45", "500灵感点 永久有效", 500, null, 0));
    /** The offer MemberActivity's leaving dialog orders (packgeid "6"); not listed with the plans. */
    private static final Plan OFFER = new Plan("6", "限时特惠月度会员", "19.9", "会员30天 送300灵感点", 300, "month", 30);
    private static final List<String> AGREEMENT = List.of(
            "1. 支付成功后会员权益与灵感点立即到账。",
            "2. 每次生成作品按时长扣除灵感点，每秒2灵感点，最少2灵感点。",
            "3. 会员到期后未用完的灵感点仍可使用。",
            "4. 虚拟商品一经购买不支持退款。");
    private static final int TRIAL_POINTS = 30;
    private static final Set<String> IMAGE_TYPES = Set.of("秒变发型", "图像清晰", "AI海报");
    private static final Map<String, String> KINDS = Map.ofEntries(
            Map.entry("aiscsp", "AI生视频"), Map.entry("yjcpwssp", "文生视频"), Map.entry("yjcpspssp", "视频生视频"),
            Map.entry("aisptz", "视频延展"), Map.entry("aispxg", "视频修改器"), Map.entry("dzspsc", "多帧视频"),
            Map.entry("yjcpmbfx", "秒变发型"), Map.entry("qwaiaihb", "AI海报"), Map.entry("qwaizfsp", "祝福视频"),
            Map.entry("qwaiaist", "图生视频"), Map.entry("qwaigxsp", "AI搞笑视频"), Map.entry("aidhszrjj", "真人讲解"),
            Map.entry("aidhxfxdj", "宣发小短剧"), Map.entry("aidhqjjdh", "情景剧带货"), Map.entry("sptscscq", "视频提示词"));
    private static final Map<String, String> LABELS = Map.of(
            "originalInput", "画面描述", "subject", "画面主体", "subjectFeature", "主体特征", "scene", "所处场景",
            "action", "动作变化", "camera", "镜头效果", "additionalRequirements", "补充要求");
    private static final String[] ENDINGS = {
            "结尾定格在最有感染力的一幕，节奏流畅，情绪饱满。",
            "结尾用一个慢动作收束，留下回味，整体风格统一。",
            "结尾画面拉远，主题点题，色调温暖，余韵悠长。"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ORDER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    private static final class Account {
        String id, phone, nickname, cover = "", sex = "", area = "", viptype = "common";
        int points;
        LocalDate vipUntil;
        final Set<String> read = new HashSet<>();
        final List<String> likes = new ArrayList<>();
        final List<Map<String, Object>> moneylogs = new ArrayList<>();
    }

    private static final class Task {
        String id, userId, cate, type, prompt, title, status, resultImage, resultInfo, time;
        Map<String, String> param;
        int shares;
        final Set<String> likedBy = new LinkedHashSet<>();
    }

    private record AiTask(String id, String userId, String type, String text, List<String> pieces, String time) {}

    private record Msg(String id, String userId, String title, String desc, String detail, String cover, String time) {}

    private static final class Order {
        String id, userId, chargetype, time;
        Plan plan;
        boolean paid;
    }

    private final Path dir;
    private final String base;
    private final SecureRandom random = new SecureRandom();
    private int seq = 10;
    private int bid = 100001;
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Account> byPhone = new HashMap<>(), byId = new HashMap<>(), byToken = new HashMap<>();
    private final List<Task> tasks = new ArrayList<>();
    private final List<AiTask> aiTasks = new ArrayList<>();
    private final List<Msg> messages = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final Map<String, Object> config = new LinkedHashMap<>();

    StandInApi(Path dir, String base) throws IOException {
        this.dir = dir;
        this.base = base;
        String noticeId = next();
        messages.add(new Msg(noticeId, null, "新手指南", "三步做出你的第一个AI作品",
                "第一步，在首页选择一个创作工具；第二步，上传图片或视频并填写提示词；第三步，点击生成，"
                        + "作品会出现在我的作品中并发布到灵感广场。新用户登录即送" + TRIAL_POINTS + "灵感点。",
                picture("notice", 240, 135), now()));
        config.put("style", named("写实", "动漫", "3D卡通", "电影感", "水墨", "赛博朋克"));
        config.put("resolution", named("9:16", "16:9", "1:1"));
        config.put("duration", named("5秒", "10秒"));
        config.put("texiao", pictures("火焰", "冰雪", "闪电", "星光", "花瓣", "烟雾"));
        config.put("huanzhuang", pictures("西装", "汉服", "运动装", "晚礼服", "休闲装", "校服"));
        config.put("haibao", pictures("新品上市", "节日促销", "开业大吉", "招聘海报", "活动邀请", "美食推荐"));
        config.put("faxing", pictures("短发", "长卷发", "马尾", "丸子头", "寸头", "波波头"));
        List<Map<String, Object>> video = new ArrayList<>();
        for (String n : new String[]{"AI生视频", "文生视频", "视频生视频", "视频延展", "视频修改器", "多帧视频", "秒变发型",
                "一键换装", "特效变身", "图生视频", "AI海报", "祝福视频", "图像清晰", "双图互动", "照片唱歌", "AI搞笑视频"}) {
            String f = file("mp4");
            StandInMedia.clip(dir.resolve(f), 96, 160, n.hashCode());
            video.add(map("name", n, "video_url", base + "/files/" + f));
        }
        config.put("video", video);
        config.put("catelist", named("一键成片", "AI带货", "趣玩AI"));
    }

    static Map<String, Object> fail(String code, String msg) {
        return map("code", code, "msg", msg, "data", new LinkedHashMap<>());
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", "0", "msg", "成功", "data", data);
    }

    synchronized Map<String, Object> call(String name, Map<String, String> p, List<Upload> uploads) {
        try {
            switch (name) {
                case "getcode": return getCode(p);
                case "phonelogin": return login(p);
                case "getvideopz": return ok(config);
                case "homedatamb": return square(p);
                case "getwainfo": return ok(map("membershipplan", plans(), "agreement", AGREEMENT));
                case "getmessagexq": return message(p);
                default: break;
            }
            if (!Set.of("getuserinfo", "edituser", "userzx", "addfj", "viedosc", "myvidoslist", "getdzfx", "dzlist",
                    "getai", "getscjg", "getails", "zfyxq", "getnewxx", "getmessagelist", "addfk", "getpaycs",
                    "goumaijl", "getzijl").contains(name)) return null;
            Account a = auth(p.get("token"));
            if (a == null) return fail(name.equals("getnewxx") || name.equals("getpaycs") ? "10006" : "100", "登录已失效，请重新登录");
            switch (name) {
                case "getuserinfo": return ok(map("userinfo", userinfo(a)));
                case "edituser": return editUser(a, p);
                case "userzx": return delete(a);
                case "addfj": return upload(uploads);
                case "viedosc": return createTask(a, p);
                case "myvidoslist": return myWorks(a, p);
                case "getdzfx": return like(a, p);
                case "dzlist": return likes(a, p);
                case "getai": return ai(a, p);
                case "getscjg": return aiResult(a, p);
                case "getails": return aiHistory(a, p);
                case "zfyxq": return aiRecord(a, p);
                case "getnewxx": return ok(map("has_new_message", visible(a).stream().anyMatch(m -> !a.read.contains(m.id())) ? "1" : "0"));
                case "getmessagelist": return messageList(a, p);
                case "addfk": return addFeedback(a, p);
                case "getpaycs": return order(a, p);
                case "goumaijl": return purchases(a, p);
                case "getzijl": return ok(map("moneylogs", page(reversed(a.moneylogs), p)));
                default: return null;
            }
        } catch (IOException e) {
            return fail("1", "服务器写文件失败");
        }
    }

    // ---- accounts ----

    private Map<String, Object> getCode(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "").trim();
        if (!phone.matches("1\\d{10}")) return fail("1", "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        return ok(map("phone", phone));
    }

    private Map<String, Object> login(Map<String, String> p) {
        String phone = p.getOrDefault("phone", "").trim(), code = p.getOrDefault("code", "").trim();
        if (!phone.matches("1\\d{10}")) return fail("1", "请输入正确的手机号");
        if (code.isEmpty() || !code.equals(codes.get(phone))) return fail("1", "验证码错误");
        codes.remove(phone);
        Account a = byPhone.get(phone);
        boolean isNew = a == null;
        if (isNew) {
            a = new Account();
            a.id = String.valueOf(bid++);
            a.phone = phone;
            a.nickname = "用户" + phone.substring(7);
            a.points = TRIAL_POINTS;
            byPhone.put(phone, a);
            byId.put(a.id, a);
            notify(a, "欢迎加入", "新人体验灵感点已到账", "已为您的账号赠送" + TRIAL_POINTS + "灵感点，可用于体验各项AI创作。");
        }
        String token = hex(16);
        byToken.put(token, a);
        return ok(map("token", token, "isnew", isNew ? "1" : "0"));
    }

    private Account auth(String token) {
        return token == null ? null : byToken.get(token);
    }

    private Map<String, Object> userinfo(Account a) {
        if (a.vipUntil != null && a.vipUntil.isBefore(LocalDate.now())) {
            a.vipUntil = null;
            a.viptype = "common";
        }
        return map("bid", a.id, "nickname", a.nickname, "cover", a.cover, "points", String.valueOf(a.points),
                "viptype", a.viptype, "vip_endtime", a.vipUntil == null ? "" : a.vipUntil.toString(),
                "area", a.area, "sex", a.sex, "phone", a.phone.substring(0, 3) + "****" + a.phone.substring(7));
    }

    private Map<String, Object> editUser(Account a, Map<String, String> p) {
        if (p.containsKey("nickname") && clean(p.get("nickname")).isEmpty()) return fail("1", "昵称不能为空");
        if (p.containsKey("nickname")) a.nickname = clean(p.get("nickname"));
        if (p.containsKey("sex")) a.sex = clean(p.get("sex"));
        if (p.containsKey("area")) a.area = clean(p.get("area"));
        if (p.containsKey("cover")) a.cover = clean(p.get("cover"));
        return ok(map("userinfo", userinfo(a)));
    }

    private Map<String, Object> delete(Account a) {
        byPhone.remove(a.phone);
        byId.remove(a.id);
        byToken.values().removeIf(x -> x == a);
        tasks.removeIf(t -> t.userId.equals(a.id));
        tasks.forEach(t -> t.likedBy.remove(a.id));
        aiTasks.removeIf(t -> t.userId().equals(a.id));
        messages.removeIf(m -> a.id.equals(m.userId()));
        return ok(new LinkedHashMap<>());
    }

    // ---- uploads and creation tasks ----

    private Map<String, Object> upload(List<Upload> uploads) throws IOException {
        Upload u = uploads.stream().filter(x -> x.name().equals("file")).findFirst()
                .orElse(uploads.isEmpty() ? null : uploads.get(0));
        if (u == null) return fail("1", "请选择文件");
        if (u.data().length == 0) return fail("1", "文件为空");
        String safe = u.filename().replaceAll("[^A-Za-z0-9._-]", "_");
        if (safe.length() > 60) safe = safe.substring(safe.length() - 60);
        String name = next() + "_" + (safe.isEmpty() ? "file" : safe);
        Files.write(dir.resolve(name), u.data());
        return ok(map("fileurl", base + "/files/" + name, "filename", name));
    }

    private Map<String, Object> createTask(Account a, Map<String, String> p) throws IOException {
        String cate = p.getOrDefault("taskcate", "").trim(), type = p.getOrDefault("tasktype", "").trim();
        if (cate.isEmpty() || type.isEmpty()) return fail("1", "请选择创作类型");
        List<String> images = split(p.get("image")), videos = split(p.get("video"));
        String text = "";
        for (String k : new String[]{"prompt", "yjcpyjhzyq", "qwaisthdreferenceInfo"})
            if (text.isEmpty() && p.get(k) != null) text = p.get(k).trim();
        if (images.isEmpty() && videos.isEmpty() && text.isEmpty()) return fail("1", "请填写提示词或上传素材");
        int cost = cost(p.get("duration"));
        if (a.points < cost)
            return fail("1", "灵感点不足：本次需要" + cost + "灵感点，当前剩余" + a.points + "灵感点，请先购买会员或灵感点");
        Task t = new Task();
        t.id = next();
        t.userId = a.id;
        t.cate = cate;
        t.type = type;
        t.prompt = text;
        t.title = text.isEmpty() ? type : text.codePointCount(0, text.length()) > 16
                ? text.substring(0, text.offsetByCodePoints(0, 16)) + "…" : text;
        t.param = new LinkedHashMap<>(p);
        t.param.remove("token");
        t.param.put("prompt", text);
        t.time = now();
        int seed = (text + "|" + images + "|" + videos + "|" + type).hashCode();
        String img = images.isEmpty() ? null : images.get(0);
        if (IMAGE_TYPES.contains(type)) {
            t.resultImage = img != null ? img : picture(text + type, 192, 256);
            t.resultInfo = t.resultImage;
        } else {
            if (!videos.isEmpty()) {
                t.resultInfo = videos.get(0);
            } else {
                String clip = file("mp4");
                Path src = img == null ? null : local(img);
                int[] wh = StandInMedia.size(p.getOrDefault("ratio", ""));
                if (src != null && !p.containsKey("ratio")) {
                    int[] s = StandInMedia.imageSize(src);
                    if (s != null) wh = StandInMedia.size(s[0] + ":" + s[1]);
                }
                if (src == null || !StandInMedia.clipFromImage(src, dir.resolve(clip), wh))
                    StandInMedia.clip(dir.resolve(clip), wh[0], wh[1], seed);
                t.resultInfo = base + "/files/" + clip;
            }
            if (img != null) {
                t.resultImage = img;
            } else {
                String cover = file("png");
                int[] wh = StandInMedia.size(p.getOrDefault("ratio", ""));
                StandInMedia.png(dir.resolve(cover), wh[0], wh[1], seed);
                t.resultImage = base + "/files/" + cover;
            }
        }
        t.status = "1";
        tasks.add(t);
        a.points -= cost;
        a.moneylogs.add(map("id", t.id, "remark", type, "createtime", t.time, "money", String.valueOf(cost), "moneytype", "2"));
        notify(a, "作品已生成", "您的" + type + "作品已生成", "您的" + type + "作品已生成并发布到灵感广场，本次消耗" + cost + "灵感点。");
        return ok(map("taskid", t.id, "status", t.status, "points", String.valueOf(a.points)));
    }

    private static int cost(String duration) {
        String digits = duration == null ? "" : duration.replaceAll("^\\D*(\\d*).*$", "$1");
        int seconds = digits.isEmpty() ? 5 : Integer.parseInt(digits.length() > 4 ? "9999" : digits);
        return Math.max(2, seconds * 2);
    }

    private Map<String, Object> myWorks(Account a, Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Task t : reversed(tasks))
            if (t.userId.equals(a.id) && matches(t, p))
                list.add(map("id", t.id, "title", t.title, "result_image", t.resultImage, "tasktype", t.type,
                        "taskcate", t.cate, "status", t.status, "result_info", t.resultInfo, "param", t.param,
                        "create_time", t.time));
        return ok(map("videolist", page(list, p)));
    }

    // ---- square and likes ----

    private Map<String, Object> square(Map<String, String> p) {
        Account viewer = auth(p.get("token"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Task t : reversed(tasks)) if ("1".equals(t.status) && matches(t, p)) list.add(work(t, viewer));
        return ok(map("list", page(list, p)));
    }

    private Map<String, Object> work(Task t, Account viewer) {
        return map("id", t.id, "title", t.title, "cover_image", t.resultImage, "tasktype", t.type, "taskcate", t.cate,
                "prompt", t.prompt, "video_url", t.resultInfo, "zannum", String.valueOf(t.likedBy.size()),
                "sharenum", String.valueOf(t.shares), "is_liked", viewer != null && t.likedBy.contains(viewer.id) ? "1" : "0",
                "create_time", t.time);
    }

    private Map<String, Object> like(Account a, Map<String, String> p) {
        Task t = tasks.stream().filter(x -> x.id.equals(p.get("id"))).findFirst().orElse(null);
        if (t == null) return fail("1", "作品不存在");
        switch (p.getOrDefault("type", "")) {
            case "1":
                if (t.likedBy.add(a.id)) a.likes.add(t.id);
                break;
            case "2":
                t.likedBy.remove(a.id);
                a.likes.remove(t.id);
                break;
            case "3":
                t.shares++;
                break;
            default:
                return fail("1", "操作类型错误");
        }
        return ok(map("zannum", String.valueOf(t.likedBy.size()), "sharenum", String.valueOf(t.shares),
                "is_liked", t.likedBy.contains(a.id) ? "1" : "0"));
    }

    private Map<String, Object> likes(Account a, Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String id : reversed(a.likes))
            tasks.stream().filter(t -> t.id.equals(id)).findFirst().ifPresent(t -> list.add(work(t, a)));
        return ok(map("list", page(list, p)));
    }

    // ---- AI help-write ----

    private Map<String, Object> ai(Account a, Map<String, String> p) {
        String type = p.getOrDefault("template_type", "");
        Map<String, String> fields = new LinkedHashMap<>();
        p.forEach((k, v) -> {
            if (!k.equals("token") && !k.equals("template_type") && !clean(v).isEmpty()) fields.put(k, clean(v));
        });
        if (fields.isEmpty()) return fail("1", "请填写要求");
        long earlier = aiTasks.stream().filter(t -> t.userId().equals(a.id) && t.type().equals(type)).count();
        String kind = KINDS.getOrDefault(type, "创作");
        StringBuilder text = new StringBuilder();
        if (fields.keySet().stream().anyMatch(LABELS::containsKey)) {
            text.append(kind).append("：");
            fields.forEach((k, v) -> text.append(LABELS.getOrDefault(k, k)).append("，").append(v).append("；"));
            text.append("画面清晰稳定，光影自然，色彩协调，运镜流畅。");
        } else {
            String need = String.join("，", fields.values());
            text.append(kind).append("文案：以「").append(need).append("」为主题。开场画面直接呈现").append(need)
                    .append("，镜头由远及近缓慢推进；中段突出主体细节与亮点，光线柔和，色彩明亮；");
        }
        text.append(ENDINGS[(int) (earlier % ENDINGS.length)]);
        List<String> pieces = new ArrayList<>();
        int[] cps = text.codePoints().toArray();
        for (int i = 0; i < cps.length; i += 6) pieces.add(new String(cps, i, Math.min(6, cps.length - i)));
        AiTask t = new AiTask(next(), a.id, type, text.toString(), pieces, now());
        aiTasks.add(t);
        Map<String, Object> r = ok(map("taskid", t.id()));
        r.put("taskid", t.id());
        return r;
    }

    private AiTask aiTask(Account a, String id) {
        return aiTasks.stream().filter(t -> t.id().equals(id) && t.userId().equals(a.id)).findFirst().orElse(null);
    }

    private Map<String, Object> aiResult(Account a, Map<String, String> p) {
        AiTask t = aiTask(a, p.get("taskid"));
        if (t == null) return fail("1", "任务不存在");
        int n = t.pieces().size(), from = Math.max(0, Math.min(n, num(p.get("lenth"), 0))), to = Math.min(n, from + 4);
        Map<String, Object> r = ok(new ArrayList<>(t.pieces().subList(from, to)));
        r.put("finished", to >= n ? "1" : "0");
        return r;
    }

    private Map<String, Object> aiHistory(Account a, Map<String, String> p) {
        String type = p.get("template_type");
        List<Map<String, Object>> list = new ArrayList<>();
        for (AiTask t : reversed(aiTasks))
            if (t.userId().equals(a.id) && (type == null || type.isEmpty() || t.type().equals(type))) list.add(aiItem(t));
        return ok(map("list", page(list, p)));
    }

    private Map<String, Object> aiRecord(Account a, Map<String, String> p) {
        AiTask t = aiTask(a, p.get("id"));
        return t == null ? fail("1", "记录不存在") : ok(map("info", aiItem(t)));
    }

    private static Map<String, Object> aiItem(AiTask t) {
        return map("id", t.id(), "template_type", t.type(), "template_res", t.text(), "create_time", t.time());
    }

    // ---- messages and feedback ----

    private List<Msg> visible(Account a) {
        List<Msg> list = new ArrayList<>();
        for (Msg m : reversed(messages)) if (m.userId() == null || m.userId().equals(a.id)) list.add(m);
        return list;
    }

    private Map<String, Object> messageList(Account a, Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Msg m : page(visible(a), p)) {
            a.read.add(m.id());
            list.add(msgItem(m));
        }
        return ok(list);
    }

    private Map<String, Object> message(Map<String, String> p) {
        Msg m = messages.stream().filter(x -> x.id().equals(p.get("id"))).findFirst().orElse(null);
        Account a = auth(p.get("token"));
        if (m != null && m.userId() != null && (a == null || !a.id.equals(m.userId())))
            return a == null ? fail("100", "登录已失效，请重新登录") : fail("1", "消息不存在");
        if (m == null) return fail("1", "消息不存在");
        if (a != null) a.read.add(m.id());
        return ok(msgItem(m));
    }

    private static Map<String, Object> msgItem(Msg m) {
        return map("id", m.id(), "title", m.title(), "desc", m.desc(), "detail", m.detail(), "cover", m.cover(),
                "create_time", m.time());
    }

    private void notify(Account a, String title, String desc, String detail) {
        messages.add(new Msg(next(), a.id, title, desc, detail, "", now()));
    }

    private Map<String, Object> addFeedback(Account a, Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) return fail("1", "请填写反馈内容");
        String id = next();
        feedback.add(map2("id", id, "userId", a.id, "content", content, "images", p.getOrDefault("images", ""), "create_time", now()));
        notify(a, "反馈已收到", "感谢您的反馈", "我们已收到您的反馈：" + clean(content) + "。");
        return ok(map("id", id));
    }

    // ---- membership ----

    private static List<Map<String, Object>> plans() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Plan pl : PLANS)
            list.add(map("packgeid", pl.id(), "package_name", pl.name(), "current_price", pl.price(),
                    "description", pl.desc(), "isxz", false, "isBigPackage", false));
        return list;
    }

    private Map<String, Object> order(Account a, Map<String, String> p) {
        Plan plan = OFFER.id().equals(p.get("packgeid")) ? OFFER
                : PLANS.stream().filter(x -> x.id().equals(p.get("packgeid"))).findFirst().orElse(null);
        if (plan == null) return fail("1", "套餐不存在");
        String ct = p.getOrDefault("chargetype", "");
        if (!ct.equals("1") && !ct.equals("3")) return fail("1", "不支持的支付方式");
        Order o = new Order();
        o.id = "SI" + LocalDateTime.now().format(ORDER_TIME) + next();
        o.userId = a.id;
        o.plan = plan;
        o.chargetype = ct;
        o.time = now();
        orders.add(o);
        Map<String, Object> data = map("orderid", o.id);
        if (ct.equals("1")) {
            // Alipay's app-payment order string puts out_trade_no, total_amount and subject inside
            // a biz_content JSON field, names sign_type and version, and carries an RSA or RSA2
            // signature. Here they are top-level fields and the sign is the MD5 hex of the string.
            String info = "app_id=standin&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + o.id
                    + "&total_amount=" + plan.price() + "&subject=" + URLEncoder.encode(plan.name(), StandardCharsets.UTF_8)
                    + "&timestamp=" + URLEncoder.encode(o.time, StandardCharsets.UTF_8);
            data.put("zfb_orderInfo", info + "&sign=" + md5(info));
        } else {
            Map<String, String> wx = new TreeMap<>();
            wx.put("appid", "wxstandin0000000");
            wx.put("partnerid", "1000000001");
            wx.put("prepayid", "wx" + o.id);
            wx.put("noncestr", hex(16));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("packtab", "Sign=WXPay");
            StringBuilder s = new StringBuilder();
            wx.forEach((k, v) -> s.append(k).append('=').append(v).append('&'));
            // WeChat Pay's APP signature is the MD5 of the sorted key=value pairs with &key= and
            // the merchant key appended, in upper case. Here no merchant key is appended, the
            // string keeps a trailing &, and appid and partnerid are fixed values.
            wx.put("sign", md5(s.toString()).toUpperCase());
            data.put("zfb_orderInfo", "");
            data.put("wx_orderInfo", wx);
        }
        return ok(data);
    }

    private Map<String, Object> purchases(Account a, Map<String, String> p) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : reversed(orders))
            if (o.paid && o.userId.equals(a.id))
                list.add(map("orderid", o.id, "remark", o.plan.name(), "productid", o.plan.id(), "ordertime", o.time,
                        "realprice", o.plan.price(), "chargetype", o.chargetype));
        return ok(map("chargelogs", page(list, p)));
    }

    // ---- pages ----

    String page(String name) {
        String title, body;
        switch (name) {
            case "hyxy":
                StringBuilder s = new StringBuilder("<p>会员套餐：</p><ul>");
                for (Plan pl : PLANS) s.append("<li>").append(pl.name()).append(" ").append(pl.price()).append("元，").append(pl.desc()).append("</li>");
                s.append("</ul>");
                for (String line : AGREEMENT) s.append("<p>").append(line).append("</p>");
                title = "会员协议";
                body = s.toString();
                break;
            case "yhxy":
                title = "用户协议";
                body = "<p>1. 用户以手机号和短信验证码登录，同一手机号对应同一账号。</p>"
                        + "<p>2. 用户上传的图片与视频仅用于生成其本人提交的作品。</p>"
                        + "<p>3. 生成的作品会发布到灵感广场，其他用户可以浏览、点赞和分享。</p>"
                        + "<p>4. 用户可在设置中注销账号，注销后账号与作品一并删除。</p>";
                break;
            case "ysxy":
                title = "隐私政策";
                body = "<p>1. 我们收集的信息：手机号、昵称、头像、性别、地区，以及您上传的素材与反馈。</p>"
                        + "<p>2. 这些信息只用于登录、生成作品和展示您的个人资料。</p>"
                        + "<p>3. 注销账号后，我们删除您的账号信息、作品与消息。</p>";
                break;
            default:
                return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    // ---- test-only ----

    synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    synchronized boolean markPaid(String orderId) {
        Order o = orders.stream().filter(x -> x.id.equals(orderId)).findFirst().orElse(null);
        Account a = o == null ? null : byId.get(o.userId);
        if (a == null || o.paid) return false;
        o.paid = true;
        a.points += o.plan.points();
        if (o.plan.viptype() != null) {
            LocalDate from = a.vipUntil != null && a.vipUntil.isAfter(LocalDate.now()) ? a.vipUntil : LocalDate.now();
            a.vipUntil = from.plusDays(o.plan.days());
            a.viptype = o.plan.viptype();
        }
        notify(a, "支付成功", o.plan.name() + "已到账", "您购买的" + o.plan.name() + "已到账，获得" + o.plan.points() + "灵感点。");
        return true;
    }

    synchronized String markLastOrderPaid(String token) {
        Account a = auth(token);
        if (a == null) return null;
        for (Order o : reversed(orders)) if (o.userId.equals(a.id)) return markPaid(o.id) ? o.id : null;
        return null;
    }

    synchronized List<Map<String, String>> tasks(String token) {
        Account a = auth(token);
        List<Map<String, String>> list = new ArrayList<>();
        for (Task t : tasks)
            if (a != null && t.userId.equals(a.id))
                list.add(map2("taskid", t.id, "taskcate", t.cate, "tasktype", t.type, "prompt", t.prompt, "status", t.status,
                        "result_image", t.resultImage, "result_info", t.resultInfo, "zannum", String.valueOf(t.likedBy.size()),
                        "sharenum", String.valueOf(t.shares)));
        return list;
    }

    synchronized List<Map<String, String>> orders(String token) {
        Account a = auth(token);
        List<Map<String, String>> list = new ArrayList<>();
        for (Order o : orders)
            if (a != null && o.userId.equals(a.id))
                list.add(map2("orderid", o.id, "packgeid", o.plan.id(), "chargetype", o.chargetype, "price", o.plan.price(),
                        "paid", o.paid ? "1" : "0"));
        return list;
    }

    synchronized List<Map<String, String>> feedback(String token) {
        Account a = auth(token);
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> f : feedback)
            if (a != null && f.get("userId").equals(a.id))
                list.add(map2("content", f.get("content"), "images", f.get("images"), "create_time", f.get("create_time")));
        return list;
    }

    // ---- helpers ----

    private String next() {
        return String.valueOf(seq++);
    }

    private String file(String ext) {
        return next() + "_made." + ext;
    }

    private String picture(String seedText, int w, int h) throws IOException {
        String f = file("png");
        StandInMedia.png(dir.resolve(f), w, h, seedText.hashCode());
        return base + "/files/" + f;
    }

    private Path local(String url) {
        String prefix = base + "/files/";
        if (!url.startsWith(prefix) || url.substring(prefix.length()).contains("/")) return null;
        Path f = dir.resolve(url.substring(prefix.length()));
        return Files.isRegularFile(f) ? f : null;
    }

    private static List<Map<String, Object>> named(String... names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String n : names) list.add(map("name", n, "isxz", false));
        return list;
    }

    private List<Map<String, Object>> pictures(String... names) throws IOException {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String n : names) list.add(map("name", n, "image", picture(n, 150, 200), "isxz", false));
        return list;
    }

    private static boolean matches(Task t, Map<String, String> p) {
        String cate = p.getOrDefault("taskcate", ""), type = p.getOrDefault("tasktype", "");
        return (cate.isEmpty() || cate.equals(t.cate)) && (type.isEmpty() || type.equals(t.type));
    }

    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int no = Math.max(1, num(p.containsKey("pageno") ? p.get("pageno") : p.get("page"), 1));
        int size = num(p.containsKey("pagesize") ? p.get("pagesize") : p.get("limit"), 10);
        if (size < 1) size = 10;
        long from = (long) (no - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<>(list);
        Collections.reverse(r);
        return r;
    }

    private static List<String> split(String s) {
        List<String> list = new ArrayList<>();
        if (s != null) for (String x : s.split(",")) if (!x.trim().isEmpty()) list.add(x.trim());
        return list;
    }

    private static int num(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** Text fit for the replies the app runs through unescapeJava: no quotes, backslashes or control characters. */
    private static String clean(String s) {
        return s == null ? "" : s.replaceAll("[\"\\\\\\p{Cntrl}\\x{2028}\\x{2029}]", "").trim();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String md5(String s) {
        try {
            StringBuilder r = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
                r.append(String.format("%02x", x));
            return r.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> map2(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
