package com.ralvevo.merchantphone.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which cannot be had here (and for its SMS gateway): an
 * in-process HTTP server on a free loopback port, with in-memory state seeded from seed.json.
 * It serves the paths of network/CommonApiAddress that the app calls, in the envelope
 * {status, message, data} that network/CommonApiProvider parses, and computes every answer from
 * its state and the request. An unknown or ended token gets the token-expired marker.
 * Uploaded files, product images and the update APK are served under /files/{uuid}.
 */
public class BackendServer {
    private static final String TOKEN_EXPIRED = "MN02-0009-000";
    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final Gson GSON = new Gson();
    private static final List<String> ORDER_STEPS = Arrays.asList("UIED", "TBCBE", "WORK", "CMPT");

    private interface Api {
        JsonElement call(JsonObject param, JsonObject user);
    }

    /** Thrown by an endpoint to answer status false with this message. */
    private static class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    private static class Blob {
        final String type;
        final byte[] bytes;

        Blob(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private final HttpServer mServer;
    private JsonObject mMerchant;
    private List<JsonObject> mUsers, mDevices, mAlerts, mFailureTypes, mOrders, mTrips, mCharges,
            mDailies, mBucketDays, mApps;
    private final List<JsonObject> mFeedbacks = new ArrayList<>();
    private final Map<String, String> mTokens = new HashMap<>();      // token -> userUuid
    private final Map<String, String> mSmsCodes = new HashMap<>();    // mobile -> last code sent
    private final Map<String, String> mLiveCodes = new HashMap<>();   // mobile -> code not used yet
    private final Map<String, String> mTickets = new HashMap<>();     // reset ticket -> mobile
    private final Map<String, Blob> mFiles = new HashMap<>();
    private final Map<String, Api> mApis = new HashMap<>();
    private final Map<String, Boolean> mFailing = new HashMap<>();    // path -> failed call (true) or status false
    private final Set<String> mPublicPaths = new HashSet<>();
    private final Random mRandom = new Random();
    private String mToken;
    private byte[] mBody;
    private String mContentType;

    private BackendServer() throws IOException {
        seed();
        routes();
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", this::handle);
    }

    /** Puts the state back to the seed's: tests share one server, each starting from the seed. */
    public synchronized void reset() {
        try {
            seed();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void seed() throws IOException {
        for (Map<?, ?> map : Arrays.asList(mTokens, mSmsCodes, mLiveCodes, mTickets, mFiles, mFailing)) {
            map.clear();
        }
        mFeedbacks.clear();
        JsonObject seed = JsonParser.parseString(relativeDates(readSeed())).getAsJsonObject();
        mMerchant = seed.getAsJsonObject("merchant");
        mUsers = list(seed, "users");
        mDevices = list(seed, "devices");
        mAlerts = list(seed, "alerts");
        mFailureTypes = list(seed, "failureTypes");
        mOrders = list(seed, "orders");
        mTrips = list(seed, "trips");
        mCharges = list(seed, "charges");
        mDailies = list(seed, "dailies");
        mBucketDays = list(seed, "bucketDays");
        mApps = list(seed, "apps");
        // users and devices without a merchant belong to the seed's merchant
        for (JsonObject o : concat(mUsers, mDevices)) {
            if (!o.has("merchantUuid")) {
                o.addProperty("merchantUuid", s(mMerchant, "uuid"));
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("images").entrySet()) {
            mFiles.put(e.getKey(), new Blob("image/png", png(e.getValue().getAsString())));
        }
        for (JsonObject app : mApps) {
            String uuid = "apk-" + s(app, "onlineVersionCode");
            app.addProperty("apk", uuid);
            mFiles.put(uuid, new Blob("application/vnd.android.package-archive", apk(app)));
        }
    }

    /** Starts a fresh server with the seed state on 127.0.0.1 and a free port. */
    public static BackendServer start() {
        try {
            BackendServer server = new BackendServer();
            server.mServer.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The server's address without a trailing slash, like the app's own BASE_URL: the app's URLs
     * are BASE_URL + "/api/...", and this server answers 400 to a path starting with "//".
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return mSmsCodes.get(mobile);
    }

    public synchronized List<JsonObject> feedbacks() {
        return new ArrayList<>(mFeedbacks);
    }

    /** The stored bytes of an uploaded (or seeded) file, or null. */
    public synchronized byte[] file(String uuid) {
        Blob blob = mFiles.get(uuid);
        return blob == null ? null : blob.bytes;
    }

    /** A copy of the order's state (orderStatus, represent, failureCode, resources...), or null. */
    public synchronized JsonObject order(String uuid) {
        JsonObject order = find(mOrders, "uuid", uuid);
        return order == null ? null : order.deepCopy();
    }

    /** Moves an order one progress step on (UIED, TBCBE, WORK, CMPT) and returns the new state. */
    public synchronized String advanceOrder(String uuid) {
        JsonObject order = find(mOrders, "uuid", uuid);
        int step = ORDER_STEPS.indexOf(s(order, "orderStatus"));
        order.addProperty("orderStatus", ORDER_STEPS.get(Math.min(step + 1, ORDER_STEPS.size() - 1)));
        return s(order, "orderStatus");
    }

    /** Sends an order back to the reporter (state BACK), as the service desk would. */
    public synchronized void returnOrder(String uuid) {
        find(mOrders, "uuid", uuid).addProperty("orderStatus", "BACK");
    }

    /**
     * Until heal or reset, answers this path with status false, or (failedCall) with the "500"
     * code that the app takes as a failed call, as when the network drops.
     */
    public synchronized void fail(String path, boolean failedCall) {
        mFailing.put(path, failedCall);
    }

    public synchronized void heal(String path) {
        mFailing.remove(path);
    }

    /** Ends a session as if it had expired. */
    public synchronized void expireToken(String token) {
        mTokens.remove(token);
    }

    /** Adds count copies of a seeded device (serial and uuid suffixed -1, -2...), to fill pages. */
    public synchronized void copyDevice(String serial, int count) {
        JsonObject device = find(mDevices, "serial", serial);
        for (int i = 1; i <= count; i++) {
            JsonObject copy = device.deepCopy();
            copy.addProperty("serial", serial + "-" + i);
            copy.addProperty("uuid", s(device, "uuid") + "-" + i);
            mDevices.add(copy);
        }
    }

    // ---------------------------------------------------------------------------------- routes

    private void routes() {
        // account
        open("/api/user/passport/login", (p, u) -> {
            JsonObject user = find(mUsers, "userMobile", s(p, "mobile"));
            if (user == null || !s(user, "password").equals(s(p, "password"))) {
                throw new Fail("账号或密码错误");
            }
            return login(user);
        });
        open("/api/common/sms/send", (p, u) -> {
            if (!"MerchantPhone".equals(s(p, "imageCode"))) {
                throw new Fail("图形验证码错误");
            }
            userByMobile(s(p, "mobile"));
            String code = String.format("%06d", mRandom.nextInt(1000000));
            mSmsCodes.put(s(p, "mobile"), code);
            mLiveCodes.put(s(p, "mobile"), code);
            // The code is only printed to standard output and kept for lastSmsCode and the code
            // check, so no text message reaches the phone, unlike an SMS gateway.
            System.out.println("[BackendServer] SMS to " + s(p, "mobile") + ": " + code);
            return null;
        });
        open("/api/user/passport/sms/login", (p, u) -> login(checkCode(p)));
        open("/api/common/sms/validate", (p, u) -> {
            String ticket = UUID.randomUUID().toString();
            mTickets.put(ticket, s(checkCode(p), "userMobile"));
            return new JsonPrimitive(ticket);
        });
        open("/api/user/passport/resetPasswordBySMS", (p, u) -> {
            String mobile = mTickets.get(s(p, "idData"));
            if (mobile == null || !mobile.equals(s(p, "mobile"))) {
                throw new Fail("验证已失效，请重新获取验证码");
            }
            mTickets.remove(s(p, "idData"));
            setPassword(userByMobile(mobile), s(p, "newPassword"));
            return null;
        });
        api("/api/user/whoami", (p, u) -> profile(u, mToken));
        api("/api/user/logout", (p, u) -> {
            mTokens.remove(mToken);
            return null;
        });
        api("/api/user/passport/resetPassword", (p, u) -> {
            if (!s(u, "userMobile").equals(s(p, "mobile")) || !s(u, "password").equals(s(p, "oldPassword"))) {
                throw new Fail("原密码错误");
            }
            setPassword(u, s(p, "newPassword"));
            return null;
        });
        api("/api/user/update/name", (p, u) -> {
            String name = s(p, "name");
            if (!s(u, "userUuid").equals(s(p, "userUuid")) || name == null || name.isEmpty()) {
                throw new Fail("修改失败");
            }
            u.addProperty("name", name);
            return obj("name", name);
        });
        api("/api/user/update/avatar", (p, u) -> {
            String uuid = s(p, "avatarResourceUuid");
            if (!s(u, "userUuid").equals(s(p, "userUuid")) || !mFiles.containsKey(uuid)) {
                throw new Fail("头像设置失败");
            }
            u.addProperty("avatar", uuid);
            return obj("avatar", url(uuid));
        });
        api("/api/feed/back/build", (p, u) -> {
            if (s(p, "content") == null || s(p, "content").isEmpty()) {
                throw new Fail("反馈内容不能为空");
            }
            JsonObject feedback = copy(p, "name", "content");
            feedback.addProperty("userUuid", s(u, "userUuid"));
            feedback.addProperty("createDt", format(new Date(), TIME));
            mFeedbacks.add(feedback);
            return null;
        });
        open("/api/common/resource/uploadAndSubmitObj", (p, u) -> {
            Blob blob = multipartFile();
            String uuid = UUID.randomUUID().toString();
            mFiles.put(uuid, blob);
            JsonObject data = obj("uuid", uuid);
            data.addProperty("url", url(uuid));
            return data;
        });
        api("/api/mobile/app/detail", (p, u) -> {
            JsonObject app = find(mApps, "mobileAppCode", s(p, "mobileAppCode"));
            if (app == null) {
                throw new Fail("应用不存在");
            }
            JsonObject data = copy(app, "name", "onlineVersionCode", "onlineVersionName", "onlineVersionTitle",
                    "onlineVersionDescription", "onlineVersionPushDtString", "onlineVersionNeedUpgrade", "onlineVersionAPKName");
            data.addProperty("onlineVersionDownloadUrl", url(s(app, "apk")));
            return data;
        });

        // devices
        api("/api/mobile/app/all", (p, u) -> {
            JsonObject data = new JsonObject();
            for (String catalog : new String[]{"CAR", "GARBAGE"}) {
                List<JsonObject> devices = filter(devices(u), d -> catalog.equals(s(d, "productCatalog")));
                JsonObject counts = obj("all", devices.size());
                String[] keys = {"online", "offline", "warn", "repair"};
                String[] statuses = {"ONLINE", "OFFLINE", "ALERT", "REPAIR"};
                for (int i = 0; i < keys.length; i++) {
                    String status = statuses[i];
                    counts.addProperty(keys[i], filter(devices, d -> status.equals(s(d, "instanceStatus"))).size());
                }
                data.add("CAR".equals(catalog) ? "vehicle" : "gloriette", counts);
            }
            return data;
        });
        api("/api/product/instance/list", (p, u) -> contents(page(filter(devices(u),
                d -> matches(p, "deviceType", s(d, "productCatalog")) && matches(p, "instanceStatus", s(d, "instanceStatus"))), p)
                .stream().map(this::deviceRow)));
        api("/api/product/instance/detail", (p, u) -> {
            JsonObject d = device(u, "uuid", s(p, "productInstanceUuid"));
            JsonObject data = deviceRow(d);
            data.add("attributes", d.has("attributes") ? d.get("attributes").deepCopy() : new JsonArray());
            if (d.has("buckets")) {
                JsonObject count = obj("code", "GARBAGE_BUCKET_NUMBER");
                count.addProperty("reportValue", String.valueOf(d.getAsJsonArray("buckets").size()));
                count.addProperty("unit", "个");
                data.getAsJsonArray("attributes").add(count);
            }
            data.add("deliveryDtString", d.get("deliveryDtString"));
            data.add("activeDtString", d.get("activeDtString"));
            data.add("expiredDtString", d.get("expiredDtString"));
            return data;
        });
        api("/api/mobile/app/positionMsg", (p, u) -> {
            double lat = n(p, "latitude"), lon = n(p, "longitude");
            List<JsonObject> devices = filter(devices(u), d -> matches(p, "deviceType", s(d, "productCatalog")));
            devices.sort(Comparator.comparingDouble(d -> Math.hypot(n(d, "lat") - lat, (n(d, "lon") - lon) * Math.cos(Math.toRadians(lat)))));
            JsonArray data = new JsonArray();
            for (JsonObject d : page(devices, p)) {
                JsonObject row = copy(d, "serial", "productName", "productCatalog", "cooperationModelString");
                row.addProperty("productInstanceUuid", s(d, "uuid"));
                row.addProperty("productLogo", url(s(d, "logo")));
                row.addProperty("merchantName", s(d, "usingMerchantName"));
                row.addProperty("instanceStatusEnum", s(d, "instanceStatus"));
                // as Java prints the doubles: the app finds a tapped marker's device by comparing
                // these strings with the marker's latitude + ""
                JsonObject gps = obj("gpsLat", String.valueOf(n(d, "lat")));
                gps.addProperty("gpsLon", String.valueOf(n(d, "lon")));
                row.add("gpsPosition", gps);
                data.add(row);
            }
            return data;
        });
        api("/api/es/productInstance/searchSerialList", (p, u) -> {
            JsonArray data = new JsonArray();
            devices(u).stream().map(d -> s(d, "serial")).filter(serial -> contains(serial, s(p, "keyword"))).forEach(data::add);
            return data;
        });
        api("/api/es/productInstance/searchLists", (p, u) -> {
            String keyword = s(p, "keyword");
            JsonObject data = new JsonObject();
            data.add("alertList", array(alerts(u, null, null).stream().filter(a -> contains(s(a, "serial"), keyword)
                    || contains(s(a, "title"), keyword) || contains(s(a, "alertContent"), keyword)).map(a -> alertRow(a, u))));
            data.add("orderList", array(orders(u).stream().filter(o -> contains(s(o, "serial"), keyword)
                    || contains(s(o, "represent"), keyword) || contains(s(deviceOf(o), "productName"), keyword)).map(this::orderRow)));
            data.add("deviceList", array(devices(u).stream().filter(d -> contains(s(d, "serial"), keyword)
                    || contains(s(d, "productName"), keyword) || contains(s(d, "usingMerchantName"), keyword)).map(this::deviceRow)));
            return data;
        });

        // vehicles
        api("/api/product/instance/detailMore", (p, u) -> {
            JsonObject d = device(u, "uuid", s(p, "productInstanceUuid"));
            JsonObject data = deviceRow(d);
            for (String key : new String[]{"speed", "gear", "sysSOC", "voltage", "current", "oneCharCode"}) {
                data.add(key, d.get(key));
            }
            List<JsonObject> days = filter(mDailies, x -> s(d, "serial").equals(s(x, "serial")));
            JsonObject today = find(days, "workDate", s(p, "time"));
            data.addProperty("todayCleanSecond", today == null ? 0 : (int) n(today, "cleanSecond"));
            data.addProperty("todayCleanArea", today == null ? 0 : n(today, "area"));
            data.addProperty("todayCleanMileage", today == null ? 0 : n(today, "cleanTrip"));
            data.addProperty("todayDrivenMileage", today == null ? 0 : n(today, "drivenMileage"));
            data.addProperty("totalCleanSecond", (long) sum(days, "cleanSecond"));
            data.addProperty("totalCleanArea", round(sum(days, "area")));
            data.addProperty("totalCleanMileage", round(sum(days, "cleanTrip")));
            data.addProperty("totalDrivenMileage", round(sum(days, "drivenMileage")));
            JsonArray voltages = new JsonArray(), currents = new JsonArray(), powers = new JsonArray();
            for (JsonElement e : today == null ? new JsonArray() : today.getAsJsonArray("samples")) {
                JsonArray sample = e.getAsJsonArray();
                double voltage = sample.get(1).getAsDouble(), current = sample.get(2).getAsDouble();
                voltages.add(point(sample.get(0).getAsString(), voltage));
                currents.add(point(sample.get(0).getAsString(), current));
                powers.add(point(sample.get(0).getAsString(), round(voltage * current)));
            }
            data.add("voltageList", voltages);
            data.add("currentList", currents);
            data.add("powerList", powers);
            return data;
        });
        api("/api/mobile/app/productDetail", (p, u) -> {
            JsonObject d = device(u, "serial", s(p, "serialNo"));
            List<JsonObject> days = filter(mDailies, x -> s(d, "serial").equals(s(x, "serial"))
                    && inRange(s(x, "workDate"), s(p, "startDate"), s(p, "endDate")));
            if (days.isEmpty()) {
                return null;
            }
            days.sort(Comparator.comparing((JsonObject x) -> s(x, "workDate")).reversed());
            JsonObject data = obj("area", String.valueOf(round(sum(days, "area"))));
            data.addProperty("totalCleanTrip", String.valueOf(round(sum(days, "cleanTrip"))));
            data.addProperty("totalCleanSecond", String.valueOf((long) sum(days, "cleanSecond")));
            data.add("vos", contents(page(days, p).stream().map(x -> {
                JsonObject row = obj("productName", s(d, "productName"));
                row.add("workDate", x.get("workDate"));
                row.add("totalCleanSecond", x.get("cleanSecond"));
                row.add("totalCleanTrip", x.get("cleanTrip"));
                row.add("area", x.get("area"));
                return row;
            })));
            return data;
        });
        api("/api/mobile/app/trip", (p, u) -> {
            JsonObject d = device(u, "serial", s(p, "serial"));
            List<JsonObject> trips = filter(mTrips, t -> s(d, "serial").equals(s(t, "serial"))
                    && inRange(s(t, "startDt"), s(p, "startDt"), s(p, "endDt")));
            trips.sort(Comparator.comparing((JsonObject t) -> s(t, "startDt")).reversed());
            Map<String, JsonArray> byDay = new LinkedHashMap<>();
            for (JsonObject t : page(trips, p)) {
                JsonObject row = copy(t, "uuid", "trip", "workTrip", "averageSpeed");
                row.addProperty("productInstanceSerial", s(d, "serial"));
                row.addProperty("productName", s(d, "productName"));
                row.addProperty("startDtString", s(t, "startDt"));
                row.addProperty("endDtString", s(t, "endDt"));
                row.addProperty("workDate", s(t, "startDt").substring(0, 10));
                row.addProperty("tripStatus", s(t, "endDt") == null ? "EXECUTING" : "COMPLETE");
                row.addProperty("tripImageUrl", url("img-trip"));
                Date end = s(t, "endDt") == null ? new Date() : parse(s(t, "endDt"), TIME);
                row.addProperty("workSecond", (end.getTime() - parse(s(t, "startDt"), TIME).getTime()) / 1000);
                byDay.computeIfAbsent(s(t, "startDt").substring(0, 10), k -> new JsonArray()).add(row);
            }
            JsonObject days = new JsonObject();
            byDay.forEach(days::add);
            JsonObject data = new JsonObject();
            data.add("contents", days);
            return data;
        });
        api("/api/product/instance/trip/points", (p, u) -> {
            JsonObject trip = find(mTrips, "uuid", s(p, "tripUuid"));
            if (trip == null || !devices(u).contains(find(mDevices, "serial", s(trip, "serial")))) {
                throw new Fail("行程不存在");
            }
            JsonArray data = new JsonArray();
            for (JsonElement e : trip.getAsJsonArray("points")) {
                JsonObject point = obj("lat", e.getAsJsonArray().get(0).getAsDouble());
                point.addProperty("lon", e.getAsJsonArray().get(1).getAsDouble());
                data.add(point);
            }
            return data;
        });
        api("/api/product/instance/charge/list", (p, u) -> {
            JsonObject d = device(u, "uuid", s(p, "productInstanceUuid"));
            List<JsonObject> charges = filter(mCharges, c -> s(d, "serial").equals(s(c, "serial"))
                    && inRange(s(c, "startDate"), s(p, "startDate"), s(p, "endDate")));
            charges.sort(Comparator.comparing((JsonObject c) -> s(c, "startDate")).reversed());
            return contents(page(charges, p).stream().map(c -> {
                JsonObject row = copy(c, "startDate", "endDate", "chargePower");
                long seconds = (parse(s(c, "endDate"), TIME).getTime() - parse(s(c, "startDate"), TIME).getTime()) / 1000;
                row.addProperty("chargeSecond", String.valueOf(seconds));
                return row;
            }));
        });

        // gloriettes
        api("/api/mobile/app/monitorGarbage", (p, u) -> {
            JsonObject d = device(u, "uuid", s(p, "productInstanceUuid"));
            if (!d.has("buckets")) {
                throw new Fail("该设备不是垃圾亭");
            }
            String date = s(p, "year") + "-" + s(p, "month") + "-" + s(p, "day");
            JsonObject data = copy(d, "instanceId", "productName", "location", "cooperationModelString");
            data.addProperty("merchantName", s(d, "usingMerchantName"));
            data.addProperty("url", url(s(d, "logo")));
            data.addProperty("productInstanceStatusEnum", s(d, "instanceStatus"));
            JsonArray buckets = d.getAsJsonArray("buckets");
            data.addProperty("garbageNum", buckets.size());
            JsonArray rows = new JsonArray();
            for (int i = 0; i < buckets.size(); i++) {
                JsonObject bucket = buckets.get(i).getAsJsonObject();
                List<JsonObject> days = bucketDays(d, i + 1);
                List<JsonObject> today = filter(days, x -> date.equals(s(x, "date")));
                JsonObject row = copy(bucket, "errorCode", "stateName");
                row.addProperty("garbageName", s(bucket, "name"));
                row.addProperty("capacityFor", (int) n(bucket, "capacity"));
                row.addProperty("todayCleanCountFor", (int) sum(today, "clean"));
                row.addProperty("todayCountFor", (int) sum(today, "count"));
                row.addProperty("totalCleanCountFor", (int) sum(days, "clean"));
                row.addProperty("totalCountFor", (int) sum(days, "count"));
                rows.add(row);
            }
            data.add("garbageMonitorVOList", rows);
            return data;
        });
        api("/api/mobile/app/garbageInfo", (p, u) -> {
            JsonObject d = device(u, "instanceId", s(p, "instanceId"));
            List<JsonObject> days = filter(bucketDays(d, (int) n(p, "bucketNum")),
                    x -> inRange(s(x, "date"), s(p, "startDate"), s(p, "endDate")));
            days.sort(Comparator.comparing((JsonObject x) -> s(x, "date")).reversed());
            JsonObject total = obj("totalCleanCountFor", (int) sum(days, "clean"));
            total.addProperty("totalCountFor", (int) sum(days, "count"));
            JsonObject data = new JsonObject();
            data.add("garbageTotalInfo", total);
            data.add("garbageInfoList", array(page(days, p).stream().map(x -> {
                JsonObject row = obj("createDt", s(x, "date"));
                row.addProperty("productName", s(d, "productName"));
                row.addProperty("todayCleanCountFor", (int) n(x, "clean"));
                row.addProperty("todayCountFor", (int) n(x, "count"));
                return row;
            })));
            return data;
        });

        // alerts
        api("/api/alert/app_list", (p, u) -> {
            String serial = s(p, "serialNo");
            return contents(page(alerts(u, s(p, "type"), serial == null || serial.isEmpty() ? null : serial), p)
                    .stream().map(a -> alertRow(a, u)));
        });
        api("/api/alert/app_read", (p, u) -> {
            JsonObject alert = alert(u, s(p, "alertId"));
            if (!readBy(alert, u)) {
                alert.getAsJsonArray("readBy").add(s(u, "userUuid"));
            }
            return alertRow(alert, u);
        });
        api("/api/alert/app_deleteMsg", (p, u) -> {
            alert(u, s(p, "alertId")).getAsJsonArray("deletedBy").add(s(u, "userUuid"));
            return null;
        });
        api("/api/alert/app_deleteAllMsg", (p, u) -> {
            List<JsonObject> alerts = new ArrayList<>();
            for (JsonElement id : p.has("alertIds") ? p.getAsJsonArray("alertIds") : new JsonArray()) {
                alerts.add(alert(u, id.getAsString()));
            }
            alerts.forEach(a -> a.getAsJsonArray("deletedBy").add(s(u, "userUuid")));
            return null;
        });

        // repair orders
        api("/api/mobile/app/listAppOrder", (p, u) -> contents(page(filter(orders(u),
                o -> matches(p, "orderEnum", s(o, "orderStatus"))), p).stream().map(this::orderRow)));
        api("/api/mobile/app/listProductInstance", (p, u) -> contents(page(filter(orders(u),
                o -> s(o, "serial").equals(s(p, "productInstanceSerial"))), p).stream().map(this::orderRow)));
        api("/api/mobile/app/queryAppByOrder", (p, u) -> {
            JsonObject o = order(u, s(p, "orderUuid"));
            JsonObject d = deviceOf(o);
            JsonObject data = copy(o, "serial", "orderStatus", "represent", "mobile", "name", "failureCode");
            data.addProperty("productName", s(d, "productName"));
            data.addProperty("productType", "CAR".equals(s(d, "productCatalog")) ? "车辆" : "垃圾亭");
            data.addProperty("using_customer", s(d, "usingMerchantName"));
            data.addProperty("failureName", s(find(mFailureTypes, "code", s(o, "failureCode")), "failureName"));
            data.add("logos", array(strings(o.getAsJsonArray("resources")).stream().map(uuid -> {
                JsonObject logo = obj("uuid", uuid);
                logo.addProperty("url", url(uuid));
                return logo;
            })));
            return data;
        });
        api("/api/mobile/app/updateOrder", (p, u) -> {
            JsonObject o = order(u, s(p, "orderUuid"));
            if (!"UIED".equals(s(o, "orderStatus")) && !"BACK".equals(s(o, "orderStatus"))) {
                throw new Fail("当前工单状态不可修改");
            }
            checkOrderParam(p);
            o.add("represent", p.get("represent"));
            o.add("mobile", p.get("mobile"));
            o.add("name", p.get("name"));
            o.add("failureCode", p.get("failureCode"));
            o.add("resources", p.has("resouceUuid") ? p.get("resouceUuid") : new JsonArray());
            // a returned order is submitted again
            o.addProperty("orderStatus", "UIED");
            return null;
        });
        api("/api/order/build", (p, u) -> {
            JsonObject d = device(u, "serial", s(p, "serial"));
            checkOrderParam(p);
            JsonObject o = copy(p, "represent", "mobile", "name", "failureCode");
            o.addProperty("uuid", UUID.randomUUID().toString());
            o.addProperty("serial", s(d, "serial"));
            o.addProperty("orderStatus", "UIED");
            o.add("resources", p.has("resouceUuid") ? p.get("resouceUuid") : new JsonArray());
            o.addProperty("createDt", format(new Date(), TIME));
            mOrders.add(o);
            return null;
        });
        api("/api/order/list", (p, u) -> contents(page(mFailureTypes, p).stream().map(JsonObject::deepCopy)));
    }

    private void api(String path, Api api) {
        mApis.put(path, api);
    }

    private void open(String path, Api api) {
        mApis.put(path, api);
        mPublicPaths.add(path);
    }

    // ---------------------------------------------------------------------------------- http

    private void handle(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String path = exchange.getRequestURI().getPath();
        int code = 200;
        byte[] out;
        String type = "application/json; charset=utf-8";
        synchronized (this) {
            if (path.startsWith("/files/")) {
                Blob blob = mFiles.get(path.substring("/files/".length()));
                code = blob == null ? 404 : 200;
                out = blob == null ? new byte[0] : blob.bytes;
                type = blob == null ? "text/plain" : blob.type;
            } else {
                mToken = exchange.getRequestHeaders().getFirst("token");
                mBody = body;
                mContentType = exchange.getRequestHeaders().getFirst("Content-Type");
                out = answer(path, body).getBytes(StandardCharsets.UTF_8);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private String answer(String path, byte[] body) {
        Api api = mApis.get(path);
        JsonObject envelope = new JsonObject();
        if (mFailing.containsKey(path)) {
            envelope.addProperty("status", false);
            envelope.addProperty("message", "服务暂不可用");
            if (mFailing.get(path)) {
                envelope.addProperty("code", "500");
            }
            return GSON.toJson(envelope);
        }
        if (api == null) {
            envelope.addProperty("status", false);
            envelope.addProperty("message", "接口不存在：" + path);
            return GSON.toJson(envelope);
        }
        JsonObject user = null;
        if (!mPublicPaths.contains(path)) {
            String uuid = mToken == null ? null : mTokens.get(mToken);
            user = uuid == null ? null : find(mUsers, "userUuid", uuid);
            if (user == null) {
                envelope.addProperty("status", false);
                envelope.addProperty("code", TOKEN_EXPIRED);
                envelope.addProperty("message", "登录已过期，请重新登录");
                return GSON.toJson(envelope);
            }
        }
        JsonObject param = new JsonObject();
        try {
            JsonElement parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (parsed.isJsonObject()) {
                param = parsed.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // empty or non-JSON body (multipart, ""): no parameters
        }
        try {
            JsonElement data = api.call(param, user);
            envelope.addProperty("status", true);
            envelope.addProperty("message", "操作成功");
            envelope.add("data", data);
        } catch (Fail e) {
            envelope.addProperty("status", false);
            envelope.addProperty("message", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.addProperty("status", false);
            envelope.addProperty("message", "服务器内部错误：" + e);
        }
        return GSON.toJson(envelope);
    }

    private Blob multipartFile() {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(mContentType == null ? "" : mContentType);
        String text = new String(mBody, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"file\"");
        if (!boundary.find() || part < 0) {
            throw new Fail("缺少上传文件");
        }
        Matcher name = Pattern.compile("filename=\"([^\"]*)\"").matcher(text.substring(part, text.indexOf("\r\n", part)));
        int start = text.indexOf("\r\n\r\n", part) + 4;
        int end = text.indexOf("\r\n--" + boundary.group(1), start);
        String type = name.find() && name.group(1).endsWith(".png") ? "image/png" : "image/jpeg";
        return new Blob(type, Arrays.copyOfRange(mBody, start, end));
    }

    // ---------------------------------------------------------------------------------- state

    private JsonObject login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        mTokens.put(token, s(user, "userUuid"));
        return profile(user, token);
    }

    private JsonObject profile(JsonObject user, String token) {
        JsonObject data = copy(user, "userUuid", "name", "userMobile", "principal", "roles", "createDt",
                "merchantMemberUuid", "adminMemberUuid", "needInitProfile");
        data.addProperty("userAvatar", user.has("avatar") ? url(s(user, "avatar")) : "");
        data.addProperty("merchantUuid", s(user, "merchantUuid"));
        data.addProperty("merchantName", s(mMerchant, "name"));
        data.addProperty("token", token);
        return data;
    }

    private JsonObject userByMobile(String mobile) {
        JsonObject user = find(mUsers, "userMobile", mobile);
        if (user == null) {
            throw new Fail("该手机号未注册");
        }
        return user;
    }

    private JsonObject checkCode(JsonObject p) {
        String mobile = s(p, "mobile");
        String code = mLiveCodes.get(mobile);
        if (code == null || !code.equals(s(p, "verifyCode"))) {
            throw new Fail("验证码错误");
        }
        mLiveCodes.remove(mobile);
        return userByMobile(mobile);
    }

    private void setPassword(JsonObject user, String password) {
        if (password == null || !password.matches("[A-Za-z0-9]{6,12}")) {
            throw new Fail("密码须为6-12位字母或数字");
        }
        user.addProperty("password", password);
        // every session of the user ends
        mTokens.values().removeIf(uuid -> uuid.equals(s(user, "userUuid")));
    }

    /** The devices of the user's merchant. */
    private List<JsonObject> devices(JsonObject user) {
        return filter(mDevices, d -> s(d, "merchantUuid").equals(s(user, "merchantUuid")));
    }

    private JsonObject device(JsonObject user, String key, String value) {
        JsonObject device = find(devices(user), key, value);
        if (device == null) {
            throw new Fail("设备不存在");
        }
        return device;
    }

    private JsonObject deviceOf(JsonObject withSerial) {
        return find(mDevices, "serial", s(withSerial, "serial"));
    }

    private JsonObject deviceRow(JsonObject d) {
        JsonObject row = copy(d, "uuid", "serial", "productName", "productCatalog", "instanceStatus",
                "cooperationModelString", "usingMerchantName", "usingMerchantAddress");
        row.addProperty("productCatalogCode", s(d, "productCatalog"));
        row.addProperty("productLogo", url(s(d, "logo")));
        return row;
    }

    private List<JsonObject> bucketDays(JsonObject gloriette, int bucket) {
        return filter(mBucketDays, x -> s(gloriette, "instanceId").equals(s(x, "instanceId")) && n(x, "bucket") == bucket);
    }

    /** The user's alerts, newest first, without those the user deleted; type CAR/GARBAGE/ALL. */
    private List<JsonObject> alerts(JsonObject user, String type, String serial) {
        List<JsonObject> devices = devices(user);
        List<JsonObject> alerts = filter(mAlerts, a -> devices.contains(deviceOf(a))
                && !strings(a.getAsJsonArray("deletedBy")).contains(s(user, "userUuid"))
                && (type == null || "ALL".equals(type) || type.equals(s(deviceOf(a), "productCatalog")))
                && (serial == null || serial.equals(s(a, "serial"))));
        alerts.sort(Comparator.comparing((JsonObject a) -> s(a, "createDt")).reversed());
        return alerts;
    }

    private JsonObject alert(JsonObject user, String alertId) {
        JsonObject alert = find(alerts(user, null, null), "alertId", alertId);
        if (alert == null) {
            throw new Fail("消息不存在");
        }
        return alert;
    }

    private boolean readBy(JsonObject alert, JsonObject user) {
        return strings(alert.getAsJsonArray("readBy")).contains(s(user, "userUuid"));
    }

    private JsonObject alertRow(JsonObject a, JsonObject user) {
        JsonObject row = copy(a, "alertId", "serial", "title", "alertContent", "createDt");
        row.addProperty("time", s(a, "createDt"));
        row.addProperty("deviceType", s(deviceOf(a), "productCatalog"));
        row.addProperty("readStatus", readBy(a, user) ? 1 : 0);
        return row;
    }

    /** The orders on the user's devices, newest first. */
    private List<JsonObject> orders(JsonObject user) {
        List<JsonObject> devices = devices(user);
        List<JsonObject> orders = filter(mOrders, o -> devices.contains(deviceOf(o)));
        orders.sort(Comparator.comparing((JsonObject o) -> s(o, "createDt")).reversed());
        return orders;
    }

    private JsonObject order(JsonObject user, String uuid) {
        JsonObject order = find(orders(user), "uuid", uuid);
        if (order == null) {
            throw new Fail("工单不存在");
        }
        return order;
    }

    private JsonObject orderRow(JsonObject o) {
        JsonObject d = deviceOf(o);
        JsonObject row = copy(o, "uuid", "orderStatus", "represent", "createDt");
        row.addProperty("productInstanceSerial", s(o, "serial"));
        row.addProperty("productName", s(d, "productName"));
        row.addProperty("usingMerchantName", s(d, "usingMerchantName"));
        row.addProperty("productCatalogEnum", s(d, "productCatalog"));
        row.addProperty("productCatalogCode", s(d, "productCatalog"));
        row.addProperty("productLoge", url(s(d, "logo")));
        return row;
    }

    private void checkOrderParam(JsonObject p) {
        if (s(p, "represent") == null || s(p, "represent").isEmpty()) {
            throw new Fail("请填写故障描述");
        }
        if (find(mFailureTypes, "code", s(p, "failureCode")) == null) {
            throw new Fail("故障类型不存在");
        }
        for (String uuid : strings(p.has("resouceUuid") ? p.getAsJsonArray("resouceUuid") : new JsonArray())) {
            if (!mFiles.containsKey(uuid)) {
                throw new Fail("图片不存在");
            }
        }
    }

    private String url(String fileUuid) {
        return baseUrl() + "/files/" + fileUuid;
    }

    // ---------------------------------------------------------------------------------- helpers

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? null : o.get(key).getAsString();
    }

    private static double n(JsonObject o, String key) {
        return s(o, key) == null ? 0 : o.get(key).getAsDouble();
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, GSON.toJsonTree(value));
        return o;
    }

    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            if (from.has(key)) {
                o.add(key, from.get(key).deepCopy());
            }
        }
        return o;
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        return list.stream().filter(o -> value != null && value.equals(s(o, key))).findFirst().orElse(null);
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> test) {
        return list.stream().filter(test).collect(Collectors.toList());
    }

    /** True when the request leaves the key out or sends ALL, or when it equals the value. */
    private static boolean matches(JsonObject p, String key, String value) {
        return s(p, key) == null || "ALL".equals(s(p, key)) || s(p, key).equals(value);
    }

    private static boolean contains(String text, String keyword) {
        return keyword == null || (text != null && text.toLowerCase().contains(keyword.toLowerCase()));
    }

    private static List<JsonObject> page(List<JsonObject> list, JsonObject p) {
        int size = p.has("size") && n(p, "size") > 0 ? (int) n(p, "size") : 10;
        int from = Math.min((int) n(p, "page") * size, list.size());
        return list.subList(from, Math.min(from + size, list.size()));
    }

    private static JsonObject contents(Stream<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.add("contents", array(rows));
        return o;
    }

    private static JsonArray array(Stream<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsString()));
        return list;
    }

    private static double sum(List<JsonObject> list, String key) {
        return list.stream().mapToDouble(o -> n(o, key)).sum();
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static JsonObject point(String time, double value) {
        JsonObject o = obj("time", time);
        o.addProperty("value", value);
        return o;
    }

    /** A date (time) string within [start, end] by day; an empty bound is open. */
    private static boolean inRange(String dateTime, String start, String end) {
        String day = dateTime.substring(0, 10);
        return (start == null || start.isEmpty() || day.compareTo(start) >= 0) && (end == null || end.isEmpty() || day.compareTo(end) <= 0);
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    private static Date parse(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(text);
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<JsonObject> concat(List<JsonObject> a, List<JsonObject> b) {
        List<JsonObject> list = new ArrayList<>(a);
        list.addAll(b);
        return list;
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    /** seed.json from the classpath, else from stubs/server under the working directory. */
    private static String readSeed() throws IOException {
        InputStream in = BackendServer.class.getResourceAsStream("/seed.json");
        byte[] bytes = in != null ? readAll(in) : Files.readAllBytes(new File("stubs/server/seed.json").toPath());
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Replaces {D-3} with the date 3 days ago (yyyy-MM-dd) and {H-2} with the time 2 hours ago. */
    private static String relativeDates(String text) {
        Matcher m = Pattern.compile("\\{([DH])([+-]?\\d+)\\}").matcher(text);
        StringBuffer out = new StringBuffer();
        while (m.find()) {
            boolean day = "D".equals(m.group(1));
            Calendar time = Calendar.getInstance();
            time.add(day ? Calendar.DAY_OF_MONTH : Calendar.HOUR_OF_DAY, Integer.parseInt(m.group(2)));
            m.appendReplacement(out, format(time.getTime(), day ? DAY : TIME));
        }
        m.appendTail(out);
        return out.toString();
    }

    private static byte[] png(String color) throws IOException {
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.decode(color));
        g.fillRect(0, 0, 120, 90);
        g.setColor(Color.WHITE);
        g.fillOval(35, 20, 50, 50);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * The result is a zip with a single META-INF/MANIFEST.MF text entry that carries the version
     * name. It has no AndroidManifest.xml, no code and no signature, so Android cannot install it
     * as a package, though it is served with the APK content type.
     */
    private static byte[] apk(JsonObject app) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("META-INF/MANIFEST.MF"));
            zip.write(("Manifest-Version: 1.0\nVersion-Name: " + s(app, "onlineVersionName") + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
